// 替身：Android-PickerView 的 listener.OnTimeSelectListener（com.bigkoo.pickerview.listener）：确认时报告选中的时间。
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
