/*
 * Draws a horizontally scrollable playback time ruler with HH:mm-labelled ticks, colored blocks
 * for recorded segments, and a fixed center pointer whose time is mMiddleLineMillis. One-finger
 * drags shift that center time. Pinches step the pixel width of a ten-minute slot and switch
 * between hour and minute tick modes, and results go out through TimePickedCallBack. Segment
 * blocks are rendered into one bitmap per list on an RxJava background thread, then translated and
 * stretched on each draw. Playback progress comes in through setCurrentTime, which can shift the
 * shown time back one hour in a daylight-saving overlap, following a flag cached per resource
 * index.
 */
package hik.bussiness.isms.elsphone.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.altelor.GLog;

import hik.bussiness.isms.elsphone.R;
import hik.common.isms.basic.utils.HuiSDKUtils;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.corewrapper.utils.HikDSTUtils;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.RecordSegment;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @Description: 回放时光轴
 */

public class TimeBarView extends View {

    /**
     * Tick modes chosen by onZooming. Hour mode labels only every sixth ten-minute slot. Minute
     * mode labels each slot and adds nine one-minute ticks.
     */
    private static final int MODE_HOUR = 1;
    private static final int MODE_MINUTE = 2;

    /**
     * Record type codes matched by getPaintColor; any other code gets the fallback color.
     */
    private static final int RECORD_TYPE_PLAN = 0;
    private static final int RECORD_TYPE_MOVE = 1;
    private static final int RECORD_TYPE_ALARM = 4;
    private static final int RECORD_TYPE_OPERATE = 6;
    /**
     * 一小时毫秒数
     */
    private static final int ONE_HOUR = 3600000;
    /**
     * 10分钟毫秒数
     */
    private static final int TEN_MINUTE = 600000;
    /**
     * 移动最小距离
     */
    private static final float MOVE_SENSITIVE = 1f;

    /**
     * Ruler and label colors, read from styled attributes with skin colors as defaults.
     */
    private int mScaleColor;
    private int mTextColor;

    private TimePickedCallBack onTimeBarMoveListener;


    /**
     * Shared paint for ticks. drawUpAndDownLine sets its anti-aliasing and color, and drawScales
     * only changes the stroke width, so the two calls must stay in that order.
     */
    private Paint mPaint;

    private TextPaint mTextPaint;

    private Drawable mMiddleLineDrawable;

    /**
     * view 的大小
     */
    private int mViewWidth;
    private int mViewHeight;

    /**
     * 两条线的高度，刻度的宽高，刻度的线的宽度，text大小
     */
    private int mUpAndDownLineWidth = SizeUtils.dp2px(1);
    private int mScaleWidth;
    private int mScaleHeight;
    private int mTextSize = SizeUtils.dp2px(10);

    /**
     * 刻度尺每个刻度的间隔
     */
    private float mDivisorWidth;

    /**
     * 刻度尺中间时间戳
     */
    private long mMiddleLineDuration;
    /**
     * Time in epoch milliseconds under the center pointer. The whole ruler and the bitmap position
     * are derived from it and mDivisorWidth on each draw.
     */
    private long mMiddleLineMillis;

    /**
     * 最左侧时间戳
     */
    private long mLeftTime;

    /**
     * 第一个文件的开始录像时间戳
     */
    private long mFirstTime;

    /**
     * Ratio of the latest pinch distance to the previous one; onZooming only checks whether it is
     * above 1.
     */
    private float mScale;
    /**
     * Pointer distances in pixels from the previous and the current pinch move events.
     */
    private float beforeLength;
    private float afterLength;
    /**
     * Either MODE_HOUR or MODE_MINUTE, set by initView and onZooming.
     */
    private int mDivisorMode;

    /**
     * 上一次触屏点
     */
    private float mLastTouchX = 0f;
    /**
     * mTouchMoved marks a pan since ACTION_DOWN. mTouchDownFlag makes setCurrentTime ignore
     * updates while a finger is down, so playback does not pull the ruler during a drag.
     */
    private boolean mTouchMoved = false;
    private boolean mTouchDownFlag = false;
    /**
     * True during a pinch and for 100 ms after it ends, so single-finger moves left over from the
     * pinch do not pan the ruler.
     */
    private boolean mIsFrozen = false;
    /**
     * Set when a second finger lands before any pan. It routes ACTION_MOVE to zooming and
     * suppresses the time-picked callback on release.
     */
    private boolean isDouble;

    /**
     * Segments currently shown; addFileInfoList replaces the whole list and reset clears it.
     */
    private List<RecordSegment> mFileInfoList;

    /**
     * Segment blocks drawn at 30 pixels per ten minutes, starting at mFirstTime; preDrawVideoArea
     * replaces it asynchronously.
     */
    private Bitmap mBitmap;

    private Paint mVideoPaint;
    /**
     * Reused on every frame to position and stretch mBitmap.
     */
    private Matrix matrix;

    //是否需要减去1h, 跟进mNeedSubtractMap判断
    private boolean mNeedSubtract;
    /**
     * Caches the one-hour subtraction flag per resource index so it survives list reloads; a
     * missing key makes addFileInfoList recompute it.
     */
    private HashMap<String, Boolean> mNeedSubtractMap;
    /**
     * Key into mNeedSubtractMap. HashMap accepts a null key, so an unset index still caches its
     * flag under null.
     */
    private String mResourceIndex;

    /**
     * onMoveTimeCallback fires on each pan step and onTimePickedCallback once when a panning
     * finger lifts. onBarMoving fires for each accepted setCurrentTime, and onMinScale or
     * onMaxScale when zoom reaches a limit.
     */
    public interface TimePickedCallBack {
        /**
         * 时间选中回调
         *
         * @param time 返回时间，毫秒
         */
        void onTimePickedCallback(long time);

        /**
         * 捕获时间跳动
         *
         * @param time
         */
        void onMoveTimeCallback(long time);

        void onBarMoving(long time);

        /**
         * Bar 已经到达最大尺寸
         *
         */
        void onMaxScale();

        /**
         * Bar 已经到达最小尺寸
         *
         */
        void onMinScale();
    }

    /**
     * Delegates with a default style attribute of 0.
     */
    public TimeBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public TimeBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Skips attribute reading and initView in the layout editor.
        if (isInEditMode()) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.elsphone_time_bar);
        mScaleColor = typedArray.getColor(R.styleable.elsphone_time_bar_scaleColor, ISMSUtils.getColor(R.color.elsphone_skin_playback_timebar_scale_color));
        mTextColor = typedArray.getColor(R.styleable.elsphone_time_bar_textColor, ISMSUtils.getColor(R.color.elsphone_skin_playback_timebar_text_color));
        // The TypedArray must be recycled after reading. initView uses mTextColor, so it runs
        // after the colors are read.
        typedArray.recycle();
        initView();
    }

    private void initView() {
        mMiddleLineDrawable = ResourcesCompat.getDrawable(getContext().getResources(),
                R.drawable.elsphone_img_pointer_white, getContext().getTheme());

        mScaleWidth = SizeUtils.dp2px(1);
        mScaleHeight = SizeUtils.dp2px(8);
        mUpAndDownLineWidth = SizeUtils.dp2px(1);

        // Replaces the field's 10 dp default with the SDK's help-text size, taken as dp.
        mTextSize = SizeUtils.dp2px(HuiSDKUtils.getHelpInfoTextSize());
        mTextPaint = new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        mPaint = new Paint();

        mVideoPaint = new Paint();
        mVideoPaint.setAntiAlias(false);

        mFileInfoList = new ArrayList<>();
        // 0.00005 px per ms times ten minutes gives 30 px per ten-minute slot, the same baseline
        // preDrawVideoArea uses for the bitmap.
        mDivisorWidth = (float) (0.00005 * TEN_MINUTE);
        mDivisorMode = MODE_HOUR;
        // The ruler starts centered on local midnight of the current day.
        mMiddleLineMillis = getTodayStart(Calendar.getInstance().getTimeInMillis());
        mNeedSubtractMap = new HashMap<>();
        matrix = new Matrix();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Cached size, used by drawing and by the bitmap height in preDrawVideoArea.
        mViewWidth = w;
        mViewHeight = h;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: paint setup first, then ticks and labels, then segment blocks, and the
        // pointer last so it stays on top.
        drawUpAndDownLine(canvas);

        drawScales(canvas);

        drawVideoArea(canvas);

        drawMiddleLine(canvas);
    }


    /**
     * Draws nothing; it only configures mPaint for drawScales.
     */
    private void drawUpAndDownLine(Canvas canvas) {
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mUpAndDownLineWidth);
        mPaint.setColor(mScaleColor);
    }

    /**
     * 画刻度尺
     */
    private void drawScales(Canvas canvas) {
        mPaint.setStrokeWidth(mScaleWidth);


        // Enough ten-minute slots to span the width, plus two so partial slots at both edges get
        // ticks. For example, width 1080 at 30 px per slot gives 36 + 2 = 38.
        int scaleNum = (int) (mViewWidth / mDivisorWidth) + 2;
        // Half the width in milliseconds. 540 px at 30 px per slot is 18 slots, or 10,800,000 ms,
        // so mLeftTime is three hours before the center.
        mMiddleLineDuration = (long) ((mViewWidth / 2f) * (TEN_MINUTE / mDivisorWidth));
        mLeftTime = mMiddleLineMillis - mMiddleLineDuration;

        // mLeftTime / TEN_MINUTE is a long division, so minuteNum is the whole slot index since
        // the epoch. xPosition is the pixel offset of that slot's start from the left edge, so
        // ticks run in mDivisorWidth steps from there.
        long minuteNum = (long) Math.ceil(mLeftTime / TEN_MINUTE);
        float xPosition = (TEN_MINUTE * minuteNum - mLeftTime) * (mDivisorWidth / TEN_MINUTE);
        for (int i = 0; i < scaleNum; i++) {
            if (mDivisorMode == MODE_HOUR) {
                // Hour mode: slots whose epoch index is a multiple of six get a double-height tick
                // with an HH:mm label centered under it. Other slots get a short tick.
                if (minuteNum % 6 == 0) {
                    canvas.drawLine(xPosition + i * mDivisorWidth, 0, xPosition + i * mDivisorWidth, mScaleHeight * 2, mPaint);
                    String hourMinute = getHourMinute(minuteNum);
                    float textWidth = mTextPaint.measureText(hourMinute);
                    canvas.drawText(hourMinute, i * mDivisorWidth + xPosition - textWidth / 2f,
                            mScaleHeight * 2 + mTextSize, mTextPaint);
                } else {
                    canvas.drawLine(xPosition + i * mDivisorWidth, 0, xPosition + i * mDivisorWidth, mScaleHeight, mPaint);
                }
            } else if (mDivisorMode == MODE_MINUTE) {
                // Minute mode: k == 0 draws the labelled slot tick, and k from 1 to 9 draw short
                // ticks a tenth of a slot apart, one per minute. At 480 px per slot those ticks
                // are 48 px apart.
                for (int k = 0; k < 10; k++) {
                    float scaleLeft = xPosition + i * mDivisorWidth;
                    if (k == 0) {
                        canvas.drawLine(scaleLeft, 0, scaleLeft, mScaleHeight * 2, mPaint);
                        String minute = getHourMinute(minuteNum);
                        float textWidth = mTextPaint.measureText(minute);
                        canvas.drawText(minute, scaleLeft - textWidth / 2f, mScaleHeight * 2 + mTextSize, mTextPaint);
                    } else {
                        canvas.drawLine(scaleLeft + k * mDivisorWidth * 0.1f, 0,
                                scaleLeft + k * mDivisorWidth * 0.1f, mScaleHeight, mPaint);
                    }
                }
            }
            // Advances the slot index with i, so labels and the hour test follow the drawn tick.
            minuteNum++;
        }
    }

    private void drawVideoArea(Canvas canvas) {
        canvas.save();
        // Nothing is drawn when there are no segments or while the bitmap is still being rendered.
        if (mFileInfoList.isEmpty() || mBitmap == null) {
            return;
        }
        // Pixel x of the first segment's start at the current zoom. For example, mFirstTime 20
        // minutes after mLeftTime at 30 px per slot gives 60.
        float startX = (mFirstTime - mLeftTime) * (mDivisorWidth / TEN_MINUTE);
        float videoAreaTop = mScaleHeight * 2 + mTextSize + SizeUtils.dp2px(4);
        // bitmap 按最小刻度间隔 30 绘制，放大时横向拉伸
        float scale = mDivisorWidth / 30f;
        // Places the bitmap at startX below the labels plus 4 dp, then stretches it horizontally
        // about that point. At 90 px per slot the factor is 3. onZooming keeps the width at 30 or
        // more, so zooming never asks for a factor below 1.
        matrix.reset();
        matrix.postTranslate(startX, videoAreaTop);
        if(scale>1){
            matrix.postScale(scale, 1, startX, videoAreaTop);
        }
        canvas.drawBitmap(mBitmap, matrix, mVideoPaint);
        canvas.restore();

    }

    /**
     * 画中间的贯穿 view 的线
     */
    private void drawMiddleLine(Canvas canvas) {

        // The pointer drawable is centered horizontally at its minimum width and stretched over
        // the full view height.
        int drawableWidth = mMiddleLineDrawable.getMinimumWidth();
        mMiddleLineDrawable.setBounds(mViewWidth / 2 - drawableWidth / 2, 0, mViewWidth / 2 + drawableWidth / 2, mViewHeight);
        mMiddleLineDrawable.draw(canvas);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN matches for any pointer.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://点下
                mLastTouchX = event.getX();
                mTouchDownFlag = true;
                mTouchMoved = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN://第2个点下
                // A pinch starts only if the first finger has not panned yet; freezing stops
                // panning while two fingers are down.
                if (event.getPointerCount() == 2 && !mTouchMoved) {
                    mIsFrozen = true;
                    beforeLength = getDistance(event);
                    isDouble = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 2 && isDouble) {//缩放
                    // 缩放刻度
                    afterLength = getDistance(event);
                    // Keeps the ratio below from dividing by zero.
                    if (beforeLength == 0) {
                        beforeLength = afterLength;
                    }
                    float gapLenght = afterLength - beforeLength;
                    // Changes of 5 px or less are ignored and beforeLength is kept, so slow
                    // pinches add up until they cross the threshold. Each crossing steps the zoom
                    // once.
                    if (Math.abs(gapLenght) > 5f) {
                        mScale = afterLength / beforeLength;
                        beforeLength = afterLength;
                        onZooming();
                    }
                } else if (event.getPointerCount() == 1) {//移动
                    onActionMove(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDouble) {
                    // Keeps panning blocked briefly after a pinch ends.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mIsFrozen = false;
                        }
                    }, 100);
                }
                // Only a finished one-finger pan reports the picked time; taps and pinches do not.
                if (!isDouble && mTouchMoved && null != onTimeBarMoveListener) {
                    onTimeBarMoveListener.onTimePickedCallback(mMiddleLineMillis);
                }
                mTouchMoved = false;
                mTouchDownFlag = false;
                isDouble = false;
                break;
            // Cancel clears every touch flag at once, the freeze included, without reporting a
            // time.
            case MotionEvent.ACTION_CANCEL:
                mTouchMoved = false;
                mTouchDownFlag = false;
                isDouble = false;
                mIsFrozen = false;
                break;

            default:
                break;
        }

        // Consumes every event so the view keeps receiving the whole gesture.
        return true;
    }

    private void onZooming() {
        // Zoom moves in fixed 30 px steps per accepted pinch event, however large the ratio is.
        if (mScale > 1f) {
            mDivisorWidth += 30f;
        } else {
            mDivisorWidth -= 30f;
        }
        // Below 160 px per slot is hour mode, 160 to 479 is minute mode, and 480 caps the zoom.
        // For example, 150 stepped up to 180 switches to minute mode. Stepping from 30 down to 0
        // resets to 30 and reports the minimum. The limit callbacks fire again on every step past
        // a limit.
        if (mDivisorWidth < 160) {
            mDivisorMode = MODE_HOUR;
            if (Math.abs(mDivisorWidth) < 30) {
                mDivisorWidth = 30f;

                if (null != onTimeBarMoveListener) {
                    onTimeBarMoveListener.onMinScale();
                }
            }
        } else if (mDivisorWidth < 20 * 24) {
            mDivisorMode = MODE_MINUTE;
        } else {
            mDivisorMode = MODE_MINUTE;
            mDivisorWidth = 20f * 24f;

            if (null != onTimeBarMoveListener) {
                onTimeBarMoveListener.onMaxScale();
            }
        }
        invalidate();
    }

    private void onActionMove(MotionEvent event) {

        // Moves under 1 px return before mLastTouchX is updated, so they add up across events
        // instead of being lost.
        float move = event.getX() - mLastTouchX;
        if (Math.abs(move) < MOVE_SENSITIVE) {
            return;
        }
        // The anchor updates even while frozen, so the first pan after a pinch starts from the
        // current finger position without a jump.
        mLastTouchX = event.getX();
        if (mIsFrozen) {
            return;
        }
        mTouchMoved = true;
        // Dragging right moves back in time. Milliseconds per pixel are TEN_MINUTE /
        // mDivisorWidth, so at 30 px per slot a 3 px drag subtracts 60,000 ms.
        mMiddleLineMillis = mMiddleLineMillis - (long) (TEN_MINUTE / mDivisorWidth * move);
        invalidate();

        if (null != onTimeBarMoveListener) {
            //callback
            onTimeBarMoveListener.onMoveTimeCallback(mMiddleLineMillis);
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1; callers use it only when two pointers are down.
     */
    private float getDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 设置时间戳, 毫秒为单位
     */
    public void setCurrentTime(long time) {
        // Ignores non-positive times, and any update while a finger is down.
        if (time <= 0 || mTouchDownFlag) {
            return;
        }

        TimeZone timeZone = TimeZone.getDefault();
        // In a daylight-saving overlap the same wall-clock hour happens twice. When the flag is
        // set and the time one hour earlier lies in the overlap, the ruler shows that earlier
        // time.
        if(mNeedSubtract && HikDSTUtils.isInDSTOverlapTime(timeZone, time - ONE_HOUR)){
            mMiddleLineMillis = time - ONE_HOUR;
            // Once the shifted time plus 1001 ms has left the overlap, the flag is cleared for
            // this resource, so later times show unshifted.
            if(!HikDSTUtils.isInDSTOverlapTime(timeZone, mMiddleLineMillis + 1001)){
                mNeedSubtract = false;
                mNeedSubtractMap.put(mResourceIndex, false);
            }
        } else {
            mMiddleLineMillis = time;
        }

        if (null != onTimeBarMoveListener) {
            onTimeBarMoveListener.onBarMoving(mMiddleLineMillis);
        }
        // postInvalidate lets this be called off the main thread.
        postInvalidate();
    }

    /**
     * Ignores a null list. Otherwise it replaces the segments, reuses the current resource's
     * cached subtraction flag or computes it, and starts rendering the bitmap. An empty list
     * clears the blocks from view.
     */
    public void addFileInfoList(List<RecordSegment> fileInfoList) {
        if (fileInfoList == null) {
            return;
        }
        mFileInfoList.clear();
        mFileInfoList.addAll(fileInfoList);

        Boolean needSubtract = mNeedSubtractMap.get(mResourceIndex);
        if(null == needSubtract){
            handleOverlap(fileInfoList);
        } else{
           mNeedSubtract = needSubtract;
        }
        preDrawVideoArea();
    }

    /**
     * 利用 Bitmap 预先绘制所有的时光轴的录像段，
     * 滑动时只需要绘制 刻度、刻度文本、bitmap
     */
    @SuppressLint("CheckResult")
    private void preDrawVideoArea() {
        // With no segments the old bitmap is kept, but drawVideoArea skips it because the list is
        // empty.
        if (mFileInfoList.isEmpty()) {
            return;
        }
        // The previous bitmap is recycled first. Drawing skips the null bitmap until the new one
        // arrives.
        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
        }
        GLog.d("TimeBarView", "start preDraw recordSegments");
        final long startCreate = System.currentTimeMillis();
        // Works on a snapshot, so later changes to mFileInfoList do not affect the running render.
        final List<RecordSegment> segments = new ArrayList<>(mFileInfoList);

        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // The bitmap's range runs from the first segment's begin to the last segment's
                // end, so it depends on the list's order.
                RecordSegment preSegment = segments.get(0);
                RecordSegment nextSegment = segments.get(segments.size() - 1);

                long startTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(preSegment.getBeginTime());
                // Set before the bitmap is delivered; drawVideoArea uses it as the bitmap's x
                // origin.
                mFirstTime = startTime;
                long endTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(nextSegment.getEndTime());
                // 按最小刻度间隔（30 / 10分钟）计算宽度
                float scale = (endTime - startTime) * 5e-05f;
                // The height leaves room for double-height ticks, labels and 8 dp. 24 hours gives
                // a width of 86,400,000 × 5e-05 = 4320 px. Bitmap.createBitmap throws for a width
                // or height below 1, which ends in the error consumer.
                float height = mViewHeight - mScaleHeight * 2 - mTextSize - SizeUtils.dp2px(8);
                // RGB_565 stores two bytes per pixel.
                Bitmap bitmap = Bitmap.createBitmap((int) scale, (int) height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);

                // Right edge of the previous block. When the next block starts exactly there, it
                // is extended 1 px left so the adjacent blocks overlap.
                float rectRight = -1;
                for (RecordSegment file : segments) {
                    // Each block's color comes from its segment's record type.
                    mVideoPaint.setColor(getPaintColor(file.getRecordType()));
                    long beginTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(file.getBeginTime());
                    long endTime1 = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(file.getEndTime());
                    float w = 5e-05f;
                    float left = (beginTime - startTime) * w;
                    if (left == rectRight) {
                        left -= 1;
                    }
                    float right = (endTime1 - startTime) * w;
                    rectRight = right;
                    canvas.drawRect(left, 0, right, height, mVideoPaint);
                }
                emitter.onNext(bitmap);
            }
        })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                               @Override
                               public void accept(Bitmap bitmap) throws Exception {
                                   long endCreate = System.currentTimeMillis();
                                   GLog.d("TimeBarView", "end preDraw , cost time is:" + (endCreate - startCreate) + " ms");
                                   // Delivered on the main thread, so the field update and
                                   // invalidate run on the UI thread.
                                   mBitmap = bitmap;
                                   invalidate();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                GLog.d("TimeBarView", "preDraw  failed " + throwable.getMessage());
                                // Redraws anyway; with mBitmap null, no blocks appear.
                                invalidate();
                            }
                        }

                );
    }
    /**
     * 是否处于夏令时重叠区间，需要减去一个小时
     */
    private void handleOverlap(List<RecordSegment> data) {
        // For an empty list the flag is cleared but not cached.
        if (data.size() <= 0) {
            mNeedSubtract = false;
            return;
        }
        RecordSegment preSegment = data.get(0);
        RecordSegment nextSegment = data.get(data.size() - 1);
        long startTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(preSegment.getBeginTime());
        long endTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(nextSegment.getEndTime());

        // Subtraction is needed when the range starts in daylight-saving time and one hour after
        // its end is no longer in it, meaning the range reaches the switch back to standard time.
        mNeedSubtract = HikDSTUtils.isDaylightSavingTime(TimeZone.getDefault(), startTime)
                && !HikDSTUtils.isDaylightSavingTime(TimeZone.getDefault(), endTime + ONE_HOUR);
        mNeedSubtractMap.put(mResourceIndex, mNeedSubtract);
    }

    /**
     * 根据选中的时间判断是否需要减去一个小时
     * @param time
     */
    public void setSelectTime(long time){
        // Requires a non-empty segment list. It applies handleOverlap's test with the selected
        // time in place of the first segment's begin and replaces the cached flag.
        RecordSegment nextSegment = mFileInfoList.get(mFileInfoList.size() - 1);
        long endTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(nextSegment.getEndTime());
        mNeedSubtract = HikDSTUtils.isDaylightSavingTime(TimeZone.getDefault(), time)
                && !HikDSTUtils.isDaylightSavingTime(TimeZone.getDefault(), endTime + ONE_HOUR);
        mNeedSubtractMap.put(mResourceIndex, mNeedSubtract);
    }

    /**
     * Must be set before addFileInfoList, so the flag is looked up and cached under the right
     * resource.
     */
    public void setResourceIndexCode(String resourceIndex){
        mResourceIndex = resourceIndex;
    }

    public void removeResourceIndexCode(){
        // Drops the cached flag, so the next list for this resource recomputes it.
        mNeedSubtractMap.remove(mResourceIndex);
    }

    /**
     * Clears segments and the bitmap, then recenters on the date through setCurrentTime, so
     * recentering is skipped while a finger is down. The subtraction flag and its cache stay as
     * they are.
     */
    public void reset(Date date) {
        mFileInfoList.clear();
        if (null != mBitmap) {
            mBitmap.recycle();
            mBitmap = null;
        }
        setCurrentTime(date.getTime());
    }

    private int getPaintColor(int type) {
        int color;
        switch (type) {
            case RECORD_TYPE_PLAN:
                color = ContextCompat.getColor(getContext(), R.color.elsphone_playback_available_plan);
                break;
            case RECORD_TYPE_MOVE:
                color = ContextCompat.getColor(getContext(), R.color.elsphone_playback_available_move);
                break;
            case RECORD_TYPE_ALARM:
                color = ContextCompat.getColor(getContext(), R.color.elsphone_playback_available_alarm);
                break;
            case RECORD_TYPE_OPERATE:
                color = ContextCompat.getColor(getContext(), R.color.elsphone_playback_available_operate);
                break;
            default:
                color = ContextCompat.getColor(getContext(), R.color.elsphone_playback_available_other);
                break;
        }
        return color;
    }

    /**
     * Zeroes hour, minute and second in the default zone; milliseconds keep the input's value.
     */
    public long getTodayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(millis));
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * minuteNum counts ten-minute slots since the epoch. For example, 6 is 3,600,000 ms, formatted
     * as HH:mm in the default time zone.
     */
    public String getHourMinute(long minuteNum) {
        SimpleDateFormat dateFormatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return dateFormatter.format(new Date(minuteNum * 10 * 60 * 1000));
    }

    /**
     * Both bounds are inclusive.
     */
    public boolean isCurrentTimeArea(long currentMills, long startTime, long endTime) {
        return currentMills >= startTime && currentMills <= endTime;
    }

    /**
     * Null clears the listener; every call site checks for it.
     */
    public void setTimeBarCallback(TimePickedCallBack timeBarMoveCallback) {
        this.onTimeBarMoveListener = timeBarMoveCallback;
    }

}
