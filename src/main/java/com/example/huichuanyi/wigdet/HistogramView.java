/*
 * Draws a horizontal bar: a light grey rounded track across the padded width, and a coloured
 * rounded bar over the left fraction of it. setProgress clamps the fraction to 0–1 and keeps it
 * for getProgress. It then either animates mDrawnProgress from 0 up to that value or sets it at
 * once. onDraw reads only mDrawnProgress, so while the animation runs the painted length trails
 * the stored value. setAnim affects only later setProgress calls. The height defaults to 12dp.
 */
package com.example.huichuanyi.wigdet;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 统计页的横向柱条：浅灰底槽上画一根占宽度 progress（0–1）的彩色柱，可带从 0 长出来的动画。
 */
public class HistogramView extends View {

    /**
     * Milliseconds, as ValueAnimator.setDuration expects.
     */
    private static final long ANIM_DURATION = 1000;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for both the track and the bar on every draw, so onDraw allocates nothing.
     */
    private final RectF mRect = new RectF();
    private boolean mAnim = true;
    /**
     * The clamped target that getProgress reports.
     */
    private double mProgress;
    /**
     * The fraction onDraw actually paints; animation frames move it toward mProgress.
     */
    private float mDrawnProgress;
    private ValueAnimator mAnimator;

    public HistogramView(Context context) {
        this(context, null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint.setColor(Color.parseColor("#EEEEEE"));
        mRatePaint.setColor(Color.parseColor("#01aeae"));
    }

    public void setAnim(boolean anim) {
        this.mAnim = anim;
    }

    /**
     * 柱长占整宽的比例；小于 0、非数字按 0，大于 1 按 1。
     */
    public void setProgress(double progress) {
        // NaN needs its own test: it fails both the < 0 and the > 1 comparisons, so it would
        // otherwise pass through unchanged. Examples: -0.2 becomes 0, and 1.5 becomes 1.
        if (Double.isNaN(progress) || progress < 0) progress = 0;
        if (progress > 1) progress = 1;
        mProgress = progress;
        // Stops an earlier growth so its frames cannot overwrite mDrawnProgress after the new
        // value is set.
        if (mAnimator != null) mAnimator.cancel();
        if (mAnim && progress > 0) {
            // Growth always starts from 0, not from the length drawn now; setProgress(0.4) grows
            // from 0 to 0.4 over one second.
            mAnimator = ValueAnimator.ofFloat(0f, (float) progress);
            mAnimator.setDuration(ANIM_DURATION);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mDrawnProgress = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else {
            // Used when animation is off, and for 0, where there is nothing to grow.
            mDrawnProgress = (float) progress;
            invalidate();
        }
    }

    public double getProgress() {
        return mProgress;
    }

    /**
     * 柱的颜色，如 "#01aeae"。
     */
    public void setRateBackgroundColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        mRatePaint.setColor(Color.parseColor(color));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 12dp in pixels; at density 2 this is 24px.
        int defaultHeight = (int) (12 * getResources().getDisplayMetrics().density);
        // EXACTLY takes the given size, AT_MOST caps the default (a limit of 20px against 24 gives
        // 20), and UNSPECIFIED takes the default.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST
                ? Math.min(defaultHeight, MeasureSpec.getSize(heightMeasureSpec)) : defaultHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Padding can leave no room; drawing is skipped then.
        if (width <= 0 || height <= 0) return;
        // A radius of half the height makes both ends semicircular.
        float radius = height / 2f;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);
        if (mDrawnProgress > 0) {
            // With a width of 300 and mDrawnProgress of 0.4, the bar ends 120px right of the left
            // padding.
            mRect.set(left, top, left + width * mDrawnProgress, top + height);
            canvas.drawRoundRect(mRect, radius, radius, mRatePaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the animator from invalidating a view that has left the
        // window.
        if (mAnimator != null) mAnimator.cancel();
        super.onDetachedFromWindow();
    }
}
