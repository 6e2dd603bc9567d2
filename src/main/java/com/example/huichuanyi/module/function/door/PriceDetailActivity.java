/*
 * Shows one price-list image, chosen by the "tag" extra that create puts on the intent. initView
 * maps the tag "CLEAN" or "ARRANGE" to a fixed image URL and loads it into ivPrice through
 * GlideUtils.
 */
package com.example.huichuanyi.module.function.door;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.glide.GlideUtils;

public class PriceDetailActivity extends BaseActivity {

    @BindView(R.id.iv_price_detail)
    ImageView ivPrice;

    public static void create(Context context, String tag) {
        Intent intent = new Intent(context, PriceDetailActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_price_detail;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setDefaultTitle("价格明细");
        String tag = getIntent().getStringExtra("tag");
        // The tag values match ServiceType names; StudioDetailActivity passes its goods type here.
        // A tag outside the two cases loads nothing and leaves the image empty.
        switch (tag) {
            case "CLEAN":
                loadPriceDetail("http://file.example/app/defultImg/price-info-l.jpg");
                break;
            case "ARRANGE":
                loadPriceDetail("http://file.example/app/defultImg/price-info-0.png");
                break;
        }
    }

    private void loadPriceDetail(String url) {
        GlideUtils.loadNormal(this, url, ivPrice, R.drawable.error_bg);
    }
}
