/*
 * The view's height is split into 27 equal rows for A–Z and '#'. onTouchEvent maps the finger's y
 * position to a row and stores it in mCurrentIndex. That index drives both the highlighted redraw
 * in onDraw and the listener calls. The view consumes down, move, up and cancel events itself, so
 * a gesture that starts on the bar stays with it.
 */
package com.example.huichuanyi.wigdet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引栏：竖排 A–Z 和 #。手指按下或滑到某个字母时回调 onCharIndexChanged
 * 和 onCharIndexSelected（该字母）；抬起时回调 onCharIndexSelected(null)。
 */
public class CharIndexView extends View {

    /**
     * Letters first and '#' last, the same order CNPinyin sorts groups in, so rows line up with
     * the list's group order.
     */
    private static final char[] CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".toCharArray();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is on the bar; 0 to 26 is the touched row.
     */
    private int mCurrentIndex = -1;
    private OnCharIndexChangedListener mListener;

    public CharIndexView(Context context) {
        this(context, null);
    }

    public CharIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // 12sp is converted to pixels using scaledDensity, so the letters follow the user's
        // font-size setting.
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnCharIndexChangedListener(OnCharIndexChangedListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width rule: EXACTLY uses the given size; AT_MOST takes the smaller of 24dp and the
        // limit; UNSPECIFIED uses 24dp.
        int defaultWidth = (int) (24 * getResources().getDisplayMetrics().density);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : Math.min(defaultWidth, MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST
                ? MeasureSpec.getSize(widthMeasureSpec) : defaultWidth);
        // The height is whatever the parent offers; getSuggestedMinimumHeight only reflects a
        // background or minHeight.
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A light translucent backdrop shows while a finger is on the bar.
        if (mCurrentIndex >= 0) canvas.drawColor(Color.parseColor("#22000000"));
        // Example: a height of 540 px gives rows of 20 px, so 'C' (index 2) covers 40 to 60.
        float itemHeight = (float) getHeight() / CHARS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // ascent is negative and descent is positive, so subtracting their average centres each
        // glyph vertically in its row.
        float baselineOffset = itemHeight / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < CHARS.length; i++) {
            // The touched row is drawn in the highlight colour, every other row in grey.
            mPaint.setColor(i == mCurrentIndex ? Color.parseColor("#AC0000") : Color.parseColor("#666666"));
            canvas.drawText(String.valueOf(CHARS[i]), getWidth() / 2f, itemHeight * i + baselineOffset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int height = getHeight();
                if (height <= 0) return true;
                // Example: height 540 and y 45 give 45 / 540 × 27 = 2.25, which becomes index 2,
                // 'C'.
                int index = (int) (event.getY() / height * CHARS.length);
                // Clamping keeps a finger dragged above or below the bar on 'A' or '#'.
                index = Math.max(0, Math.min(CHARS.length - 1, index));
                // The listeners fire only when the row changes, not on every move event.
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onCharIndexChanged(CHARS[index]);
                        mListener.onCharIndexSelected(String.valueOf(CHARS[index]));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 removes the backdrop and the highlight on the next draw.
                mCurrentIndex = -1;
                invalidate();
                // The null also comes on ACTION_CANCEL, so the listener learns the selection ended
                // even when the gesture is taken away.
                if (mListener != null) mListener.onCharIndexSelected(null);
                return true;
            default:
                // Other actions, such as extra pointers, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    public interface OnCharIndexChangedListener {
        /**
         * 手指所在的字母变了。
         */
        void onCharIndexChanged(char aChar);

        /**
         * 正在选的字母；手指离开索引栏时为 null。
         */
        void onCharIndexSelected(String s);
    }
}
