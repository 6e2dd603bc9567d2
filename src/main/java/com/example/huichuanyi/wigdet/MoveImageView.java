/*
 * An ImageView the user drags with one finger while it is held inside the screen bounds.
 * ACTION_DOWN records the raw touch point. Each ACTION_MOVE shifts all four edges by the raw
 * change since the last event, clamps them to the screen size and applies them with layout(). The
 * screen size is read in the constructor into static fields that all instances share.
 */
package com.example.huichuanyi.wigdet;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class MoveImageView extends ImageView {

    private int lastX = 0;
    private int lastY = 0;
    /**
     * These are static defaults, and every constructor overwrites them with the display size.
     */
    private static int screenWidth = 1080;
    private static int screenHeight = 1920;

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
        screenHeight = wm.getDefaultDisplay().getHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because view-relative coordinates would shift as
                // the view itself moves.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 偏移量
                int offsetX = (int) event.getRawX() - lastX;
                // Example: a touch moving from (500, 800) to (530, 790) gives offsets of +30 and
                // -10.
                int offsetY = (int) event.getRawY() - lastY;
                // 计算View最终的top、left、right、bottom坐标
                int left = getLeft() + offsetX;
                int top = getTop() + offsetY;
                int right = getRight() + offsetX;
                int bottom = getBottom() + offsetY;
                //判断操作后View是否在屏幕内
                if (left < 0){
                    right = getWidth();
                    left = 0;
                }
                // Example: with screenWidth 1080, a view 200 wide whose right edge reaches 1100 is
                // set to left 880, right 1080.
                if (right > screenWidth){
                    left = screenWidth - getWidth();
                    right = screenWidth;
                }
                if(top<0){
                    top = 0;
                    bottom = 0 + getHeight();
                }
                if(bottom  > screenHeight){
                    top = screenHeight - getHeight();
                    bottom = screenHeight;
                }
                layout(left,top,right,bottom);
                // Saving the current point makes the next offset relative to this event, not to
                // the first touch.
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Consuming every event, including ACTION_DOWN, is what keeps the ACTION_MOVE events
        // arriving.
        return true;
    }
}
