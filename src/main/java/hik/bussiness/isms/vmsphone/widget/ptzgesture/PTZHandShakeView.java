/*
 * Draws a round joystick and turns drags of its knob into pan and tilt direction commands for a
 * registered callback. Touch events go through onTouchEvent to the down, move and up handlers.
 * These share the knob position, the section last sent and a flag that says a start command was
 * posted. A start command is posted to the view's queue each time the drag enters a new section
 * far enough from the center. A stop command follows 500 ms after release. onMeasure sets the
 * geometry, onAttachedToWindow loads the bitmaps that onDraw needs, and onDetachedFromWindow
 * recycles them.
 */
package hik.bussiness.isms.vmsphone.widget.ptzgesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.R;

/**
 * Description:云台控制摇杆
 */

public class PTZHandShakeView extends FrameLayout {
    private static final String TAG = "PTZHandShakeView";
    // 中心
    private static final int CENTER = 0;
    // 右
    private static final int RIGHT = 1;
    // 右下
    private static final int RIGHT_DOWN = 2;
    // 下
    private static final int DOWN = 3;
    // 左下
    private static final int LEFT_DOWN = 4;
    // 左
    private static final int LEFT = 5;
    // 左上
    private static final int LEFT_UP = 6;
    // 上
    private static final int UP = 7;
    // 右上
    private static final int RIGHT_UP = 8;
    /**
     * Minimum travel, in pixels, from the down point before a move is acted on. The test is
     * strictly greater, so a move to (mDownX + 12, mDownY + 16) is exactly 20 away and is ignored.
     */
    private static final float ACTION_SPACE = 20;

    /**
     * 按下去的位置在内圆里面
     */
    private boolean mDownPointInInnerCircle = false;


    /**
     * 内圆球是否被推到了边缘
     */
    private boolean mInnerCircleIsTouchToOuter;

    /**
     * 每一次滑动到哪一个象限
     */
    private int mLastSection = 0;

    /**
     * Half the measured width and height, recomputed on every onMeasure; onDraw uses them to place
     * the background bitmap.
     */
    private int mViewCenterY;
    private int mViewCenterX;
    /**
     * 按下去的位置的x
     */
    private int mDownX;
    /**
     * 按下去的位置的Y
     */
    private int mDownY;

    /**
     * May be null; every send checks it at run time, so commands are dropped while no callback is
     * set.
     */
    private PTZHandsShakeCallBack mCallBack = null;

    /**
     * 内圆点的最大移动距离
     */
    private double mMaxDistance;

    /**
     * 中心圆与大的圆的差值
     */
    private float mInnerCircleDistance;

    /**
     * Knob center in view pixels. It starts at the view center, follows the finger during a drag,
     * is pulled back to the rim when dragged too far, and returns to the center on release.
     */
    private int mInnerCircleCenterX = 0;

    private int mInnerCircleCenterY = 0;

    /**
     * 内圆直径
     */
    private static final int INNER_DIAMETER = 68;

    /**
     * 背景图宽度
     */
    private static final int BG_WIDTH = 174;

    /**
     * 当前摇杆所在象限 限位
     */
    private int mCurSection;

    /**
     * 发送开始云台控制
     */
    private boolean mStartPTZDirectionCmd;

    /**
     * Reads mCurSection when it runs, not when it is posted, so it sends the section chosen by the
     * latest move that posted it.
     */
    private Runnable startPTZDirectionCmdRunnable = new Runnable() {

        @Override
        public void run() {
            if (mCallBack != null) {
                GLog.d(TAG, "onActionMove::"+mCurSection);
                mCallBack.startPTZDirectionCmd(getCmd(mCurSection));
            }
        }
    };

    /**
     * One paint is used for every bitmap draw and is also passed to setLayerType in the
     * constructor.
     */
    private final Paint mPaintDirection = new Paint();
    /**
     * Scaled background, drawn only while the knob is held at the rim.
     */
    private Bitmap mBottomBitmap;

    /**
     * 圆球中心图标
     */
    private Bitmap mCenterCircleBitmap;
    /**
     * Scaled highlight image, also drawn only while the knob is at the rim; it is offset slightly
     * from the view center, away from the knob.
     */
    private Bitmap mHonerBitmap;

    public PTZHandShakeView(Context context) {
        this(context, null);
    }

    public PTZHandShakeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTZHandShakeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Renders the view into a hardware layer using mPaintDirection.
        setLayerType(View.LAYER_TYPE_HARDWARE, mPaintDirection);
    }

    /**
     * Returns a copy of origin scaled by ratio on both axes and recycles origin afterwards, so
     * callers must use only the returned bitmap. A null input gives null.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int height = origin.getHeight();
        int width = origin.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        if (!origin.isRecycled()) {
            origin.recycle();
        }
        return newBM;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the sizes from the measure specs rather than getWidth, because the layout has not
        // yet assigned a size at this point.
        this.mViewCenterX = MeasureSpec.getSize(widthMeasureSpec) / 2;
        this.mViewCenterY = MeasureSpec.getSize(heightMeasureSpec) / 2;
        // The knob's travel limit scales with half the width. For a width of 348, half is 174 and
        // the limit comes to about 106 px.
        mMaxDistance = ((MeasureSpec.getSize(widthMeasureSpec) / 2.0) * 0.6091954112052917);
        mMaxDistance = (MeasureSpec.getSize(widthMeasureSpec) / 2.0) * 0.6091954112052917;
        // Radius around the center where a press may grab the knob. For a width of 348 this is 348
        // * 68 / 348 = 68 px.
        mInnerCircleDistance = MeasureSpec.getSize(widthMeasureSpec) * INNER_DIAMETER / 348f;
        // Each measure pass puts the knob back at the center.
        mInnerCircleCenterX = mViewCenterX;
        mInnerCircleCenterY = mViewCenterY;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The background and highlight appear only while a drag is clamped at the rim; otherwise
        // only the arrows and the knob are drawn.
        if (mInnerCircleIsTouchToOuter) {
            canvas.drawBitmap(mBottomBitmap, mViewCenterX - mBottomBitmap.getWidth() / 2f, mViewCenterY - mBottomBitmap.getHeight() / 2f, mPaintDirection);
            // When the width is twice mViewCenterX, this gives center - 0.15 * (knob - center).
            // For center 174 and knob 280, that is 174 - 15.9 = 158.1, so the highlight sits just
            // opposite the knob.
            float tempX = getWidth() - mInnerCircleCenterX - (mViewCenterX - mInnerCircleCenterX) * 0.85f;
            float tempY = getHeight() - mInnerCircleCenterY - (mViewCenterY - mInnerCircleCenterY) * 0.85f;
            canvas.drawBitmap(mHonerBitmap, tempX - mHonerBitmap.getWidth() / 2f, tempY - mHonerBitmap.getHeight() / 2f, mPaintDirection);
        }
        // Draws the arrows before the knob so the knob is painted over them.
        drawableDirectionBitmap(canvas);
        canvas.drawBitmap(mCenterCircleBitmap, mInnerCircleCenterX - mCenterCircleBitmap.getWidth() / 2f, mInnerCircleCenterY - mCenterCircleBitmap.getHeight() / 2f, mPaintDirection);
        super.onDraw(canvas);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loads the bitmaps on every attach, replacing any that were recycled on an earlier
        // detach. onDraw depends on them being non-null.
        mBottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vmsphone_img_ptz_control_bg2_skin);
        mBottomBitmap = scaleBitmap(mBottomBitmap, 0.9411765f);
        mCenterCircleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vmsphone_img_ptz_control_pole);
        mHonerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.vmsphone_img_ptz_control_bg3);
        mHonerBitmap = scaleBitmap(mHonerBitmap, 0.9411765f);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycles all three bitmaps. The view must not draw again until a new attach reloads
        // them.
        mBottomBitmap.recycle();
        mCenterCircleBitmap.recycle();
        mHonerBitmap.recycle();
    }

    private void drawableDirectionBitmap(Canvas canvas) {
        int viewWidth = canvas.getWidth();
        int viewHeight = canvas.getHeight();
        BitmapDrawable bitmapDrawableUp = null;
        BitmapDrawable bitmapDrawableDown = null;
        BitmapDrawable bitmapDrawableLeft = null;
        BitmapDrawable bitmapDrawableRight = null;
        // Chooses the selected arrow images from the section last sent. Diagonal sections select
        // two arrows (for example, LEFT_UP selects left and up), and CENTER selects none.
        switch (mLastSection) {
            case UP:
                bitmapDrawableUp = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_up_black_sel_24_skin);
                break;
            case DOWN:
                bitmapDrawableDown = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_down_black_sel_24_skin);
                break;
            case LEFT:
                bitmapDrawableLeft = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_left_black_sel_24_skin);
                break;
            case RIGHT:
                bitmapDrawableRight = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_right_black_sel_24_skin);
                break;
            case LEFT_UP:
                bitmapDrawableLeft = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_left_black_sel_24_skin);
                bitmapDrawableUp = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_up_black_sel_24_skin);
                break;
            case LEFT_DOWN:
                bitmapDrawableLeft = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_left_black_sel_24_skin);
                bitmapDrawableDown = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_down_black_sel_24_skin);
                break;
            case RIGHT_DOWN:
                bitmapDrawableRight = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_right_black_sel_24_skin);
                bitmapDrawableDown = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_down_black_sel_24_skin);
                break;
            case RIGHT_UP:
                bitmapDrawableRight = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_right_black_sel_24_skin);
                bitmapDrawableUp = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_up_black_sel_24_skin);
                break;

        }
        // Each arrow not selected by the switch falls back to its normal image.
        if (bitmapDrawableUp == null) {
            bitmapDrawableUp = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable.vmsphone_ic_ptz_control_arrow_up_black_nor_24);
        }
        if (bitmapDrawableDown == null) {
            bitmapDrawableDown = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable
                    .vmsphone_ic_ptz_control_arrow_down_black_nor_24);
        }
        if (bitmapDrawableLeft == null) {
            bitmapDrawableLeft = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable
                    .vmsphone_ic_ptz_control_arrow_left_black_nor_24);
        }
        if (bitmapDrawableRight == null) {
            bitmapDrawableRight = (BitmapDrawable) ContextCompat.getDrawable(getContext(), R.drawable
                    .vmsphone_ic_ptz_control_arrow_right_black_nor_24);
        }
        // Draws each arrow 10 px inside its edge and centers it along that edge.
        if (bitmapDrawableUp != null) {
            int width = bitmapDrawableUp.getIntrinsicWidth();
            canvas.drawBitmap(bitmapDrawableUp.getBitmap(), viewWidth / 2.0f - width / 2.0f, 10, mPaintDirection);
        }
        // The down arrow is drawn 10 px above the bottom edge. Its vertical offset uses the right
        // arrow's intrinsic height, and it is drawn only when both drawables loaded.
        if (bitmapDrawableDown != null && bitmapDrawableRight != null) {
            int height = bitmapDrawableRight.getIntrinsicHeight();
            int width = bitmapDrawableDown.getIntrinsicWidth();
            canvas.drawBitmap(bitmapDrawableDown.getBitmap(), viewWidth / 2.0f - width / 2.0f, viewHeight - height - 10, mPaintDirection);
        }
        if (bitmapDrawableLeft != null) {
            int height = bitmapDrawableLeft.getIntrinsicHeight();
            canvas.drawBitmap(bitmapDrawableLeft.getBitmap(), 10, viewHeight / 2.0f - height / 2.0f, mPaintDirection);
        }
        if (bitmapDrawableRight != null) {
            int height = bitmapDrawableRight.getIntrinsicHeight();
            int width = bitmapDrawableRight.getIntrinsicWidth();
            canvas.drawBitmap(bitmapDrawableRight.getBitmap(), viewWidth - width - 10, viewHeight / 2.0f - height / 2.0f, mPaintDirection);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // The section is computed for every event, relative to the current view center; only
        // ACTION_MOVE uses it.
        int curSection = getSection(x - getWidth() / 2f, y - getHeight() / 2f);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                onActionMove(x, y, curSection);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onActionUp();
                break;
            default:
                break;
        }
        // Consumes every event so that the move, up and cancel events of the same gesture keep
        // arriving here.
        return true;
    }

    /**
     * down 操作
     *
     * @param x
     * @param y
     */
    private void onActionDown(float x, float y) {
        // Straight-line distance from the press to the view center.
        double distance = Math.sqrt((x - getWidth() / 2.0) * (x - getWidth() / 2.0) + (y - getHeight() / 2.0) * (y - getHeight() / 2.0));
        // A press outside the grab radius leaves the drag disabled, so the following moves do
        // nothing. For a width of 348, a press 70 px from the center is rejected and one 60 px
        // away is accepted.
        if (distance > mInnerCircleDistance) {
            mDownPointInInnerCircle = false;
        } else {
            GLog.d(TAG, "onActionDown");
            mInnerCircleIsTouchToOuter = false;
            mDownPointInInnerCircle = true;
            // Clearing the last section ensures the first qualifying move always differs from it
            // and sends a start command.
            mLastSection = 0;
            mDownX = (int) x;
            mDownY = (int) y;
        }
    }

    /**
     * 触摸滑动操作
     *
     * @param x
     * @param y
     * @param curSection 当前象限
     */
    private void onActionMove(float x, float y, int curSection) {
        if (mDownPointInInnerCircle) {
            // Moves within ACTION_SPACE of the press point change nothing, including the knob
            // position.
            if (calculateTwoPointerSpace(x, y, mDownX, mDownY) > ACTION_SPACE) {
                mInnerCircleIsTouchToOuter = false;
                //当前点到中心点的距离
                double distanceToCenterPoint = Math.sqrt((x - getWidth() / 2f) * (x - getWidth() / 2F) +
                        (y - getHeight() / 2f) * (y - getHeight() / 2F));
                //距离超过一半且方向改变时发送云台移动指令
                if (mCallBack != null && mLastSection != curSection && distanceToCenterPoint >= mMaxDistance / 2.0) {
                    // Marks that a start was posted, so onActionUp knows to send the matching
                    // stop.
                    mStartPTZDirectionCmd = true;
                    mCurSection = curSection;
                    // Removing before posting keeps at most one start runnable pending, so quick
                    // section changes send only the latest section.
                    removeCallbacks(startPTZDirectionCmdRunnable);
                    post(startPTZDirectionCmdRunnable);
                    mLastSection = curSection;
                }
                // Before clamping, the knob follows the finger exactly.
                mInnerCircleCenterX = (int) x;
                mInnerCircleCenterY = (int) y;
                //超过最大距离时限制在边缘
                if (distanceToCenterPoint > mMaxDistance) {
                    //按比例缩回到最大距离处
                    double percent = mMaxDistance / distanceToCenterPoint;
                    // Scales the offset from the center down to the limit. With a limit of 106 and
                    // a touch 150 px to the right, the percent is 0.707 and the knob lands 106 px
                    // right of the center.
                    mInnerCircleCenterX = (int) ((x - getWidth() / 2) * percent + getWidth() / 2);
                    mInnerCircleCenterY = (int) ((y - getHeight() / 2) * percent + getHeight() / 2);
                    mInnerCircleIsTouchToOuter = true;
                }
                // Redraws on every move past the threshold so the knob and arrows stay current.
                invalidate();
            }
        }
    }

    /**
     * 计算两个点之间的距离公式
     * （2）两点间距离公式的推导，一般是由勾股定理推出来的。
     * <p>
     * 　　平面上的两点p1（x1，y1）p2（x2，y2），设d是点P1、P2间的距离，则：
     * <p>
     * d=((p1到p2的X距离的平方)+(p1到p2的Y距离的平方))的算术平方根
     * 　　以及： d=[(x1-x2)^2+(y1-y2)^2]^(1/2)
     *
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    private float calculateTwoPointerSpace(float x1, float y1, int x2, int y2) {
        // Euclidean distance between the float touch point and the stored integer down point.
        float x = Math.abs(x1 - x2);
        float y = Math.abs(y1 - y2);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Up 操作
     */
    private void onActionUp() {
        // Stop is sent only after a start was posted; a tap or a short drag sends nothing.
        if (mStartPTZDirectionCmd) {
            mStartPTZDirectionCmd = false;
            removeCallbacks(startPTZDirectionCmdRunnable);
            // Copies the section into a final local so the delayed stop names the section that was
            // started, even if a new drag changes mCurSection first.
            final int section = mCurSection;
            // Sends the stop 500 ms after release instead of right away. The pending start was
            // already removed above.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mCallBack != null) {
                        GLog.d(TAG, "onActionUp::"+section);
                        mCallBack.stopPTZDirectionCmd(getCmd(section));
                    }
                }
            }, 500);
        }
        //清除标志位
        mLastSection = CENTER;
        // Resets the drag state and centers the knob. This runs for ACTION_CANCEL as well as
        // ACTION_UP.
        mDownPointInInnerCircle = false;
        mInnerCircleIsTouchToOuter = false;
        // Shifting right by one halves the current width and height, giving the view center.
        mInnerCircleCenterX = getWidth() >> 1;
        mInnerCircleCenterY = getHeight() >> 1;
        invalidate();
    }

    /**
     * 设置手柄滑动的回调
     *
     * @param callBack
     */
    public void setPTZControlCallBack(PTZHandsShakeCallBack callBack) {
        // Replaces any earlier callback. Runnables already posted use whichever callback is set
        // when they run.
        this.mCallBack = callBack;
    }

    /**
     * Maps an offset from the center to a section id; screen y grows downward, so y > 0 means
     * DOWN. Within each quadrant it divides the smaller magnitude by the larger. A ratio above
     * 0.60 gives the diagonal (some branches also accept exactly 0.60), and anything lower gives
     * the dominant axis. Equal magnitudes give the diagonal, points on an axis give that axis, and
     * (0, 0) gives CENTER.
     */
    private int getSection(float x, float y) {
        int index;
        if (x > 0) {
            if (y > 0) {
                if (x > y) {
                    // For (100, 50), y / x = 0.5, so the result is RIGHT. For (100, 70) it is 0.7,
                    // so the result is RIGHT_DOWN.
                    if (y / x > 0.60) {
                        index = RIGHT_DOWN;
                    } else {
                        index = RIGHT;
                    }
                } else if (x < y) {
                    if (x / y >= 0.60) {
                        index = RIGHT_DOWN;
                    } else {
                        index = DOWN;
                    }
                } else {
                    index = RIGHT_DOWN;
                }
            } else if (y < 0) {
                // Above the center, y is negative, so magnitudes are compared; for example, (40,
                // -100) gives 0.4 and therefore UP.
                float abY = Math.abs(y);
                if (x > abY) {
                    if (abY / x >= 0.60) {
                        index = RIGHT_UP;
                    } else {
                        index = RIGHT;
                    }
                } else if (x < abY) {
                    if (x / abY > 0.60) {
                        index = RIGHT_UP;
                    } else {
                        index = UP;
                    }
                } else {
                    index = RIGHT_UP;
                }
            } else {
                index = RIGHT;
            }
        } else if (x < 0) {
            if (y > 0) {
                float abX = Math.abs(x);
                if (abX > y) {
                    if (y / abX >= 0.60) {
                        index = LEFT_DOWN;
                    } else {
                        index = LEFT;
                    }
                } else if (abX < y) {
                    if (abX / y > 0.60) {
                        index = LEFT_DOWN;
                    } else {
                        index = DOWN;
                    }
                } else {
                    index = LEFT_DOWN;
                }
            } else if (y < 0) {
                float abX = Math.abs(x);
                float abY = Math.abs(y);
                if (abX > abY) {
                    if (abY / abX > 0.60) {
                        index = LEFT_UP;
                    } else {
                        index = LEFT;
                    }
                } else if (abX < abY) {
                    if (abX / abY >= 0.60) {
                        index = LEFT_UP;
                    } else {
                        index = UP;
                    }
                } else {
                    index = LEFT_UP;
                }
            } else {
                index = LEFT;
            }
        } else {
            if (y > 0) {
                index = DOWN;
            } else if (y < 0) {
                index = UP;
            } else {
                index = CENTER;
            }
        }
        return index;
    }


    /**
     * Receives the command code from getCmd: start when the drag enters a new section, and stop
     * 500 ms after release.
     */
    public interface PTZHandsShakeCallBack {
        void startPTZDirectionCmd(int action);

        void stopPTZDirectionCmd(int action);
    }

    /**
     * 将云台转动  转换为云台指令
     *
     * @param section
     * @return 向上 21  向下 22 向左 23 向右 24 左上 25 右上 26 左下 27 右下 28
     */
    private int getCmd(int section) {
        // CENTER and any unknown section map to 0, so a callback can receive 0.
        int cmd = 0;
        switch (section) {
            case UP:
                cmd = 21;
                break;
            case DOWN:
                cmd = 22;
                break;
            case LEFT:
                cmd = 23;
                break;
            case RIGHT:
                cmd = 24;
                break;
            case LEFT_UP:
                cmd = 25;
                break;
            case RIGHT_UP:
                cmd = 26;
                break;
            case LEFT_DOWN:
                cmd = 27;
                break;
            case RIGHT_DOWN:
                cmd = 28;
                break;
            default:
                break;
        }
        return cmd;
    }
}
