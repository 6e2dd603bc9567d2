/*
 * Shows the signed-in customer's profile page and routes its buttons to other screens. Profile
 * data is first drawn from the copy kept by SpManager, then refreshed through the presenter on
 * pull-to-refresh or on a matching EventBus event; bindInfoUI stores each fresh copy back and
 * redraws. Changing the head picture runs from the picture selector through onActivityResult to
 * the presenter's upload, ending in updateHeadSuccess, which patches the stored copy. The update
 * check and logout are also delegated to the presenter.
 */
package com.example.huichuanyi.module.customer.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseFragment;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.common.MessageEvent;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.module.customer.address.info.AddressActivity;
import com.example.huichuanyi.module.customer.order.info.activity.AllOrderActivity;
import com.example.huichuanyi.module.customer.order.info.activity.SortOrderActivity;
import com.example.huichuanyi.module.customer.personal.datum.DatumActivity;
import com.example.huichuanyi.module.customer.personal.measure.MeasureActivity;
import com.example.huichuanyi.module.customer.setting.SettingActivity;
import com.example.huichuanyi.service.DownloadService;
import com.example.huichuanyi.util.JsonUtils;
import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.sp.SpManager;
import com.example.huichuanyi.wigdet.HintDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements IMineFragment.View {
    private MineFragmentPresenter mineFragmentPresenter;

    @BindView(R.id.iv_mine_head)
    ImageView ivHead;

    @BindView(R.id.iv_mine_head_bg)
    ImageView ivHeadBg;

    @BindView(R.id.srl_mine)
    SwipeRefreshLayout srlMine;

    @BindView(R.id.tv_mine_nick_name)
    TextView tvNickName;

    @BindView(R.id.tv_mine_city)
    TextView tvCity;

    @BindView(R.id.tv_mine_vip)
    TextView tvVIP;

    @BindView(R.id.tv_mine_label)
    TextView tvLabel;

    /**
     * Last profile shown; null until a stored or fetched copy exists, which decides how
     * updateHeadSuccess proceeds.
     */
    private UserBaseInfoBean userBaseInfo;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from throwing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Drawing the stored copy first fills the page before any network call; with nothing
        // stored the views stay empty until a refresh or event reload.
        userBaseInfo = SpManager.getUserBaseInfo(mActivity);
        if (userBaseInfo != null) {
            setInfoUI(userBaseInfo);
        }

        srlMine.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in bindInfoUI, when the fresh data arrives.
                mineFragmentPresenter.getUserBaseInfo();
            }
        });
    }

    @Override
    protected BasePresenter initPresenter() {
        mineFragmentPresenter = new MineFragmentPresenter(mActivity);
        return mineFragmentPresenter;
    }

    @Override
    protected int setView() {
        return R.layout.fragment_mine;
    }

    @OnClick({R.id.iv_mine_head, R.id.tv_mine_service_order, R.id.ll_mine_update,
            R.id.tv_mine_all_order, R.id.tv_mine_good_order, R.id.ll_mine_person,
            R.id.tv_mine_address, R.id.tv_mine_coupon, R.id.tv_mine_measure, R.id.tv_mine_exit,
            R.id.iv_mine_setting, R.id.tv_mine_service})
    public void onClicked(View view) {
        // Each button id maps to one action; ids outside the annotation list never reach here, and
        // the default case does nothing.
        switch (view.getId()) {
            case R.id.iv_mine_setting:
                //设置
                SettingActivity.create(mActivity);
                break;
            case R.id.iv_mine_head:
                updateHeadView();
                break;
            case R.id.ll_mine_update:
                mineFragmentPresenter.checkAppUpdate();
                break;
            case R.id.ll_mine_person:
                //个人资料
                DatumActivity.create(mActivity);
                break;
            case R.id.tv_mine_address:
                AddressActivity.create(mActivity, false);
                break;
            case R.id.tv_mine_all_order:
                //所有订单
                AllOrderActivity.create(mActivity);
                break;
            case R.id.tv_mine_measure:
                MeasureActivity.create(mActivity);
                break;
            case R.id.tv_mine_coupon:
                ToastUtils.showToast(mActivity, "敬请期待");
                break;
            case R.id.tv_mine_exit:
                //退出登录
                mineFragmentPresenter.exitApp();
                break;
            case R.id.tv_mine_service_order:
                SortOrderActivity.create(mActivity, "1");
                break;
            case R.id.tv_mine_good_order:
                ToastUtils.showToast(mActivity, "敬请期待");
                break;
            case R.id.tv_mine_service:
                // ACTION_CALL dials straight away and needs the CALL_PHONE runtime permission, so
                // the call is started only once the request is granted; a refusal shows a toast
                // instead.
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-55501234"));
                            startActivity(intent);
                        } else {
                            ToastUtils.showToast(mActivity, "请允许拨打电话权限使用");
                        }
                    }
                });

                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent msg) {
        // Any MessageEvent posted with this tag reloads the profile; it is delivered on the main
        // thread, and other tags are ignored.
        if (msg.getTag().equals("action.refreshMineFragment")) {
            //重新获取个人信息
            mineFragmentPresenter.getUserBaseInfo();
        }
    }

    /**
     * 修改头像
     */
    private void updateHeadView() {
        // Opens a single-choice gallery with the camera allowed, crops to a square with free-style
        // cropping and compresses; the choice comes back to onActivityResult under
        // PictureConfig.CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)
                .freeStyleCropEnabled(true)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes fall through with nothing done.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //只能选择一张
            if (selectList.size() == 0) {
                // An empty pick result is reported as a failure and nothing is uploaded.
                ToastUtils.showToast(mActivity, "图片选择失败");
                return;
            }
            LocalMedia media = selectList.get(0);
            // The cropped file's path is uploaded, which relies on enableCrop(true) in
            // updateHeadView.
            String cutPath = media.getCutPath();
            mineFragmentPresenter.uploadPicForUrl(cutPath);
        }
    }

    @Override
    public void bindInfoUI(UserBaseInfoBean bean) {
        srlMine.setRefreshing(false);
        // The fresh copy replaces the field and is saved as JSON, so the next initData can show it
        // before going online.
        userBaseInfo = bean;
        String str = JsonUtils.createJsonString(bean);
        SpManager.saveUserBaseInfo(mActivity, str);

        setInfoUI(bean);
    }

    private void setInfoUI(UserBaseInfoBean bean) {
        String url = bean.getHeadPicUrl();
        setViewBlur(url);

        String nickName = bean.getNickName();
        String districtName = bean.getDistrictName();
        String occupationName = bean.getOccupationName();
        // Tags are joined with " | " and no trailing separator: ["calm", "kind", "neat"] gives
        // "calm | kind | neat", one tag gives just that tag, and an empty list an empty label.
        List<String> personalitys = bean.getPersonalitys();
        StringBuilder stringBuilder = new StringBuilder();
        int size = personalitys.size();
        for (int i = 0; i < size; i++) {
            String string = personalitys.get(i);
            if (i == size - 1) {
                stringBuilder.append(string);
            } else {
                stringBuilder.append(string).append(" | ");
            }
        }

        boolean isVip = bean.isVip();

        tvNickName.setText(nickName);
        // When both values are empty the city line keeps whatever text it had, since neither
        // branch sets it; both present gives "district | occupation".
        if (!StringUtils.isNullOrEmpty(districtName) || !StringUtils.isNullOrEmpty(occupationName)) {
            // If only one of the two values is set, only that one shows.
            tvCity.setText(StringUtils.isNullOrEmpty(districtName) ? occupationName
                    : StringUtils.isNullOrEmpty(occupationName) ? districtName : districtName + " | " + occupationName);
        }
        tvLabel.setText(stringBuilder.toString());

        // The VIP label is hidden again after a later non-VIP refresh.
        if (isVip) {
            tvVIP.setVisibility(View.VISIBLE);
        } else {
            tvVIP.setVisibility(View.GONE);
        }
    }

    @Override
    public void whetherUpdateApp(boolean updateTip, final String downloadUrl, boolean updateEnabled) {
        // updateTip false means no update is offered and only a toast is shown.
        if (updateTip) {
            HintDialog hintDialog = new HintDialog(mActivity);
            hintDialog.setMessage("有新版本,是否开始更新?");
            //设置是否强制更新
            if (updateEnabled) {
                // A required update passes null in place of the 取消 label used for an optional one.
                hintDialog.setOnNoListener(null, null);
            } else {
                hintDialog.setOnNoListener("取消", null);
            }
            hintDialog.setOnYesListener("更新", new HintDialog.OnYesClickListener() {
                @Override
                public void onClick() {
                    // The download itself is left to DownloadService, which receives the URL as
                    // the downloadUrl extra.
                    Intent intent = new Intent(mActivity, DownloadService.class);
                    intent.putExtra("downloadUrl", downloadUrl);
                    mActivity.startService(intent);
                }
            });
            hintDialog.show();
        } else {
            ToastUtils.showToast(mActivity, "已是最新版本");
        }
    }

    @Override
    public void updateHeadSuccess(String url) {
        //还没有加载到资料时重新获取，服务器已保存新头像
        if (userBaseInfo == null) {
            // Nothing is patched locally in this case; the refetch goes through bindInfoUI like a
            // pull-to-refresh.
            mineFragmentPresenter.getUserBaseInfo();
            return;
        }
        //把原来信息的头像切换新的
        userBaseInfo.setHeadPicUrl(url);
        // Saving the patched copy keeps the stored profile in line with the server, so a later
        // initData shows the new picture.
        String json = JsonUtils.createJsonString(userBaseInfo);
        SpManager.saveUserBaseInfo(mActivity, json);

        //删除原来缓存数据
        PictureFileUtils.deleteCacheDirFile(mActivity);

        //设置ui
        setViewBlur(url);
    }

    /**
     * 头像和背景模糊处理
     *
     * @param url
     */
    private void setViewBlur(String url) {
        //头像设置
        GlideUtils.loadCircle(mActivity, url, ivHead, R.drawable.error_head);

        //背景头像设置
        GlideUtils.loadBlur(mActivity, url, ivHeadBg, R.drawable.error_head);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so a destroyed fragment stops receiving refresh
        // events.
        EventBus.getDefault().unregister(this);
    }
}
