/*
 * A vertical LinearLayout built entirely in code: a white box with a border, holding a multi-line
 * EditText and a right-aligned counter below it. A TextWatcher refreshes the counter after every
 * edit. setMaxCount installs a LengthFilter, trims existing text and refreshes the counter, so the
 * counter always reads the current length over mMaxCount.
 */
package com.example.huichuanyi.wigdet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带字数上限的多行输入框：上面是输入框，右下角显示“已输入/上限”，超过上限的字输不进去。
 */
public class EditTextLimitView extends LinearLayout {

    private final EditText mEditText;
    private final TextView mCountView;
    /**
     * The default limit of 200 is applied by the constructor's setMaxCount call.
     */
    private int mMaxCount = 200;

    public EditTextLimitView(Context context) {
        this(context, null);
    }

    public EditTextLimitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes are in dp scaled by density: 10dp padding, 4dp corners, and a stroke of at least 1
        // px even on low-density screens.
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * density);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        border.setStroke(Math.max(1, (int) density), Color.parseColor("#dddddd"));
        border.setCornerRadius(4 * density);
        setBackground(border);
        setPadding(pad, pad, pad, pad);

        mEditText = new EditText(context);
        // Removing the EditText's own background leaves the outer border as the only frame.
        mEditText.setBackground(null);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setMinLines(5);
        mEditText.setTextSize(14);
        mEditText.setTextColor(Color.parseColor("#333333"));
        mEditText.setHintTextColor(Color.parseColor("#999999"));
        // A height of 0 with weight 1 lets the input take all the space left after the counter.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        mCountView = new TextView(context);
        mCountView.setTextSize(12);
        mCountView.setTextColor(Color.parseColor("#999999"));
        mCountView.setGravity(Gravity.END);
        addView(mCountView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateCount();
            }
        });
        // Called after the watcher is attached, so the filter is installed and the counter shows
        // 0/200 from the start.
        setMaxCount(mMaxCount);
    }

    public void setHintText(String hint) {
        mEditText.setHint(hint);
    }

    /**
     * 设置字数上限，已有的超出部分被截掉。
     */
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
        // setFilters replaces every earlier filter on the EditText, including a previous
        // LengthFilter.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        Editable text = mEditText.getText();
        // Filters only block new input, so text already over the new limit is cut here. For
        // example, 150 characters with a limit of 100 keeps the first 100, and the delete also
        // triggers the watcher.
        if (text.length() > maxCount) {
            text.delete(maxCount, text.length());
        }
        updateCount();
    }

    public String getContentText() {
        return mEditText.getText().toString();
    }

    private void updateCount() {
        // length counts UTF-16 chars, the same unit LengthFilter uses, so one emoji can count as
        // two.
        mCountView.setText(mEditText.getText().length() + "/" + mMaxCount);
    }
}
