/*
 * A generic findViewById whose result is cast to the receiving variable's type; a type mismatch
 * throws ClassCastException at the call site.
 */
package com.example.huichuanyi.util;

import android.view.View;

/**
 * 按 id 查找子控件，返回值按接收变量的类型转换，省去强转
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
