// 替身：CalendarView 的 CalendarView（com.haibin.calendarview）：月视图日历。
// 代码构建“上月 / 年月 / 下月”一栏、星期行和 6×7 的日子格；日子格的 tag 是该日的 yyyyMMdd，
// 显示 setSchemeDate 给的标记；点日子时选中并回调，超出 setRange 的范围时回调 onCalendarOutOfRange。
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#AC0000");

    private final TextView tvMonth;
    private final TextView[] cells = new TextView[42];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener listener;

    // 当前显示的年月（月从 1 起）
    private int shownYear;
    private int shownMonth;
    private Calendar selected;

    // 可选范围，yyyyMMdd 数值；0 表示不限
    private int rangeStart;
    private int rangeEnd;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        // The attrs reach only LinearLayout. The library's CalendarView reads its styling
        // attributes from XML, such as scheme and selected colours, but here every colour and size
        // is fixed.
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        TextView prev = new TextView(context);
        prev.setText("<");
        prev.setPadding(pad * 2, pad, pad * 2, pad);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(-1);
            }
        });
        tvMonth = new TextView(context);
        tvMonth.setGravity(Gravity.CENTER);
        tvMonth.setTextColor(Color.BLACK);
        TextView next = new TextView(context);
        next.setText(">");
        next.setPadding(pad * 2, pad, pad * 2, pad);
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(1);
            }
        });
        header.addView(prev);
        header.addView(tvMonth, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        header.addView(next);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout week = new LinearLayout(context);
        for (String w : WEEK) {
            TextView tv = new TextView(context);
            tv.setText(w);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.GRAY);
            tv.setPadding(0, pad / 2, 0, pad / 2);
            week.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                final TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setPadding(0, pad, 0, pad);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if (tag instanceof String) onDayClick((String) tag);
                    }
                });
                cells[r * 7 + c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        java.util.Calendar today = java.util.Calendar.getInstance();
        shownYear = today.get(java.util.Calendar.YEAR);
        shownMonth = today.get(java.util.Calendar.MONTH) + 1;
        render();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 可选的起止日期（月从 1 起）；当前显示的月份不在范围内时翻到起始月。
     */
    public void setRange(int minYear, int minYearMonth, int minYearDay,
                         int maxYear, int maxYearMonth, int maxYearDay) {
        rangeStart = minYear * 10000 + minYearMonth * 100 + minYearDay;
        rangeEnd = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int shown = shownYear * 100 + shownMonth;
        if (shown < rangeStart / 100 || shown > rangeEnd / 100) {
            shownYear = minYear;
            shownMonth = minYearMonth;
        }
        render();
    }

    /**
     * 标记日子：键为 Calendar.toString()（yyyyMMdd）。
     */
    public void setSchemeDate(Map<String, Calendar> mSchemeDates) {
        schemes.clear();
        if (mSchemeDates != null) schemes.putAll(mSchemeDates);
        render();
    }

    private void moveMonth(int delta) {
        int y = shownYear;
        int m = shownMonth + delta;
        if (m < 1) {
            m = 12;
            y--;
        } else if (m > 12) {
            m = 1;
            y++;
        }
        int target = y * 100 + m;
        if (rangeStart != 0 && (target < rangeStart / 100 || target > rangeEnd / 100)) return;
        shownYear = y;
        shownMonth = m;
        render();
    }

    private void render() {
        tvMonth.setText(shownYear + "年" + shownMonth + "月");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        int offset = c.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int day = i - offset + 1;
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setTag(null);
                cell.setBackground(null);
                cell.setClickable(false);
                continue;
            }
            Calendar calendar = build(shownYear, shownMonth, day);
            String key = calendar.toString();
            cell.setTag(key);
            cell.setClickable(true);
            String scheme = calendar.getScheme();
            cell.setText(scheme == null ? String.valueOf(day) : day + "\n" + scheme);
            boolean isSelected = calendar.equals(selected);
            boolean inRange = isInRange(calendar);
            cell.setTextColor(isSelected ? Color.WHITE : (inRange ? Color.BLACK : Color.LTGRAY));
            if (isSelected || scheme != null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(6 * density);
                if (isSelected) {
                    bg.setColor(SELECTED_COLOR);
                } else {
                    bg.setStroke((int) Math.max(1, density), calendar.getSchemeColor());
                }
                cell.setBackground(bg);
            } else {
                cell.setBackground(null);
            }
        }
    }

    private Calendar build(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        Calendar scheme = schemes.get(calendar.toString());
        if (scheme != null) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
        }
        return calendar;
    }

    private boolean isInRange(Calendar calendar) {
        if (rangeStart == 0) return true;
        int value = Integer.parseInt(calendar.toString());
        return value >= rangeStart && value <= rangeEnd;
    }

    private void onDayClick(String key) {
        int value = Integer.parseInt(key);
        Calendar calendar = build(value / 10000, value / 100 % 100, value % 100);
        if (!isInRange(calendar)) {
            if (listener != null) listener.onCalendarOutOfRange(calendar);
            return;
        }
        selected = calendar;
        render();
        // This is the only place onCalendarSelect fires, so isClick is always true here. The
        // library also reports selections made by paging between months, with isClick false.
        if (listener != null) listener.onCalendarSelect(calendar, true);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}
