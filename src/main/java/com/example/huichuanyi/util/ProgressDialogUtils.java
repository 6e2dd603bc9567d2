/*
 * Holds one static ProgressDialog slot. Showing a dialog for a different context replaces the one
 * already in the slot. Dismissing empties the slot first and then closes the window.
 */
package com.example.huichuanyi.util;

import android.app.Activity;
import android.content.Context;

import com.example.huichuanyi.wigdet.ProgressDialog;

/**
 * 加载框：同一时间只显示一个 wigdet/ProgressDialog
 */
public class ProgressDialogUtils {

    /**
     * Shared by every screen; holds the current dialog until dismissProgressDialog runs.
     */
    private static ProgressDialog sDialog;

    public static void showProgressDialog(Context context) {
        // A finishing Activity can no longer host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (sDialog != null && sDialog.isShowing()) {
            // 已在同一页面显示，不重复弹出
            if (sDialog.getOwnerActivity() == context) {
                return;
            }
            // A dialog that belongs to another page, or to a non-Activity context with no owner,
            // is closed before the new one takes the slot.
            dismissProgressDialog();
        }
        sDialog = new ProgressDialog(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        if (context instanceof Activity) {
            // Only Activity contexts record an owner, so the same-page check above can only match
            // for an Activity.
            sDialog.setOwnerActivity((Activity) context);
        }
        // 点外部不关闭；返回键可关闭，以免回调不来时（如第三方登录中途返回）一直挡住页面
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void dismissProgressDialog() {
        if (sDialog == null) {
            return;
        }
        // The field is cleared before dismiss, so a repeated call, or a call after dismiss throws,
        // finds the slot empty.
        ProgressDialog dialog = sDialog;
        sDialog = null;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 页面已销毁，窗口已不在
            e.printStackTrace();
        }
    }
}
