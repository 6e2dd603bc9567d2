/*
 * Checks each edit by rebuilding the field's text as it would look after the edit, then parsing
 * that text as an int. The edit is kept only if the value is inside the inclusive min–max range.
 */
package com.example.huichuanyi.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框整数范围过滤：输入后的整数不在 [min, max] 内时拒绝本次输入
 */
public class InputFilterMinMax implements InputFilter {

    private final int min;
    private final int max;

    /**
     * The bounds come in as strings and are parsed here, so a bound that is not a number throws
     * NumberFormatException when the filter is built.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // 本次输入生效后的完整内容
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // 允许删空
        if (result.length() == 0) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
            // 非整数或超出 int 范围
        }
        // An empty string replaces the inserted text with nothing, so the field keeps its old
        // content. For example, with range 1-100, typing 0 after 10 gives 100 and is kept; another
        // 0 gives 1000 and is dropped.
        return "";
    }
}
