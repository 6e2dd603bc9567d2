/*
 * Draws one histogram bar for each statistics entry, labelled with its name and its count plus a
 * fixed suffix. Each bar is filled by the entry's share of a total that setmAllNum stores, so that
 * total must be set before rows bind. Bar colours cycle through a fixed palette by row position.
 */
package com.example.huichuanyi.adapter.wardrobe;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.huichuanyi.R;
import com.example.huichuanyi.bean.wardrobe.StatisticsBean;
import com.example.huichuanyi.wigdet.HistogramView;

public class StatisticsAdapter extends BaseQuickAdapter<StatisticsBean,BaseViewHolder> {
    private int mAllNum;

    private String[] colors = {"#01aeae", "#be9a96", "#fdb488", "#8e996f", "#f5ab9e", "#dd9abc", "#83b894", "#a184ab", "#808bd6", "#608db6"};

    public StatisticsAdapter(int layoutResId) {
        super(layoutResId,null);

    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsBean item) {
        helper.setText(R.id.tv_statistics_name,item.getName())
                .setText(R.id.tv_statistics_count,String.valueOf(item.getNum()).concat("件"));

        HistogramView view = helper.getView(R.id.hv_statistics);
        int num = item.getNum();
        // Animation is requested only for non-zero counts.
        if (num == 0) {
            view.setAnim(false);
        }else {
            view.setAnim(true);
        }
        // The bar is filled to the entry's fraction of the total: 3 out of 12 gives 0.25. The cast
        // to double stops integer division from truncating that to 0.
        view.setProgress((double)num/mAllNum);

        // For example, row 12 takes colors[12 % 10], which is the third palette entry.
        int layoutPosition = helper.getLayoutPosition();
        // The colour follows the row's own position, so a row that binds again keeps its colour.
        view.setRateBackgroundColor(colors[layoutPosition % colors.length]);
    }

    public void setmAllNum(int mAllNum) {
        this.mAllNum = mAllNum;
    }
}
