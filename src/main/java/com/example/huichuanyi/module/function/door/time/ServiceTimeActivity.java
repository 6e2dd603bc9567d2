/*
 * Lets the user pick an appointment day and one of two time slots, then returns both as the
 * activity result. initView asks the presenter for the studio's service times. querySuccess stores
 * the day list, limits the calendar to its first and last day, and marks each day as full or open.
 * Selecting an open date loads that day's first two slots into the left and right panels. Tapping
 * a free panel highlights it and shows the confirm button, which puts the day, slot name and slot
 * code into the result.
 */
package com.example.huichuanyi.module.function.door.time;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.huichuanyi.R;
import com.example.huichuanyi.base.BaseActivity;
import com.example.huichuanyi.base.BasePresenter;
import com.example.huichuanyi.bean.door.ServiceTimeBean;
import com.example.huichuanyi.util.ToastUtils;
import com.example.huichuanyi.util.door_service.ServiceSingleUtils;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约-服务时间
 */
public class ServiceTimeActivity extends BaseActivity implements IServiceTimeActivity.View, CalendarView.OnCalendarSelectListener {
    @BindView(R.id.tv_service_date)
    TextView tvDate;
    @BindView(R.id.cv_service_time)
    CalendarView cvTime;
    @BindView(R.id.ll_service_time)
    LinearLayout llTime;
    @BindView(R.id.ll_service_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_service_left)
    TextView tvLeft;
    @BindView(R.id.ll_service_right)
    LinearLayout llRight;
    @BindView(R.id.tv_service_right)
    TextView tvRight;
    @BindView(R.id.tv_service_sure)
    TextView tvSure;

    /**
     * Built in onCalendarSelect in the same dash-separated, zero-padded form as the server days.
     */
    private String appointmentDay; //所选日期
    private String appointmentTime; //所选时间时间段名字
    private String appointmentTimeCode;//所选时间时间段Code
    private String leftName, leftCode;//左边时间段名字,code
    /**
     * Reloaded on each date selection; a busy slot can't be selected and is drawn grey.
     */
    private boolean leftBusy;//左边时间段是否被约满
    private String rightName, rightCode;//右边时间段名字,code
    private boolean rightBusy;//右边时间段是否被约满

    private ServiceTimeActivityPresenter serviceTimeActivityPresenter;
    /**
     * Day list from the last querySuccess; mDataSize stays 0 until then, so the slot loop in
     * onCalendarSelect does nothing before data arrives.
     */
    private List<ServiceTimeBean> mData;
    private int mDataSize;

    @Override
    protected BasePresenter initPresenter() {
        // Kept in a field because initView uses it to request the times.
        serviceTimeActivityPresenter = new ServiceTimeActivityPresenter(this);
        return serviceTimeActivityPresenter;
    }

    @Override
    protected void initView() {
        setDefaultTitle("选择服务时间");

        String intentStudioCode = getIntent().getStringExtra("studioCode");
        // The service type comes from the shared ServiceSingleUtils instance, and its enum
        // constant name is sent as the service code.
        String servceCode = ServiceSingleUtils.getInstance().getServiceType().name();

        serviceTimeActivityPresenter.getServiceTime(intentStudioCode, servceCode);

        // Only registers the select listener; the range and the day marks are set later in
        // querySuccess.
        initCalendarView();
    }

    @OnClick({R.id.ll_service_left, R.id.ll_service_right, R.id.tv_service_sure})
    public void onClicked(View v) {
        switch (v.getId()) {
            case R.id.ll_service_left:
                //左边时间段被点击
                if (leftBusy) {
                    ToastUtils.showToast(ServiceTimeActivity.this, "当前时间段已约满");
                    return;
                }
                leftSelected();
                break;
            case R.id.ll_service_right:
                //右边时间段被点击
                if (rightBusy) {
                    ToastUtils.showToast(ServiceTimeActivity.this, "当前时间段已约满");
                    return;
                }
                rightSelected();
                break;

            case R.id.tv_service_sure:
                //确定所选时间
                Intent intent = new Intent();
                intent.putExtra("appointmentDay", appointmentDay);
                intent.putExtra("appointmentTime", appointmentTime);
                intent.putExtra("appointmentTimeCode", appointmentTimeCode);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 左边时间段选中
     */
    private void leftSelected() {
        // Marks the left slot as chosen and redraws the right one as unselected, so only one panel
        // shows the dark red highlight.
        tvSure.setVisibility(View.VISIBLE);
        appointmentTime = leftName;
        appointmentTimeCode = leftCode;
        llLeft.setBackgroundColor(Color.parseColor("#AC0000"));
        tvLeft.setTextColor(Color.parseColor("#ffffff"));
        rightUnSelected();
    }

    /**
     * 左边时间段未选中
     */
    private void leftUnSelected() {
        // Full slots are grey with white text and free ones white with black text; this runs both
        // when the other slot is chosen and when a date's slots are loaded.
        if (leftBusy) {
            llLeft.setBackgroundColor(Color.parseColor("#cccccc"));
            tvLeft.setTextColor(Color.parseColor("#ffffff"));
        } else {
            llLeft.setBackgroundColor(Color.parseColor("#ffffff"));
            tvLeft.setTextColor(Color.parseColor("#000000"));
        }
    }

    /**
     * 右边时间段选中
     */
    private void rightSelected() {

        // Mirror of leftSelected with the sides swapped.
        tvSure.setVisibility(View.VISIBLE);
        appointmentTime = rightName;
        appointmentTimeCode = rightCode;
        llRight.setBackgroundColor(Color.parseColor("#AC0000"));
        tvRight.setTextColor(Color.parseColor("#ffffff"));
        leftUnSelected();
    }

    /**
     * 右边时间段未选中
     */
    private void rightUnSelected() {
        // Same colour rule as leftUnSelected, applied to the right panel.
        if (rightBusy) {
            llRight.setBackgroundColor(Color.parseColor("#cccccc"));
            tvRight.setTextColor(Color.parseColor("#ffffff"));
        } else {
            llRight.setBackgroundColor(Color.parseColor("#ffffff"));
            tvRight.setTextColor(Color.parseColor("#000000"));
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_service_time;
    }

    private void initCalendarView() {
        cvTime.setOnCalendarSelectListener(this);
    }

    @Override
    public void querySuccess(List<ServiceTimeBean> data) {
        // Days are assumed to be "yyyy-MM-dd" and ordered; an empty list marks no day.
        mData = data;
        // An empty list sets no range and no marks, so every selected date then has a null scheme
        // and is rejected in onCalendarSelect.
        mDataSize = mData.size();
        if (mDataSize == 0) return;

        // The first and last entries give the selectable range; days missing between them get no
        // mark and are treated as full.
        String[] start = mData.get(0).getDay().split("-");
        String[] end = mData.get(mDataSize - 1).getDay().split("-");
        int startYear = Integer.valueOf(start[0]);
        int startMonth = Integer.valueOf(start[1]);
        int startDay = Integer.valueOf(start[2]);
        int endYear = Integer.valueOf(end[0]);
        int endMonth = Integer.valueOf(end[1]);
        int endDay = Integer.valueOf(end[2]);

        cvTime.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);

        // Keys are the Calendar's string form, the same form onCalendarSelect compares against a
        // day with its dashes removed.
        Map<String, Calendar> map = new HashMap<>();
        for (int i = 0; i < mDataSize; i++) {
            ServiceTimeBean bean = mData.get(i);

            String day = bean.getDay();
            boolean dayBusy = bean.isDayBusy();

            String[] split1 = day.split("-");
            int year = Integer.valueOf(split1[0]);
            int month = Integer.valueOf(split1[1]);
            int day1 = Integer.valueOf(split1[2]);

            // A full day gets a grey mark with the text 满 and an open day a green mark with 预;
            // onCalendarSelect branches on this text.
            if (dayBusy) {
                map.put(getSchemeCalendar(year, month, day1, "#CCCCCC", "满").toString(), getSchemeCalendar(year, month, day1, "#CCCCCC", "满"));
            } else {
                map.put(getSchemeCalendar(year, month, day1, "#7fb80e", "预").toString(), getSchemeCalendar(year, month, day1, "#7fb80e", "预"));
            }
        }
        cvTime.setSchemeDate(map);
    }

    /**
     * Builds a marked date; the scheme text set here is what getScheme returns when that date is
     * later selected.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, String color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(Color.parseColor(color));//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onCalendarOutOfRange(Calendar calendar) {
        // Called for dates outside the range set in querySuccess.
        ToastUtils.showToast(ServiceTimeActivity.this, "当前日期超出可预约范围");
    }

    @Override
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        // Hidden first so that a slot must be chosen again for the new date before confirming.
        tvSure.setVisibility(View.GONE);
        String y = String.valueOf(calendar.getYear());
        String m = String.valueOf(calendar.getMonth());
        // Pads single digits, so month 3 becomes 03 and appointmentDay takes the same form as the
        // server days.
        if (m.length() == 1) {
            m = "0".concat(m);
        }
        String d = String.valueOf(calendar.getDay());
        if (d.length() == 1) {
            d = "0".concat(d);
        }
        appointmentDay = y.concat("-").concat(m).concat("-").concat(d);

        // Shown with the Chinese year, month and day units instead of dashes.
        tvDate.setText(y.concat("年").concat(m).concat("月").concat(d).concat("日"));

        // Dates without a scheme return null here and have no time to choose; only dates set in
        // querySuccess carry "满" or "预".
        if (calendar.getScheme() == null || calendar.getScheme().equals("满")) {
            llTime.setVisibility(View.GONE);
            ToastUtils.showToast(ServiceTimeActivity.this, "当前日期已约满,请选择其他时间!");
        } else {
            llTime.setVisibility(View.VISIBLE);
            // The loop finds the selected date's entry by comparing this string with each day
            // minus its dashes.
            String selectCalendar = calendar.toString();
            for (int i = 0; i < mDataSize; i++) {
                ServiceTimeBean bean = mData.get(i);
                String day = bean.getDay();
                day = day.replaceAll("-", "");

                if (day.equals(selectCalendar)) {
                    List<ServiceTimeBean.TimeVosBean> timeVos = bean.getTimeVos();
                    // Only the first two slots are used, one per panel, so each day entry needs at
                    // least two of them.
                    ServiceTimeBean.TimeVosBean bean1 = timeVos.get(0);
                    leftName = bean1.getTimeName();
                    String timeDesc1 = bean1.getTimeDesc();
                    leftCode = bean1.getTimeCode();
                    leftBusy = bean1.isTimeBusy();

                    tvLeft.setText(String.valueOf(leftName + "\n\n" + timeDesc1));
                    // Both panels are reset to the unselected look, which clears any highlight
                    // left from the previous date.
                    leftUnSelected();

                    ServiceTimeBean.TimeVosBean bean2 = timeVos.get(1);
                    rightName = bean2.getTimeName();
                    String timeDesc2 = bean2.getTimeDesc();
                    rightCode = bean2.getTimeCode();
                    rightBusy = bean2.isTimeBusy();

                    tvRight.setText(String.valueOf(rightName + "\n\n" + timeDesc2));
                    rightUnSelected();
                }
            }
        }
    }
}
