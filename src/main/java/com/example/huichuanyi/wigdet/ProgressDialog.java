/*
 * A dialog that shows the dialog_progress layout with the theme the caller passes in, and sets its
 * content in onCreate.
 */
package com.example.huichuanyi.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.example.huichuanyi.R;

public class ProgressDialog extends Dialog {

    private Context mContext;

    public ProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Inflated with no parent, then set as the dialog's content.
        View view = View.inflate(mContext, R.layout.dialog_progress, null);
        setContentView(view);
    }
}
