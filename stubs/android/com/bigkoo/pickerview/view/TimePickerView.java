// 替身：Android-PickerView 的 view.TimePickerView（com.bigkoo.pickerview.view）：年月日（及时分秒）滚轮，
// 限定在起止日期内，月份和天数随年月变化；确认时报告选中的 Date。
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    /**
     * These suffixes are fixed here and appended to every value. The library takes the label texts
     * from the builder's setLabel.
     */
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    // 年、月、日、时、分、秒六列
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        Calendar s = pickerOptions.startDate;
        Calendar e = pickerOptions.endDate;
        if (s == null) {
            s = Calendar.getInstance();
            s.set(1900, 0, 1, 0, 0, 0);
        }
        if (e == null) {
            e = Calendar.getInstance();
            e.set(2100, 11, 31, 23, 59, 59);
        }
        if (s.after(e)) {
            Calendar t = s;
            s = e;
            e = t;
        }
        start = s;
        end = e;

        WheelView.OnWheelChangedListener relink = new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel) {
                updateRanges();
            }
        };
        for (int i = 0; i < 6; i++) {
            final String label = LABELS[i];
            wheels[i] = addWheel();
            wheels[i].setFormatter(new NumberPicker.Formatter() {
                @Override
                public String format(int value) {
                    return value + label;
                }
            });
            // A null type shows all six wheels in this stub, while the library's type array
            // defaults to year, month and day only.
            boolean shown = pickerOptions.type == null || (i < pickerOptions.type.length && pickerOptions.type[i]);
            wheels[i].setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        wheels[3].setRange(0, 23);
        wheels[4].setRange(0, 59);
        wheels[5].setRange(0, 59);
        setDate(pickerOptions.date == null ? Calendar.getInstance() : pickerOptions.date);
        for (int i = 0; i < 3; i++) {
            wheels[i].setOnWheelChangedListener(relink);
        }
    }

    private void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (c.before(start)) c = (Calendar) start.clone();
        if (c.after(end)) c = (Calendar) end.clone();
        wheels[0].setRange(start.get(Calendar.YEAR), end.get(Calendar.YEAR));
        wheels[0].setValue(c.get(Calendar.YEAR));
        wheels[1].setRange(1, 12);
        wheels[1].setValue(c.get(Calendar.MONTH) + 1);
        wheels[2].setRange(1, 31);
        wheels[2].setValue(c.get(Calendar.DAY_OF_MONTH));
        wheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        wheels[4].setValue(c.get(Calendar.MINUTE));
        wheels[5].setValue(c.get(Calendar.SECOND));
        updateRanges();
    }

    /**
     * 起止年份里只开放区间内的月份，每月只开放存在且在区间内的日子。
     */
    private void updateRanges() {
        int year = wheels[0].getValue();
        int minMonth = year == start.get(Calendar.YEAR) ? start.get(Calendar.MONTH) + 1 : 1;
        int maxMonth = year == end.get(Calendar.YEAR) ? end.get(Calendar.MONTH) + 1 : 12;
        wheels[1].setRange(minMonth, maxMonth);
        int month = wheels[1].getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = 1;
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == start.get(Calendar.YEAR) && month == start.get(Calendar.MONTH) + 1) {
            minDay = start.get(Calendar.DAY_OF_MONTH);
        }
        if (year == end.get(Calendar.YEAR) && month == end.get(Calendar.MONTH) + 1) {
            maxDay = end.get(Calendar.DAY_OF_MONTH);
        }
        wheels[2].setRange(minDay, maxDay);
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener == null) return;
        updateRanges();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, wheels[2].getValue(),
                wheels[3].getValue(), wheels[4].getValue(), wheels[5].getValue());
        mPickerOptions.timeSelectListener.onTimeSelect(c.getTime(), clickView);
    }
}
