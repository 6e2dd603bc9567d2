/*
 * Detects the soft keyboard opening and closing by watching the window's visible display frame. A
 * global-layout listener on the decor view compares each new visible height with the last accepted
 * one. A shrink of more than MIN_KEYBOARD_HEIGHT pixels is reported as the keyboard showing, a
 * growth of that size as it hiding, with the difference as the height. The static setListener
 * builds one instance and registers it on each call.
 */
package com.example.huichuanyi.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘显示/隐藏监听：根据页面可见区域高度的变化判断
 */
public class SoftKeyBoardListener {

    // 可见区域高度变化超过这个值才算键盘弹出或收起（排除状态栏等小变化）
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    /**
     * getWindowVisibleDisplayFrame on the decor view gives the part of the window not covered by
     * system windows such as the keyboard.
     */
    private final View rootView;
    // 上一次的可见区域高度，0 表示还未测量
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Private: instances are only made through setListener, which attaches the listener right
     * after construction.
     */
    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout only records a baseline; nothing is reported.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // Example: baseline 1920 and the keyboard opens to a visible height of 1100, so
                // 820 > 200 and keyBoardShow(820) fires. Closing back to 1920 fires
                // keyBoardHide(820). A change of 200 or less fires nothing and leaves the baseline
                // alone, so small changes keep being measured against the old baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变小：键盘弹出
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    // 可见区域变大：键盘收起
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    /**
     * Every call adds another layout listener, so calling it twice for the same Activity reports
     * each change twice.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(listener);
    }
}
