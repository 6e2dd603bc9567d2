/*
 * An empty-state view that inflates its layout into itself and lets callers change the hint text.
 * All three constructors chain to the last one, which runs init.
 */
package com.example.huichuanyi.wigdet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.huichuanyi.R;

public class NoDataView extends LinearLayout {

    private Context mContext;
    private TextView tvHintMsg;

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout as children of this LinearLayout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_no_data, this);
        tvHintMsg = view.findViewById(R.id.tv_no_data_hint);
    }

    public void setHintMsg(String hintMsg) {
        // Guards against init not having found the hint view.
        if (tvHintMsg == null) {
            return;
        }
        tvHintMsg.setText(hintMsg);
    }
}
