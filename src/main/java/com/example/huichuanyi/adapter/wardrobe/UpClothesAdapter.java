/*
 * Builds an editing row for each clothing item being uploaded: its picture, delete and more
 * buttons, and three radio groups for occasion, classification and style, rebuilt on every bind.
 * Choices are stored on the UpClothesBean as a code, a checked flag and an index tag. Each click
 * writes those fields and then calls notifyDataSetChanged, so the groups are redrawn from that
 * state. The style group lists the styles nested under the item's current classification.
 */
package com.example.huichuanyi.adapter.wardrobe;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.ClothesLabelBean;
import com.example.huichuanyi.bean.wardrobe.ClothesStyleBean;
import com.example.huichuanyi.bean.wardrobe.UpClothesBean;
import com.example.huichuanyi.util.glide.GlideUtils;

import java.util.List;

public class UpClothesAdapter extends BaseQuickAdapter<UpClothesBean,BaseViewHolder> {

    /**
     * Occasion labels shared by all rows; button indices in each occasion group are positions in
     * this list.
     */
    private List<ClothesLabelBean> mOccasionBeanList;
    /**
     * Classifications, each carrying its own nested list of styles.
     */
    private List<ClothesStyleBean> mStyleBeanList;

    public UpClothesAdapter(int layoutResId, @Nullable List<UpClothesBean> data, List<ClothesLabelBean> occasionBeanList, List<ClothesStyleBean> styleBeanList) {
        super(layoutResId,data);
        this.mOccasionBeanList = occasionBeanList;
        this.mStyleBeanList = styleBeanList;
        }

    @Override
    protected void convert(BaseViewHolder helper, final UpClothesBean item) {
        helper.addOnClickListener(R.id.iv_upClothes_delete)
                .addOnClickListener(R.id.tv_upClothes_more);

        GlideUtils.loadNormal(mContext,item.getPicUrl(), (ImageView) helper.getView(R.id.iv_upClothes_image),R.drawable.error_bg);

        // A single params object is shared by every button built in this bind, giving each a
        // 15-pixel right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 15, 0);

        int size = mOccasionBeanList.size();
        final RadioGroup occRg = helper.getView(R.id.rg_upClothes_occasion);
        // The group is emptied first because a reused holder may still contain buttons from an
        // earlier bind.
        occRg.removeAllViews();
        for (int i = 0; i < size; i++) {
            final RadioButton commonRb = getCommonRb(i,layoutParams);
            commonRb.setText(mOccasionBeanList.get(i).getName());
            // Only the button at the item's occTag is drawn checked with white text, and none is
            // when occCheck is false.
            if (item.isOccCheck() && item.getOccTag() == i){
                commonRb.setTextColor(Color.parseColor("#FFFFFF"));
                commonRb.setChecked(true);
            }
            occRg.addView(commonRb);
            commonRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set in getCommonRb is the button's index, and it is used to look up
                    // the code in the occasion list.
                    int tag = (int) v.getTag();
                    item.setOccasionCode(mOccasionBeanList.get(tag).getCode());
                    item.setOccCheck(true);
                    item.setOccTag(tag);
                    // The full refresh rebuilds the groups, so the checked state comes from the
                    // bean rather than from the RadioGroup.
                    notifyDataSetChanged();
                }
            });
        }


        int classificationSize = mStyleBeanList.size();
        final RadioGroup classificationRg = helper.getView(R.id.rg_upClothes_classification);
        classificationRg.removeAllViews();
        for (int i = 0; i < classificationSize; i++) {
            final RadioButton commonRb = getCommonRb(i,layoutParams);
            commonRb.setText(mStyleBeanList.get(i).getName());
            if (item.isClassificationCheck() && item.getClassificationTag() == i){
                commonRb.setTextColor(Color.parseColor("#FFFFFF"));
                commonRb.setChecked(true);
            }
            classificationRg.addView(commonRb);
            commonRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();

                    // a new classification invalidates the chosen style
                    item.setClassificationCode(mStyleBeanList.get(tag).getCode());
                    item.setClassificationCheck(true);
                    item.setClassificationTag(tag);
                    // Resetting to a null code and tag -1 keeps an index from the old
                    // classification's styles from selecting an entry in the new list.
                    item.setStyleCode(null);
                    item.setStyleCheck(false);
                    item.setStyleTag(-1);
                    notifyDataSetChanged();
                }
            });
        }

        int classificationTag = item.getClassificationTag();
        // For example, with classification tag 2 the buttons come from the third classification's
        // clothStyles.
        final List<ClothesStyleBean.ClothStylesBean> clothStyles = mStyleBeanList.get(classificationTag).getClothStyles();
        int styleSize = clothStyles.size();
        final RadioGroup styleRg = helper.getView(R.id.rg_upClothes_style);
        styleRg.removeAllViews();
        for (int i = 0; i <styleSize ; i++) {
            RadioButton commonRb = getCommonRb(i,layoutParams);
            commonRb.setText(clothStyles.get(i).getName());
            if (item.isStyleCheck() && item.getStyleTag() == i){
                commonRb.setTextColor(Color.parseColor("#FFFFFF"));
                commonRb.setChecked(true);
            }
            styleRg.addView(commonRb);
            commonRb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tag = (int) v.getTag();

                    // Only the style fields change here; the occasion and classification choices
                    // are left untouched.
                    item.setStyleCode(clothStyles.get(tag).getCode());
                    item.setStyleCheck(true);
                    item.setStyleTag(tag);
                    notifyDataSetChanged();
                }
            });
        }

    }
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    /**
     * Makes one label-style radio button whose tag holds its index, which the click handlers read
     * back. The transparent button drawable hides the radio circle, leaving the background
     * drawable to show the selected state.
     */
    private RadioButton getCommonRb(int position, LinearLayout.LayoutParams layoutParams) {
        RadioButton commonRb = new RadioButton(mContext);
        commonRb.setBackgroundResource(R.drawable.rb_label_select);
        commonRb.setTextSize(15);
        commonRb.setTag(position);
        commonRb.setGravity(Gravity.CENTER);
        commonRb.setButtonDrawable(R.color.transparent);
        commonRb.setLayoutParams(layoutParams);
        return commonRb;
    }
}
