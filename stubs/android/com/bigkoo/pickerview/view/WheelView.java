// 替身：Android-PickerView 的滚轮列（com.bigkoo.pickerview.view 包内）：一个 NumberPicker，
// 不论是手指滚动还是代码 setValue 改了值，都会通知选择器重算联动的下一列。
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.NumberPicker;

class WheelView extends NumberPicker {

    interface OnWheelChangedListener {
        void onWheelChanged(WheelView wheel);
    }

    private OnWheelChangedListener wheelListener;

    WheelView(Context context, int textColor, int textSizeSp) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setTextColor(textColor);
        setTextSize(textSizeSp * context.getResources().getDisplayMetrics().scaledDensity);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheelListener != null) wheelListener.onWheelChanged(WheelView.this);
            }
        });
    }

    void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.wheelListener = listener;
    }

    /**
     * NumberPicker.setValue does not call the value-change listener, so this override notifies the
     * wheel listener itself when the value really changes. setItems and setRange go through
     * super.setValue and stay silent.
     */
    @Override
    public void setValue(int value) {
        int old = getValue();
        super.setValue(value);
        if (old != getValue() && wheelListener != null) wheelListener.onWheelChanged(this);
    }

    /**
     * 换一组显示的文字，尽量保留原来的下标。
     */
    void setItems(String[] items) {
        int keep = getValue() - getMinValue();
        setDisplayedValues(null);
        setMinValue(0);
        if (items.length == 0) items = new String[]{""};
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        super.setValue(Math.max(0, Math.min(keep, items.length - 1)));
    }

    /**
     * 换成一段数字区间，值超出时夹到区间内。
     */
    void setRange(int min, int max) {
        int keep = getValue();
        setDisplayedValues(null);
        setMinValue(min);
        setMaxValue(max);
        super.setValue(Math.max(min, Math.min(keep, max)));
    }
}
