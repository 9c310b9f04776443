/*
 * Lets a vertical scroll view take over a touch gesture from its children as soon as the finger
 * has moved vertically farther than the system touch slop. The down position is recorded in raw
 * screen coordinates. Each move is compared against that position, and the interception decision
 * is made from the vertical distance alone.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class AnsonScrollView extends ScrollView {

    private static final String TAG = "FLEXIBLESCROLLVIEW";

    private static final float MOVE_FACTOR = 0.5f;
    private static final int ANIM_TIME = 300;

    private View contentView;
    private float startY;
    private Rect originalRect = new Rect();
    private boolean canPullDown = false;
    private boolean canPullUp = false;
    private boolean isMoved = false;
    private int mDownX;
    private int mDownY;
    /**
     * Per-device minimum travel in pixels before a move counts as a scroll; each constructor reads
     * it from ViewConfiguration.
     */
    private int mTouchSlop;


    public AnsonScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AnsonScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalScrollBarEnabled(false);
    }

    public AnsonScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setVerticalScrollBarEnabled(false);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are screen-based, so the measured distance does not shift when
                // the scroll view itself scrolls its content.
                mDownX = (int) ev.getRawX();
                mDownY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 纵向移动超过最小滑动距离时拦截事件
                int moveY = (int) ev.getRawY();
                // Example: with a slop of 24, down at y=100 and a move to y=130 gives 30 > 24, so
                // the view intercepts and the child receives a cancel. Horizontal travel is never
                // checked.
                if (Math.abs(moveY - mDownY) > mTouchSlop) {
                    return true;
                }
        }
        // Below the slop, and for every other action, ScrollView's own interception rules decide.
        return super.onInterceptTouchEvent(ev);
    }
}
