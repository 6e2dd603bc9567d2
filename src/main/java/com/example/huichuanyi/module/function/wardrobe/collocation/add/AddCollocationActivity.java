/*
 * Builds a new collocation picture. The user first picks a male or female body model, then colours
 * the top and bottom garments from two horizontal swatch strips, and saves the composed page as an
 * image. Choosing a sex fills mModelData and creates the ViewPager adapter, and only then sets up
 * the strips. Taps on the strips recolour the jacket or jeans view of the adapter's current page.
 * Saving snapshots the current page to a JPEG on external storage and hands the file to the
 * presenter for upload, then waits for saveSuccess or saveError. The activity finishes when the
 * share dialog shown after success is dismissed.
 */
package com.example.huichuanyi.module.function.wardrobe.collocation.add;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.huichuanyi.R;
import com.example.huichuanyi.adapter.wardrobe.CollocationRvAdapter;
import com.example.huichuanyi.adapter.wardrobe.CollocationVpAdapter;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.ImageUtils;
import com.example.huichuanyi.util.ProgressDialogUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.rv.SpacesItemDecoration;
import com.example.huichuanyi.util.share.Share;
import com.example.huichuanyi.wigdet.ShareCollocationDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加搭配 Activity
 */
public class AddCollocationActivity extends BaseActivity
        implements IAddCollocationActivity.View {

    @BindView(R.id.vp_add_collocation)
    ViewPager vpCollocation;
    @BindView(R.id.iv_collocation_jacket)
    ImageView ivJacket;
    @BindView(R.id.iv_collocation_jeans)
    ImageView ivJeans;
    @BindView(R.id.ll_collocation_sex)
    LinearLayout llSex;
    @BindView(R.id.rv_collocation_jacket)
    RecyclerView rvJacket;
    @BindView(R.id.rv_collocation_jeans)
    RecyclerView rvJeans;

    /**
     * Drawable ids of the body models for the chosen sex; null until selectSex runs.
     */
    private List<Integer> mModelData;
    /**
     * Local path of the latest snapshot; the share action sends this file.
     */
    private String mCollocationPath;

    /**
     * Whether each swatch strip has been slid out of view; each flag is flipped right after its
     * toggle animation starts.
     */
    private boolean leftHide = false;
    private boolean rightHide = false;

    /**
     * Forty swatch drawables shared by both strips; the jeans strip uses them in reverse order.
     */
    private int[] colorLumps = {R.drawable.hm_diary_color1, R.drawable.hm_diary_color2,
            R.drawable.hm_diary_color3, R.drawable.hm_diary_color4,
            R.drawable.hm_diary_color5, R.drawable.hm_diary_color6,
            R.drawable.hm_diary_color7, R.drawable.hm_diary_color8,
            R.drawable.hm_diary_color9, R.drawable.hm_diary_color10,
            R.drawable.hm_diary_color11, R.drawable.hm_diary_color12,
            R.drawable.hm_diary_color13, R.drawable.hm_diary_color14,
            R.drawable.hm_diary_color15, R.drawable.hm_diary_color16,
            R.drawable.hm_diary_color17, R.drawable.hm_diary_color18,
            R.drawable.hm_diary_color19, R.drawable.hm_diary_color20,
            R.drawable.hm_diary_color21, R.drawable.hm_diary_color22,
            R.drawable.hm_diary_color23, R.drawable.hm_diary_color24,
            R.drawable.hm_diary_color25, R.drawable.hm_diary_color26,
            R.drawable.hm_diary_color27, R.drawable.hm_diary_color28,
            R.drawable.hm_diary_color29, R.drawable.hm_diary_color30,
            R.drawable.hm_diary_color31, R.drawable.hm_diary_color32,
            R.drawable.hm_diary_color33, R.drawable.hm_diary_color34,
            R.drawable.hm_diary_color35, R.drawable.hm_diary_color36,
            R.drawable.hm_diary_color37, R.drawable.hm_diary_color38,
            R.drawable.hm_diary_color39, R.drawable.hm_diary_color40};

    /**
     * Model drawables, one per ViewPager page: four for female, two for male.
     */
    private int[] femaleIcon = {R.drawable.female_one, R.drawable.female_two,
            R.drawable.female_three, R.drawable.female_four};
    private int[] maleIcon = {R.drawable.male_one, R.drawable.male_two};

    private CollocationVpAdapter vpAdapter;
    private AddCollocationActivityPresenter addCollocationActivityPresenter;
    /**
     * Set when a save starts and cleared by saveSuccess or saveError, so a second tap during an
     * upload does nothing.
     */
    private boolean isSaving = false;

    /**
     * Starts this screen from any Context, with no extras.
     */
    public static void create(Context context) {
        Intent i = new Intent(context, AddCollocationActivity.class);
        context.startActivity(i);
    }

    @Override
    protected BasePresenter initPresenter() {
        addCollocationActivityPresenter = new AddCollocationActivityPresenter(this);
        return addCollocationActivityPresenter;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_collocation;
    }

    @Override
    protected void initView() {
        setDefaultTitle("搭配日记");
    }

    @OnClick({R.id.btn_collocation_male,
            R.id.btn_collocation_female,
            R.id.iv_collocation_jacket,
            R.id.iv_collocation_jeans,
            R.id.tv_add_save})
    public void onClicked(View view) {
        switch (view.getId()) {
            // 选择男性模型
            case R.id.btn_collocation_male:
                selectSex(0);
                break;
            case R.id.btn_collocation_female:
                selectSex(1);
                break;
            // 展示color lump
            case R.id.iv_collocation_jacket:
                // topTranSport reads leftHide before it is flipped, so the first tap hides the
                // strip and the next tap brings it back.
                topTranSport(rvJacket);
                leftHide = !leftHide;
                break;
            case R.id.iv_collocation_jeans:
                // Same toggle as the jacket strip, driven by rightHide.
                bottomTranSport(rvJeans);
                rightHide = !rightHide;
                break;
            case R.id.tv_add_save:
                // Before a sex is chosen there is no model (vpAdapter is null), so save does nothing.
                if (!isSaving && vpAdapter != null) {
                    isSaving = true;
                    // The progress dialog stays up until saveSuccess or saveError dismisses it.
                    ProgressDialogUtils.showProgressDialog(this);
                    saveCollocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选择人体模型
     *
     * @param position 0：男性，1：女性
     */
    private void selectSex(int position) {
        // Builds a new list on each call. Afterwards the sex chooser is hidden, and the pager and
        // strips are built from this list.
        mModelData = new ArrayList<>();
        if (position == 0) {
            for (int model : maleIcon) {
                mModelData.add(model);
            }
        } else {
            for (int model : femaleIcon) {
                mModelData.add(model);
            }
        }
        llSex.setVisibility(View.GONE);
        initViewPager();
        initRV();
    }

    private void initViewPager() {
        vpAdapter = new CollocationVpAdapter(mModelData);
        vpCollocation.setAdapter(vpAdapter);
    }

    /**
     * Must run after initViewPager, because the swatch taps ask vpAdapter for the current page's
     * garment views.
     */
    private void initRV() {
        LinearLayoutManager jacketManager = new LinearLayoutManager(this);
        jacketManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvJacket.setLayoutManager(jacketManager);
        rvJacket.addItemDecoration(new SpacesItemDecoration(10));
        final CollocationRvAdapter jacketAdapter =
                new CollocationRvAdapter(R.layout.item_rv_collocation);
        rvJacket.setAdapter(jacketAdapter);
        final List<Integer> jacketColors = new ArrayList<>();
        for (int colorLump : colorLumps) {
            jacketColors.add(colorLump);
        }
        jacketAdapter.setNewData(jacketColors);
        // The tapped position indexes jacketColors, the same list given to the adapter, so
        // position i applies colorLumps[i].
        rvJacket.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                //上装
                vpAdapter.getJacketView().setBackgroundResource(jacketColors.get(i));
            }
        });

        LinearLayoutManager jeansManager = new LinearLayoutManager(this);
        jeansManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Reverse layout plus reversed data puts position 0 (hm_diary_color40) at the right end.
        // Read left to right, the strip shows color1 to color40 like the jacket strip, but it
        // starts from its right end.
        jeansManager.setReverseLayout(true);
        rvJeans.setLayoutManager(jeansManager);
        rvJeans.addItemDecoration(new SpacesItemDecoration(10));
        int[] reverseColorLumps = reverseArray(colorLumps);
        final CollocationRvAdapter jeansAdapter =
                new CollocationRvAdapter(R.layout.item_rv_collocation);
        rvJeans.setAdapter(jeansAdapter);
        final List<Integer> jeansColors = new ArrayList<>();
        for (int colorLump : reverseColorLumps) {
            jeansColors.add(colorLump);
        }
        jeansAdapter.setNewData(jeansColors);

        rvJeans.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseAdapter, View view, int i) {
                //下装
                vpAdapter.getJeansView().setBackgroundResource(jeansColors.get(i));
            }
        });
    }

    /**
     * Returns a new array in reverse order and leaves the input unchanged: {a, b, c} gives {c, b,
     * a}, and an empty array gives an empty one.
     */
    private static int[] reverseArray(int[] array) {
        int[] newArray = new int[array.length];
        for (int i = 0; i < array.length; i++) {
            //原数组的数据按顺序逐个赋值给翻转后的新数组
            newArray[i] = array[array.length - i - 1];
        }
        return newArray;
    }

    /**
     * Slides the strip left by its own width plus the jacket button's width, or back to 0, over
     * 500 ms, measuring both widths at click time. If either view is null the distance is 0 and
     * nothing moves. For example, a 600 px strip and a 100 px button animate from 0 to -700.
     */
    public void topTranSport(View v) {
        int width = 0;
        if (v != null && ivJacket != null) {
            width = v.getWidth() + ivJacket.getWidth();
        }
        if (!leftHide) {
            ObjectAnimator.ofFloat(v, "translationX", 0, -width)
                    .setDuration(500).start();
        } else {
            ObjectAnimator.ofFloat(v, "translationX", -width, 0)
                    .setDuration(500).start();
        }
    }

    /**
     * Mirror of topTranSport for the jeans strip: it slides right to +width using rightHide, and
     * the width adds the jeans button's width.
     */
    public void bottomTranSport(View v) {
        int width = 0;
        if (v != null && ivJeans != null) {
            width = v.getWidth() + ivJeans.getWidth();
        }
        if (!rightHide) {
            ObjectAnimator.ofFloat(v, "translationX", 0, width)
                    .setDuration(500).start();
        } else {
            ObjectAnimator.ofFloat(v, "translationX", width, 0)
                    .setDuration(500).start();
        }
    }

    private void saveCollocation() {
        // Captures the ViewPager's current page, whichever model is showing, with its recoloured
        // garments.
        RelativeLayout relative = vpAdapter.getmCurrentView();
        relative.setDrawingCacheEnabled(true);
        // Copies the drawing cache into a new bitmap before the cache is disabled, because
        // disabling the cache can release the cached bitmap.
        Bitmap bitmap = Bitmap.createBitmap(relative.getDrawingCache());
        relative.setDrawingCacheEnabled(false);

        //本地保存地址
        mCollocationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "hmyc365" + File.separator + "collocation_temp.jpg";

        // Every save writes to the same fixed path, so the file holds only the latest snapshot.
        File resultFile = ImageUtils.bitmap2File(mCollocationPath, 80, bitmap);

        // The upload result comes back later through saveSuccess or saveError.
        addCollocationActivityPresenter.bitmapToUrl(resultFile);
    }

    @Override
    public void saveSuccess(String imageUrl) {
        isSaving = false;
        ProgressDialogUtils.dismissProgressDialog();
        ShareCollocationDialog shareCollocationDialog = new ShareCollocationDialog(this);
        shareCollocationDialog.setImageUrl(imageUrl);
        shareCollocationDialog.setOnYesListener(new ShareCollocationDialog.OnYesClickListener() {
            @Override
            public void onClick() {
                // Shares the local file at mCollocationPath, not imageUrl, which is only passed to
                // the dialog.
                Share.sdCardShare(AddCollocationActivity.this, mCollocationPath,
                        getResources().getString(R.string.share_collocation));
            }
        });
        shareCollocationDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });
        shareCollocationDialog.show();
    }

    @Override
    public void saveError() {
        isSaving = false;
        ProgressDialogUtils.dismissProgressDialog();
        ToastUtils.showToast(this, "保存失败");
    }
}
