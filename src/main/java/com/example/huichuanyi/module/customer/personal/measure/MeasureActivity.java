/*
 * Shows the user's stored body measurements. On setup it sets the title, loads the cached user's
 * avatar and asks the presenter for the data. The presenter later calls success, which writes age,
 * height and weight into the header and each measurement into its labeled text view. A value of
 * zero is treated as missing and leaves that view's text unchanged.
 */
package com.example.huichuanyi.module.customer.personal.measure;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.customer.MeasureDataBean;
import com.example.huichuanyi.bean.customer.UserBaseInfoBean;
import com.example.huichuanyi.util.glide.GlideUtils;
import com.example.huichuanyi.util.sp.SpManager;

public class MeasureActivity extends BaseActivity implements IMeasureActivity.View {

    /**
     * Starts this screen with a plain intent; the activity reads nothing from the intent.
     */
    public static void create(Context context) {
        context.startActivity(new Intent(context, MeasureActivity.class));
    }

    /**
     * Kept as the concrete type so initView can call getMeasureData; it is set only in
     * initPresenter, which therefore must run before initView.
     */
    private MeasureActivityPresenter measureActivityPresenter;

    @Override
    protected BasePresenter initPresenter() {
        measureActivityPresenter = new MeasureActivityPresenter(this);
        return measureActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("量体数据");
        // The avatar comes from locally stored user info; when none is stored, the head image
        // keeps its layout default.
        UserBaseInfoBean userBaseInfo = SpManager.getUserBaseInfo(this);
        if (userBaseInfo != null) {
            GlideUtils.loadCircle(this, userBaseInfo.getHeadPicUrl(), ivHead, R.drawable.error_head);
        }
        // Starts the request; the result arrives later through success.
        measureActivityPresenter.getMeasureData();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_measure;
    }

    @BindView(R.id.tv_measure_age)
    TextView tvAge;
    @BindView(R.id.tv_measure_height)
    TextView tvHeight;
    @BindView(R.id.tv_measure_weight)
    TextView tvWeight;
    @BindView(R.id.iv_measure_sex)
    ImageView ivSex;
    @BindView(R.id.tv_measure_shoulder)
    TextView tvShoulder;
    @BindView(R.id.tv_measure_upper_arm)
    TextView tvUpperArm;
    @BindView(R.id.tv_measure_thigh)
    TextView tvThigh;
    @BindView(R.id.tv_measure_knee)
    TextView tvKnee;
    @BindView(R.id.tv_measure_calf)
    TextView tvCalf;
    @BindView(R.id.tv_measure_head)
    TextView tvHead;
    @BindView(R.id.tv_measure_neck)
    TextView tvNeck;
    @BindView(R.id.tv_measure_chest)
    TextView tvChest;
    @BindView(R.id.tv_measure_waist)
    TextView tvWaist;
    @BindView(R.id.tv_measure_abdominal)
    TextView tvAbdominal;
    @BindView(R.id.tv_measure_hip)
    TextView tvHip;
    @BindView(R.id.tv_measure_arm_length)
    TextView tvArmLength;
    @BindView(R.id.tv_measure_nave)
    TextView tvNave;
    @BindView(R.id.tv_measure_body_height)
    TextView tvBodyHeight;
    @BindView(R.id.iv_measure_head)
    ImageView ivHead;

    /**
     * Called by the presenter once data is loaded and the view is still attached; the header is
     * filled first, then the measurement grid.
     */
    @Override
    public void success(MeasureDataBean bean) {
        setHeadText(bean);
        setMeasureData(bean);
    }

    /**
     * Example: age 30, height 170 and weight 0 give "30" and "170 cm" and leave the weight text as
     * it was.
     */
    private void setHeadText(MeasureDataBean bean) {
        int age = bean.getAge();
        int height = bean.getHeight();
        int weight = bean.getWeight();
        if (age != 0) tvAge.setText(String.valueOf(age));
        if (height != 0) tvHeight.setText(
                String.valueOf(height).concat(" cm"));
        if (weight != 0) tvWeight.setText(
                String.valueOf(weight).concat(" kg"));
    }

    private void setMeasureData(MeasureDataBean bean) {
        // The comparison is exact and case-sensitive: only "Female" picks the female figure, and
        // every other value, including "female", shows the male one.
        if (bean.getSex().equals("Female")){
            ivSex.setImageResource(R.drawable.measure_female);
        }else {
            ivSex.setImageResource(R.drawable.measure_male);
        }
        int shoulderWidth = bean.getShoulderWidth();
        int upperArmCircumference = bean.getUpperArmCircumference();
        int thighCircumference = bean.getThighCircumference();
        int kneeCircumference = bean.getKneeCircumference();
        int calfCircumference = bean.getCalfCircumference();
        // This group puts the name first and adds no unit, unlike the header; for example, a
        // shoulder width of 42 gives "肩宽 | 42".
        if (shoulderWidth != 0) tvShoulder.setText("肩宽 | ".concat(String.valueOf(shoulderWidth)));
        if (upperArmCircumference != 0) tvUpperArm.setText("上臂围 | ".concat(String.valueOf(upperArmCircumference)));
        if (thighCircumference != 0) tvThigh.setText("大腿围 | ".concat(String.valueOf(thighCircumference)));
        if (kneeCircumference != 0) tvKnee.setText("膝围 | ".concat(String.valueOf(kneeCircumference)));
        if (calfCircumference != 0) tvCalf.setText("小腿围 | ".concat(String.valueOf(calfCircumference)));

        int headCircumference = bean.getHeadCircumference();
        int neckCircumference = bean.getNeckCircumference();
        int chestCircumference = bean.getChestCircumference();
        int waistCircumference = bean.getWaistCircumference();
        int abdominalCircumference = bean.getAbdominalCircumference();
        int hipCircumference = bean.getHipCircumference();
        // This group puts the value first and the name last; for example, a chest value of 90
        // gives "90 | 胸围".
        if (headCircumference != 0) tvHead.setText(String.valueOf(headCircumference).concat(" | 头围"));
        if (neckCircumference != 0) tvNeck.setText(String.valueOf(neckCircumference).concat(" | 颈围"));
        if (chestCircumference != 0) tvChest.setText(String.valueOf(chestCircumference).concat(" | 胸围"));
        if (waistCircumference != 0) tvWaist.setText(String.valueOf(waistCircumference).concat(" | 腰围"));
        if (abdominalCircumference != 0) tvAbdominal.setText(String.valueOf(abdominalCircumference).concat(" | 腹围"));
        if (hipCircumference != 0) tvHip.setText(String.valueOf(hipCircumference).concat(" | 臀围"));

        int armLength = bean.getArmLength();
        int navelHeight = bean.getNavelHeight();
        int bodyHeight = bean.getBodyHeight();
        // Same name-first format as the shoulder group, and zero again means nothing is written.
        if (armLength != 0) tvArmLength.setText("臂长 | ".concat(String.valueOf(armLength)));
        if (navelHeight != 0) tvNave.setText("脐高 | ".concat(String.valueOf(navelHeight)));
        if (bodyHeight != 0) tvBodyHeight.setText("身长 | ".concat(String.valueOf(bodyHeight)));
    }
}
