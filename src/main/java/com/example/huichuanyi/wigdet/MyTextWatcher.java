package com.example.huichuanyi.wigdet;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.example.huichuanyi.util.StringUtils;
import com.example.huichuanyi.util.ToastUtils;

import java.util.regex.Pattern;

/**
 * 文本监听器，限制输入1-100之间的整数
 */
public class MyTextWatcher implements TextWatcher {
    private String lastTwoDigits;
    private Activity mActivity;
    private EditText mEditText;

    public MyTextWatcher(Activity activity, EditText editText) {
        mActivity = activity;
        mEditText = editText;
    }

    // 记录变化前的两位数，输入超出范围时用于恢复
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Only two-digit values from 10 up are kept, so the restore value never starts with 0.
        String text = s.toString();
        if (text.length() == 2) {
            if (Integer.parseInt(text) >= 10) { //第一位不能输入0
                lastTwoDigits = text;
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        if (!TextUtils.isEmpty(text)) {
            // Accepts 1 to 99 or exactly 100; "05" and "101" fail.
            if (!Pattern.compile("^([1-9][0-9]{0,1}|100)$").matcher(text).find()
                    && !StringUtils.isNullOrEmpty(text)) {
                // A third digit that leaves the range, e.g. "12" to "123", restores the saved
                // value; lastTwoDigits is null if no two-digit value was seen yet.
                if (text.length() > 2) {
                    mEditText.setText(lastTwoDigits);
                    // The cursor goes to the end of the restored text, which is empty if none was saved.
                    mEditText.setSelection(mEditText.length());
                }
                // 0-100  toast提示
                ToastUtils.showToast(mActivity, "请输入范围在1-100之间的整数");
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Clears 0 and "00"; parseInt throws on non-digit input, so the field must be
        // numeric-only.
        if (!TextUtils.isEmpty(text) && Integer.parseInt(text) <= 0) {//输出为EditText中最后输出的值
            mEditText.setText("");
            // 0-100  toast提示
            ToastUtils.showToast(mActivity, "请输入范围在1-100之间的整数");
        }
    }
}
