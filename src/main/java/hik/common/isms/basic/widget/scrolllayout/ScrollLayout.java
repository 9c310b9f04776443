/*
 * Positions are stored as negative scrollY: the content moves down by -scrollY pixels. A drag is
 * intercepted once it passes the touch slop, and onTouchEvent then follows the finger within the
 * allowed range. On release, settle picks a target and status, and starts the Scroller.
 * computeScroll feeds each animated frame through scrollTo and calls finish once the animation
 * ends. Every move, whether from a drag or an animation, passes through scrollTo, which reports
 * progress and the content offset to the listener.
 */
package hik.common.isms.basic.widget.scrolllayout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A panel that the user drags up and down between two positions: OPENED, where its content
 * starts maxOffset pixels below its top (half screen), and CLOSED, where the content fills it.
 * Progress goes from 0 (opened) to 1 (closed). EXIT is reported when the panel is dragged down
 * past the exit offset.
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT,
        OPENED,
        CLOSED
    }

    public interface OnScrollChangedListener {
        void onScrollProgressChanged(float progress);

        void onScrollFinished(Status currentStatus);

        void onChildScroll(int top);
    }

    private static final int SETTLE_DURATION = 250;

    private final Scroller mScroller;
    private final int mTouchSlop;
    private OnScrollChangedListener mListener;
    private int mMaxOffset;
    private int mExitOffset;
    private boolean mEnable = true;
    private boolean mAllowScrollTo = true;
    private Status mStatus = Status.CLOSED;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    /**
     * Non-null only while a settle animation is running. It is reported once and then cleared by
     * finish.
     */
    private Status mPendingStatus;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        mListener = listener;
    }

    public void setMaxOffset(int maxOffset) {
        // Negative values are clamped to 0. With 0, no progress is reported and a release always
        // closes the panel.
        mMaxOffset = Math.max(0, maxOffset);
    }

    public void setExitOffset(int exitOffset) {
        mExitOffset = Math.max(0, exitOffset);
    }

    /** Lets the user drag the panel, or not. */
    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    /** Whether scrollTo from code moves the panel. */
    public void setAllowScrollTo(boolean allow) {
        mAllowScrollTo = allow;
    }

    /** Puts the panel at the opened position at once. */
    public void setToOpen() {
        // Stops any running settle. Because finish clears the pending status, that earlier target
        // is never reported.
        mScroller.forceFinished(true);
        scrollTo(0, -mMaxOffset);
        finish(Status.OPENED);
    }

    /** Moves the panel to the opened position. */
    public void scrollToOpen() {
        settle(-mMaxOffset, Status.OPENED);
    }

    @Override
    public void scrollTo(int x, int y) {
        // Drags and settle frames are blocked here as well. computeScroll still finishes a settle
        // when its Scroller ends, so the status can change without the panel moving.
        if (!mAllowScrollTo) {
            return;
        }
        super.scrollTo(x, y);
        if (mMaxOffset > 0 && mListener != null) {
            // Worked example with maxOffset 600: y = -600 gives 0 (opened), y = -300 gives 0.5,
            // and y = 0 gives 1 (closed). Past the open position, such as y = -800, the value is
            // clamped to 0.
            float progress = 1f + (float) y / mMaxOffset;
            mListener.onScrollProgressChanged(Math.max(0f, Math.min(1f, progress)));
        }
        if (mListener != null) {
            mListener.onChildScroll(-y);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            // Schedules another computeScroll so the animation keeps advancing frame by frame.
            postInvalidate();
        } else if (mPendingStatus != null) {
            finish(mPendingStatus);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes over only after the vertical movement passes the touch slop. Resetting
                // mLastY here means the first drag step does not jump by the slop distance.
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mEnable) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // A down event reaches this point only when no child took it. Returning true keeps
                // the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger down 30 px lowers scrollY by 30, which shifts the content
                // down.
                int target = (int) (getScrollY() - (event.getY() - mLastY));
                // Keeps scrollY within [-max(maxOffset, exitOffset), 0]. For example, with max 600
                // and exit 900 the range is -900 to 0.
                scrollTo(0, Math.max(-Math.max(mMaxOffset, mExitOffset), Math.min(0, target)));
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                int offset = -getScrollY();
                // Example with max 600 and exit 900: an offset above 750 exits, above 300 opens,
                // and anything else closes. If exitOffset is not greater than maxOffset, EXIT is
                // never chosen.
                if (mExitOffset > mMaxOffset && offset > (mMaxOffset + mExitOffset) / 2) {
                    settle(-mExitOffset, Status.EXIT);
                } else if (offset > mMaxOffset / 2) {
                    settle(-mMaxOffset, Status.OPENED);
                } else {
                    settle(0, Status.CLOSED);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void settle(int targetY, Status status) {
        // Stops any running animation so the new one starts from the current position, and its
        // status replaces the pending one.
        mScroller.forceFinished(true);
        int dy = targetY - getScrollY();
        if (dy != 0) {
            mPendingStatus = status;
            mScroller.startScroll(0, getScrollY(), 0, dy, SETTLE_DURATION);
            invalidate();
        } else {
            // With no distance to travel, computeScroll would never finish, so the status is
            // reported at once.
            finish(status);
        }
    }

    private void finish(Status status) {
        mPendingStatus = null;
        mStatus = status;
        if (mListener != null) {
            mListener.onScrollFinished(status);
        }
    }
}
