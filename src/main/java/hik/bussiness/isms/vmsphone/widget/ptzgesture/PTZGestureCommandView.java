/*
 * Turns touches on this view into pan-tilt-zoom commands. A one-finger drag is sorted into one of
 * eight direction positions and sent to OnArrowActionListener. A two-finger gesture becomes zoom
 * in or out, chosen by comparing finger spacing at press and at release, and is sent to
 * OnZoomActionListener. onTouchEvent first feeds the optional GestureDetector, then records each
 * pointer's down and up points, enters multi mode once two pointers appear, and runs the
 * one-finger logic only while that mode is off. Animations go through the parent's
 * showPtzActionAnimation, and closing animations are delayed with postDelayed.
 */
package hik.bussiness.isms.vmsphone.widget.ptzgesture;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 云台手势控制视图：单指滑动控制云台方向，双指缩放控制变倍<br/>
 */
public class PTZGestureCommandView extends PTZGestureAnimationView {
    /**
     * Delay in milliseconds before the closing direction animation runs after a quick release.
     */
    public final static int PTZ_DELAY_SPACE = 1000;
    public final static int ACTION_ZOOM_TIME = PTZ_DELAY_SPACE;

    /**
     * Minimum distance in raw screen pixels a finger must travel from mAnchor before a move is
     * turned into a direction.
     */
    private final static float ACTION_SPACE = 30;

    /**
     * Static and not final, so changing it affects every instance of this view.
     */
    public static long SWIPE_TIME = 200;

    /**
     * Point where the direction was last judged; it moves forward after each judged step, so the
     * direction follows the latest 30-pixel segment, not the whole drag.
     */
    private float[] mAnchor = new float[2];
    private float[] mCoordinate = new float[2];

    /**
     * -1 means no direction has been sent yet in the current drag.
     */
    private int mLastPosition = -1;

    private long mDownTime = -1;

    private OnArrowActionListener mArrowActionListener;

    private OnZoomActionListener mZoomActionListener;

    private GestureDetector mGestureDetector;

    private boolean mMultiTouchMode = false;

    /**
     * True while a direction command is open and still needs a closing onArrowAction call with
     * isEnd true.
     */
    private boolean mIsOpenedPtz = false;

    private boolean mIsAllowTouch = true;


    /**
     * Keyed by pointer id; its size at release tells which finger of a pair is lifting.
     */
    private SparseArray<TouchActionStruct> mTouchActionStructMap = new SparseArray<TouchActionStruct>();

    public PTZGestureCommandView(Context context) {
        super(context);
    }

    public PTZGestureCommandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PTZGestureCommandView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean result = true;

        int pointerCount = event.getPointerCount();
        int pointerIndex = event.getActionIndex();
        int actionID = event.getPointerId(pointerIndex);

        //调用缩放手势
        if (mGestureDetector != null) {
            // The detector gets every event, even when mIsAllowTouch is false.
            mGestureDetector.onTouchEvent(event);
        }

        if (!mIsAllowTouch) {
            return false;
        }


        TouchActionStruct upStruct = null;
        TouchActionStruct downStruct = null;

        // Masking strips the pointer index bits so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // their cases.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downStruct = new TouchActionStruct(actionID);
                downStruct.setDown(event.getX(pointerIndex), event.getY(pointerIndex));
                mTouchActionStructMap.put(actionID, downStruct);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                downStruct = new TouchActionStruct(actionID);
                downStruct.setDown(event.getX(pointerIndex), event.getY(pointerIndex));
                mTouchActionStructMap.put(actionID, downStruct);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                upStruct = mTouchActionStructMap.get(actionID);
                upStruct.setUp(event.getX(pointerIndex), event.getY(pointerIndex));

                // With two fingers down, the first to lift finds two entries and becomes
                // firstStruct; the last finds one and becomes secondStruct.
                if (2 == mTouchActionStructMap.size()) {
                    firstStruct = upStruct;
                } else if (1 == mTouchActionStructMap.size()) {
                    secondStruct = upStruct;
                }

                mTouchActionStructMap.remove(actionID);
                break;
            case MotionEvent.ACTION_CANCEL:
                upStruct = mTouchActionStructMap.get(actionID);
                upStruct.setUp(event.getX(pointerIndex), event.getY(pointerIndex));

                if (2 == mTouchActionStructMap.size()) {
                    firstStruct = upStruct;
                } else if (1 == mTouchActionStructMap.size()) {
                    secondStruct = upStruct;
                }


                mTouchActionStructMap.remove(actionID);
                // A cancel drops every tracked pointer, not just the one in this event.
                mTouchActionStructMap.clear();
                break;
            default:
                break;
        }

        // A second finger ends any open direction command: the listener gets isEnd true for the
        // last position and the animation closes.
        if (pointerCount >= 2) {
            setMultiMode(true);

            if (mIsOpenedPtz) {
                if (mArrowActionListener != null) {
                    mArrowActionListener.onArrowAction(mLastPosition, 4, true, false);
                }
                showPtzActionAnimation(getCommandIdByPosition(mLastPosition), true);
                mIsOpenedPtz = false;
            }

        }

        // While in multi mode the one-finger drag logic below is skipped, and the event is
        // reported as handled.
        if (isMultiMode()) {
            if (action == MotionEvent.ACTION_CANCEL) {
                setMultiMode(false);
                return true;
            }
            //不接受多点触控中新踩下的点
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                int eventPointCount = event.getPointerCount();

                // The count includes the lifting pointer, so this is reached on the final
                // ACTION_UP, after both structs have their up points.
                if (1 == eventPointCount) {

                    setMultiMode(false);
                    boolean isScaleUp;
                    double scaleDownSpace = calculateTwoPointerSpace(firstStruct.getDownPosition(), secondStruct.getDownPosition());
                    double scaleUpSpace = calculateTwoPointerSpace(firstStruct.getUpPosition(), secondStruct.getUpPosition());

                    // Example: fingers pressed 100 px apart and lifted 180 px apart give zoom in;
                    // equal spacing falls to zoom out.
                    if (scaleUpSpace > scaleDownSpace) {
                        isScaleUp = true;
                    } else {
                        isScaleUp = false;
                    }

                    if (mZoomActionListener != null) {
                        mZoomActionListener.onZoomAction(isScaleUp);
                    }

                    if (isScaleUp) {
                        // The zoom animation opens now; after ACTION_ZOOM_TIME the same animation
                        // closes and onCloseZoom is called.
                        showPtzActionAnimation(11, false);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPtzActionAnimation(11, true);
                                if (mZoomActionListener != null) {
                                    mZoomActionListener.onCloseZoom();
                                }
                            }
                        }, ACTION_ZOOM_TIME);
                    } else {
                        showPtzActionAnimation(12, false);
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPtzActionAnimation(12, true);
                                if (mZoomActionListener != null) {
                                    mZoomActionListener.onCloseZoom();
                                }
                            }
                        }, ACTION_ZOOM_TIME);
                    }

                }
            }

            return true;
        }


        // The unmasked action matches these cases only for single-pointer events, which are the
        // only ones reaching here outside multi mode.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mAnchor[0] = event.getRawX();
                mAnchor[1] = event.getRawY();
                mCoordinate[0] = event.getRawX();
                mCoordinate[1] = event.getRawY();

                mLastPosition = -1;
                mDownTime = System.currentTimeMillis();

                result = true;
                break;
            case MotionEvent.ACTION_MOVE:
                mCoordinate[0] = event.getRawX();
                mCoordinate[1] = event.getRawY();

                double space = calculateTwoPointerSpace(mAnchor, mCoordinate);

                if (space >= ACTION_SPACE) {
                    // The π/8 shift centres each 45° sector on its axis. Example: a 40 px move
                    // straight right gives arc 0, then 0.39 / 0.785, so position 0. Down gives 2,
                    // left gives 4, and up gives 6.
                    double arc = getArc(mAnchor, mCoordinate);
                    arc += Math.PI / 8;
                    int position = (int) ((arc % (Math.PI * 2)) / (Math.PI / 4));

                    // Further moves in the same sector send nothing; only a change of sector is
                    // reported.
                    if (mLastPosition != position) {
                        if (mArrowActionListener != null) {
                            mArrowActionListener.onArrowAction(position, 4, false, false);
                        }
                        mLastPosition = position;
                        showPtzActionAnimation(getCommandIdByPosition(mLastPosition), false);
                        mIsOpenedPtz = true;
                    }

                    mAnchor[0] = mCoordinate[0];
                    mAnchor[1] = mCoordinate[1];
                }

                result = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long upTime = System.currentTimeMillis();
                boolean isStop = false;
                // A release within SWIPE_TIME (200 ms) of the down sets isStop. The closing
                // animation is then delayed by PTZ_DELAY_SPACE. The delayed task uses the
                // mLastPosition taken when it is posted.
                if ((upTime - mDownTime) < SWIPE_TIME) {
                    isStop = true;
                }

                // If the drag never passed ACTION_SPACE, no command is open and the release counts
                // as a tap with a click sound.
                if (mIsOpenedPtz) {

                    if (mArrowActionListener != null) {
                        mArrowActionListener.onArrowAction(mLastPosition, 4, true, isStop);
                    }

                    if (isStop) {
                        final int lastPosition = mLastPosition;
                        postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPtzActionAnimation(getCommandIdByPosition(lastPosition), true);
                            }
                        }, PTZ_DELAY_SPACE);
                    } else {
                        showPtzActionAnimation(getCommandIdByPosition(mLastPosition), true);
                    }

                    mIsOpenedPtz = false;
                } else {
                    playSoundEffect(android.view.SoundEffectConstants.CLICK);
                }

                result = true;
                break;
        }

        return result;
    }


    /**
     * asin of |dy| / distance gives an angle from 0 to π/2, and the quadrant checks stretch it to
     * 0 up to 2π, turning clockwise on screen because y grows downward. The caller keeps the
     * distance at 30 or more, so the division is never by zero. Example: dx -30, dy -40 gives
     * distance 50 and asin 0.8 = 0.927, so π + 0.927 = 4.07 rad, which maps to position 5.
     */
    private double getArc(float[] anchor, float[] move) {
        double tempArc = calculateTwoPointerSpace(anchor, move);
        tempArc = Math.asin(Math.abs(move[1] - anchor[1]) / tempArc);

        if (move[0] > anchor[0] && move[1] >= anchor[1]) {
            //该象限保持原值
        } else if (move[0] <= anchor[0] && move[1] > anchor[1]) {
            tempArc = Math.PI - tempArc;
        } else if (move[0] < anchor[0] && move[1] <= anchor[1]) {
            tempArc = Math.PI + tempArc;
        } else if (move[0] >= anchor[0] && move[1] < anchor[1]) {
            tempArc = Math.PI * 2 - tempArc;
        }

        return tempArc;
    }


    /**
     * Straight-line distance between two points, computed in float.
     */
    private float calculateTwoPointerSpace(float[] a, float[] b) {
        float x = a[0] - b[0];
        float y = a[1] - b[1];
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * One pointer's press and release points, in view-local coordinates, unlike the raw screen
     * coordinates used for one-finger drags.
     */
    private class TouchActionStruct {
        private float[] mDown = new float[2];
        private float[] mUp = new float[2];
        private int mActionID;

        private TouchActionStruct(int actionID) {
            mActionID = actionID;
        }

        private void setDown(float x, float y) {
            mDown[0] = x;
            mDown[1] = y;
        }

        public void setUp(float x, float y) {
            mUp[0] = x;
            mUp[1] = y;
        }

        public float[] getDownPosition() {
            return mDown;
        }

        public float[] getUpPosition() {
            return mUp;
        }
    }


    /**
     * 多点触控是否处于启用状态，当只有一个点的时候同样处于禁用状态，为了避免手势重新处理本例对多点触控控制<br/>
     */
    public boolean isMultiMode() {
        return mMultiTouchMode;
    }

    /**
     * 是否开启多点触控模式<br/>
     */
    public void setMultiMode(boolean mode) {
        // onTouchEvent sets this when two or more pointers are seen and clears it on cancel or
        // when the last finger of a pinch lifts.
        mMultiTouchMode = mode;
    }

    public void setOnArrowActionListener(OnArrowActionListener l) {
        mArrowActionListener = l;
    }

    public interface OnArrowActionListener {
        /**
         * position is 0 to 7 when sent from onTouchEvent; isEnd marks the closing call; isStop is
         * true only when the release came within SWIPE_TIME of the press.
         */
        void onArrowAction(int position, int recordCommand, boolean isEnd, boolean isStop);
    }

    public interface OnZoomActionListener {
        void onZoomAction(boolean isScaleOut);//参数表示，是否是放大，否则就是缩小

        /**
         * Called ACTION_ZOOM_TIME after each onZoomAction, when the zoom animation closes.
         */
        void onCloseZoom();
    }

    /**
     * Kept between gestures and read when a pinch ends, so they hold the last pointers released.
     */
    private TouchActionStruct secondStruct;
    private TouchActionStruct firstStruct;


    public void setOnZoomActionListener(OnZoomActionListener onScaleActionListener) {
    this.mZoomActionListener = onScaleActionListener;
}

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.mGestureDetector = gestureDetector;
    }

    /**
     * When false, onTouchEvent still feeds the gesture detector but then returns false without
     * tracking anything.
     */
    public void setIsAllowTouch(boolean isAllowTouch) {
        this.mIsAllowTouch = isAllowTouch;
    }

}
