// 替身：Android-PickerView 的 listener.OnOptionsSelectListener（com.bigkoo.pickerview.listener）：确认时报告三级选项的下标。
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
