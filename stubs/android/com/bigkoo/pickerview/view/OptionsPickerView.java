// 替身：Android-PickerView 的 view.OptionsPickerView（com.bigkoo.pickerview.view）：一至三列联动的条件选择器，
// 第二列随第一列、第三列随前两列换内容；确认时报告各列下标。
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel1;
    private final WheelView wheel2;
    private final WheelView wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        WheelView.OnWheelChangedListener relink = new WheelView.OnWheelChangedListener() {
            @Override
            public void onWheelChanged(WheelView wheel) {
                if (wheel == wheel1) {
                    refillWheel2();
                } else if (wheel == wheel2) {
                    refillWheel3();
                }
            }
        };
        wheel1.setOnWheelChangedListener(relink);
        wheel2.setOnWheelChangedListener(relink);
        wheel2.setVisibility(View.GONE);
        wheel3.setVisibility(View.GONE);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheel2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        wheel3.setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        refillWheel1();
    }

    /**
     * 设置第一列的默认选中项。
     */
    public void setSelectOptions(int option1) {
        refillWheel1();
        wheel1.setValue(option1);
    }

    @Override
    public void show(View v, boolean withAnim) {
        // 列表可能在 setPicker 之后被就地改过（如先给空表、数据到了再填），显示前按当前内容重建
        refillWheel1();
        super.show(v, withAnim);
    }

    private void refillWheel1() {
        wheel1.setItems(texts(options1Items));
        refillWheel2();
    }

    private void refillWheel2() {
        if (options2Items != null) {
            int i1 = wheel1.getValue();
            wheel2.setItems(texts(i1 < options2Items.size() ? options2Items.get(i1) : null));
        }
        refillWheel3();
    }

    private void refillWheel3() {
        if (options3Items != null) {
            int i1 = wheel1.getValue();
            int i2 = wheel2.getValue();
            List<T> items = null;
            if (i1 < options3Items.size() && options3Items.get(i1) != null && i2 < options3Items.get(i1).size()) {
                items = options3Items.get(i1).get(i2);
            }
            wheel3.setItems(texts(items));
        }
    }

    private String[] texts(List<T> items) {
        if (items == null) return new String[0];
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // Items are shown via String.valueOf here. The library's wheel shows
            // getPickerViewText() for items that implement IPickerViewData and toString() for
            // others, so this stub ignores any custom display text.
            texts[i] = String.valueOf(items.get(i));
        }
        return texts;
    }

    @Override
    protected void returnData(View clickView) {
        if (mPickerOptions.optionsSelectListener == null) return;
        if (options1Items == null || options1Items.isEmpty()) return;
        mPickerOptions.optionsSelectListener.onOptionsSelect(
                wheel1.getValue(),
                options2Items == null ? 0 : wheel2.getValue(),
                options3Items == null ? 0 : wheel3.getValue(),
                clickView);
    }
}
