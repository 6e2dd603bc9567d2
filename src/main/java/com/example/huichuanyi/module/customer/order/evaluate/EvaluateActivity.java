/*
 * Lets a user give an item a star rating and at least 10 characters of text, then hands both to
 * the presenter for submission. create starts the screen with the item code as an intent extra,
 * and initView reads that code back. commit checks the text length locally before calling the
 * presenter.
 */
package com.example.huichuanyi.module.customer.order.evaluate;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.wigdet.EditTextLimitView;

public class EvaluateActivity extends BaseActivity implements IEvaluateActivity.View {
    @BindView(R.id.rating_evaluate_star)
    RatingBar ratingStar;
    @BindView(R.id.etlv_input)
    EditTextLimitView etlv_input;
    private EvaluateActivityPresenter evaluateActivityPresenter;
    private String mItemCode;

    /**
     * The item code rides in the "itemCode" extra that initView reads back.
     */
    public static void create(Context context,String itemCode) {
        Intent i = new Intent(context, EvaluateActivity.class);
        i.putExtra("itemCode",itemCode);
        context.startActivity(i);
    }

    @Override
    protected BasePresenter initPresenter() {
        evaluateActivityPresenter = new EvaluateActivityPresenter(this);
        return evaluateActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("评价");
        // Null if the screen was started without the extra; the value is passed on unchanged in
        // commit.
        mItemCode = getIntent().getStringExtra("itemCode");
        etlv_input.setHintText("请输入评价,最少输入10个字");
        // The input widget is capped at 200 characters, while commit enforces the lower bound of
        // 10.
        etlv_input.setMaxCount(200);

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @OnClick({R.id.tv_evaluate_commit})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_evaluate_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // Rounds partial stars up: a rating of 3.5 becomes 4, 4.0 stays 4, and an untouched bar at
        // 0 stays 0.
        int score =(int) Math.ceil(ratingStar.getRating());
        String commitStr = etlv_input.getContentText();
        // A 9-character text shows the toast and returns without calling the presenter; exactly 10
        // characters passes.
        if (commitStr.length() <10) {
            ToastUtils.showToast(this,"最少输入10个字");
            return;
        }
        evaluateActivityPresenter.commitEvaluate(mItemCode,commitStr,String.valueOf(score));
    }

}
