/*
 * A two-button prompt dialog whose title, message, button labels and click callbacks are held in
 * fields by the setters and copied into the views only when onCreate runs. Because of that,
 * callers set everything before the dialog is first shown. onCreate loads the layout, finds the
 * views, fills them from the stored strings and then wires the buttons. Each button calls its
 * listener if one is set and then dismisses the dialog, and a "no" button with no label is hidden.
 */
package com.example.huichuanyi.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.huichuanyi.R;

public class HintDialog extends Dialog {

    private TextView mTextViewTitle;
    private TextView mTextViewMessage;

    private String mMessage;
    private String mTitle;
    private String mNo;
    private String mYes;
    private OnNoClickListener mNoListener;
    private OnYesClickListener mYesListener;
    private Button mButtonNo;
    private Button mButtonYes;

    /**
     * A null label keeps any earlier label, but the listener is always replaced, so passing null
     * makes the button only dismiss.
     */
    public void setOnNoListener(String no, OnNoClickListener listener) {
        if (no != null) {
            mNo = no;
        }
        mNoListener = listener;
    }

    public void setOnYesListener(String yes, OnYesClickListener listener) {
        if (yes != null) {
            mYes = yes;
        }
        mYesListener = listener;
    }

    /**
     * A null message keeps the previous one, and the layout's own text stays when none was ever
     * set.
     */
    public void setMessage(String message) {
        if (message != null) {
            mMessage = message;
        }
    }

    public void setTitle(String title) {
        if (title != null) {
            mTitle = title;
        }
    }

    public HintDialog(Context context) {
        super(context, R.style.HintDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // Touches outside the dialog do not cancel it.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initData and setListener use the views it finds.
        initView();
        initData();
        setListener();
    }

    private void initView() {
        mButtonNo = findViewById(R.id.dialog_hint_no);
        mButtonYes = findViewById(R.id.dialog_hint_yes);
        mTextViewTitle = findViewById(R.id.dialog_hint_title);
        mTextViewMessage = findViewById(R.id.dialog_hint_message);
    }

    private void initData() {
        if (mMessage != null) {
            mTextViewMessage.setText(mMessage);
        }
        if (mTitle != null) {
            mTextViewTitle.setText(mTitle);
        }
        // Example: if setOnNoListener was never given a label, mNo stays null and the button is
        // removed (GONE), leaving only the "yes" button. The "yes" button stays visible either way
        // and keeps its layout text.
        if (mNo != null) {
            mButtonNo.setText(mNo);
        } else {
            mButtonNo.setVisibility(View.GONE);
        }
        if (mYes != null) {
            mButtonYes.setText(mYes);
        }
    }

    private void setListener() {
        mButtonNo.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it acts while the dialog is still showing.
                if (mNoListener != null) {
                    mNoListener.onClick();
                }
                dismiss();
            }
        });
        mButtonYes.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mYesListener != null) {
                    mYesListener.onClick();
                }
                dismiss();
            }
        });
    }

    public interface OnNoClickListener {
        void onClick();
    }

    public interface OnYesClickListener {
        void onClick();
    }
}
