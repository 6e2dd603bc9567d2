/*
 * Dialog that loads an image from a URL through GlideUtils and shows a share button that calls
 * back to the caller. The URL and listener are stored by setters and used when onCreate runs, so
 * they must be set before the first show. Touching outside the dialog cancels it.
 */
package com.example.huichuanyi.wigdet;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.huichuanyi.R;
import com.example.huichuanyi.util.glide.GlideUtils;

public class ShareCollocationDialog extends Dialog {

    private Context mContext;
    private ImageView ivImage;
    private ImageView ivShare;
    private String mUrl;
    private OnYesClickListener mYesListener;

    public void setOnYesListener(OnYesClickListener listener) {
        mYesListener = listener;
    }

    /**
     * A null path keeps the previous URL.
     */
    public void setImageUrl(String path) {
        if (path != null) {
            mUrl = path;
        }
    }

    public ShareCollocationDialog(Context context) {
        super(context, R.style.ShareCollocationDialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share_collocation);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
        setListener();
    }

    private void initView() {
        ivImage = findViewById(R.id.iv_share_image);
        ivShare = findViewById(R.id.iv_share_do);
    }

    private void initData() {
        // mUrl is read only here, during onCreate, so a URL set after the first show is not
        // loaded.
        GlideUtils.loadNormal(mContext, mUrl, ivImage, R.drawable.error_bg);
    }

    private void setListener() {
        ivShare.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike HintDialog, the dialog stays open after a share tap, so closing it is up
                // to the listener.
                if (mYesListener != null) {
                    mYesListener.onClick();
                }
            }
        });
    }

    public interface OnYesClickListener {
        void onClick();
    }
}
