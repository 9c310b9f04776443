/*
 * Turns touches on the video surface into either fisheye PTZ callbacks or digital-zoom geometry.
 * onTouchEvent picks one path per event: fisheye mode with its listener wins, then a set zoom
 * listener, else default TextureView handling. The zoom path shares two rectangles, mOriginalRect
 * for the view bounds and mCurrentRect for the stretched picture. Each pinch or drag updates
 * mCurrentRect through zoomBy or moveBy, clamps it with keepInside, then reports both rectangles
 * to the zoom listener.
 */
package hik.common.isms.player.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import hik.common.isms.player.bean.CustomRect;

/**
 * The surface a video window plays on. With a zoom listener set, pinching and dragging zoom into
 * the picture (digital zoom); in fisheye PTZ mode, touches steer the fisheye correction.
 */
public class ISMSTextureView extends TextureView {

    /**
     * Upper bound of mScale; a pinch past it is reported and applied as 8.
     */
    private static final float MAX_SCALE = 8f;

    private OnZoomListener mOnZoomListener;
    private OnZoomScaleListener mOnZoomScaleListener;
    private OnFECPTZActionListener mOnFECPTZActionListener;
    private boolean mFECPTZMode;

    /**
     * The view's own bounds, and the bounds the picture is stretched to while zoomed.
     */
    private final CustomRect mOriginalRect = new CustomRect();
    private final CustomRect mCurrentRect = new CustomRect();
    /**
     * Current zoom factor, 1 for none; zoomBy sizes mCurrentRect as mOriginalRect's size times
     * this value.
     */
    private float mScale = 1f;

    private float mLastX;
    private float mLastY;
    /**
     * Finger distance when last measured; a new distance divided by it gives the pinch factor.
     */
    private float mLastSpan;
    private boolean mPinching;

    public ISMSTextureView(Context context) {
        super(context);
    }

    public ISMSTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ISMSTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting a listener starts digital zoom at 1x; clearing it ends zoom.
     */
    public void setOnZoomListener(OnZoomListener listener) {
        mOnZoomListener = listener;
        // resetZoom reads getWidth and getHeight, which are 0 before layout; handleZoom resets
        // again once it finds mOriginalRect empty.
        resetZoom();
    }

    public void setOnZoomScaleListener(OnZoomScaleListener listener) {
        mOnZoomScaleListener = listener;
    }

    public void setOnFECPTZActionListener(OnFECPTZActionListener listener) {
        mOnFECPTZActionListener = listener;
    }

    public void setFECPTZMode(boolean enable) {
        mFECPTZMode = enable;
    }

    private void resetZoom() {
        mScale = 1f;
        mOriginalRect.setValue(0, 0, getWidth(), getHeight());
        mCurrentRect.setValue(0, 0, getWidth(), getHeight());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both paths return true, so the view keeps receiving the whole gesture.
        if (mFECPTZMode && mOnFECPTZActionListener != null) {
            return handleFECPTZ(event);
        }
        if (mOnZoomListener != null) {
            return handleZoom(event);
        }
        return super.onTouchEvent(event);
    }

    private boolean handleFECPTZ(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPinching = false;
                mOnFECPTZActionListener.onFECPTZActionDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third finger ends it.
                mPinching = event.getPointerCount() == 2;
                mLastSpan = span(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPinching && event.getPointerCount() >= 2) {
                    float span = span(event);
                    // mLastSpan is not updated in this path, so scale and distance change are
                    // measured against the span when the second finger landed: 200 px then 300 px
                    // gives 1.5 and 100.
                    float scale = mLastSpan > 0 ? span / mLastSpan : 1f;
                    mOnFECPTZActionListener.onFECPTZActionMove(true, scale, span - mLastSpan,
                            event.getX(), event.getY());
                } else if (!mPinching) {
                    // Since ACTION_POINTER_UP is not handled here, mPinching stays set until the
                    // next ACTION_DOWN, and one-finger moves are dropped until then.
                    mOnFECPTZActionListener.onFECPTZActionMove(false, 0, 0, event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        return true;
    }

    private boolean handleZoom(MotionEvent event) {
        // Covers a listener set before layout, so zoom starts from the real view bounds.
        if (mOriginalRect.getWidth() <= 0) {
            resetZoom();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPinching = false;
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mPinching = true;
                    mLastSpan = span(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mPinching && event.getPointerCount() >= 2) {
                    float span = span(event);
                    if (mLastSpan > 0) {
                        // Zooms about the midpoint of the first two fingers; mLastSpan then moves
                        // on, so each move applies only the change since the last one (300 px
                        // after 250 px gives 1.2).
                        zoomBy(span / mLastSpan, (event.getX(0) + event.getX(1)) / 2,
                                (event.getY(0) + event.getY(1)) / 2);
                    }
                    mLastSpan = span;
                } else if (!mPinching && mScale > 1f) {
                    moveBy(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting a finger ends the pinch, so the remaining finger pans instead of
                // zooming.
                mPinching = false;
                break;
            default:
                break;
        }
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The scale listener hears the proposed scale even below 1, which is then refused without
        // moving the picture.
        float newScale = Math.min(MAX_SCALE, mScale * factor);
        if (mOnZoomScaleListener != null) {
            mOnZoomScaleListener.onZoomScale(newScale);
        }
        if (newScale < 1f) {
            return;
        }
        float ratio = newScale / mScale;
        mScale = newScale;
        // Scales the focus-to-edge distance so the focus point stays put: at 1x, focus (100, 50)
        // on a 400 x 300 view, factor 2 gives left -100, top -50 and an 800 x 600 rectangle.
        float left = focusX - (focusX - mCurrentRect.getLeft()) * ratio;
        float top = focusY - (focusY - mCurrentRect.getTop()) * ratio;
        mCurrentRect.setValue(left, top, left + mOriginalRect.getWidth() * mScale,
                top + mOriginalRect.getHeight() * mScale);
        keepInside();
        notifyZoom();
    }

    private void moveBy(float dx, float dy) {
        mCurrentRect.setValue(mCurrentRect.getLeft() + dx, mCurrentRect.getTop() + dy,
                mCurrentRect.getRight() + dx, mCurrentRect.getBottom() + dy);
        keepInside();
        notifyZoom();
    }

    /**
     * The zoomed picture always covers the whole view.
     */
    private void keepInside() {
        // Shifts the rectangle back so no edge of the view is left uncovered: a drag leaving left
        // at 20 gives dx -20.
        float dx = 0;
        float dy = 0;
        if (mCurrentRect.getLeft() > mOriginalRect.getLeft()) {
            dx = mOriginalRect.getLeft() - mCurrentRect.getLeft();
        } else if (mCurrentRect.getRight() < mOriginalRect.getRight()) {
            dx = mOriginalRect.getRight() - mCurrentRect.getRight();
        }
        if (mCurrentRect.getTop() > mOriginalRect.getTop()) {
            dy = mOriginalRect.getTop() - mCurrentRect.getTop();
        } else if (mCurrentRect.getBottom() < mOriginalRect.getBottom()) {
            dy = mOriginalRect.getBottom() - mCurrentRect.getBottom();
        }
        mCurrentRect.setValue(mCurrentRect.getLeft() + dx, mCurrentRect.getTop() + dy,
                mCurrentRect.getRight() + dx, mCurrentRect.getBottom() + dy);
    }

    private void notifyZoom() {
        if (mOnZoomListener != null) {
            mOnZoomListener.onZoomChange(mOriginalRect, mCurrentRect);
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1; every caller has at least two pointers here.
     */
    private static float span(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public interface OnZoomListener {
        /**
         * @param originRect the view's bounds
         * @param curRect    the bounds the picture is stretched to
         */
        void onZoomChange(CustomRect originRect, CustomRect curRect);
    }

    public interface OnZoomScaleListener {
        void onZoomScale(float scale);
    }

    public interface OnFECPTZActionListener {
        void onFECPTZActionDown(float xRatio, float yRatio);

        /**
         * A one-finger drag passes false and the finger's position; a pinch passes true, the
         * scale and the change in finger distance.
         */
        void onFECPTZActionMove(boolean isFirstDown, float deltaX, float deltaY, float startX,
                float startY);
    }
}
