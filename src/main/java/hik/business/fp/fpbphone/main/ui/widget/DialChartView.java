/*
 * Draws a dial gauge in five layers. A 300° arc from 120° is split into red, green and red bands
 * by the safe range and framed by a thin white outline. Over it sit 51 tick marks with numeric
 * labels, a triangular pointer at the current value, a centre dot and the value as text. setData
 * stores the values, resetValue turns them into angles, and invalidate triggers onDraw. onMeasure
 * forces a square of the smaller side and sets the radii that every draw method uses.
 */
package hik.business.fp.fpbphone.main.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;

/**
 * 仪表盘View
 */
public class DialChartView extends View {

    private Context mContext;

    /**
     * Set only from the attribute in the two-argument constructor; with the one-argument
     * constructor it stays 0.
     */
    private int mArcWidth;              // 圆弧宽度
    private Paint mSafePaint;           // 绘制安全区画笔
    private Paint mWarnPaint;           // 绘制警告区画笔
    private Paint mDialPaint;           // 绘制表盘画笔
    private Paint mPointerPaint;        // 绘制指针画笔
    private Paint mTxtPaint;            // 绘制刻度画笔
    private Paint mValuePaint;          // 绘制当前指针值画笔
    private RectF mOval;
    private float mArcRadius;           // 绘制半径
    private float mPointRadius;         // 指针长度
    private float mStartAngle = 120;      // 起始角度
    private float mSweepAngle = 300;      // 总计角度
    /**
     * Ticks are drawn while their angle is ≤ this value, so at 300 all of them appear.
     */
    private float mTargetAngle = 300;       // 目标角度
    private int mLen;
    private int mTxtNum = 5;            // 刻度数目
    private float mCenterRadius = 20;   // 中心点半径
    private float mPointAngle;
    private float mMaxValue = 2;        // 最大值
    private float mMinValue = 0;        // 最小值
    private float mMaxSafeValue = 1.6f; // 最大安全值
    private float mMinSafeValue = 0.2f; // 最小安全值
    private float mCurrentValue;        // 当前值
    private float mTxtValue;            // 仪表盘显示值
    private float mFirstAngle;
    private float mSecondAngle;

    public DialChartView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DialChartView(final Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.DialChartView);
        mArcWidth = mTypedArray.getDimensionPixelSize(R.styleable.DialChartView_arcWidth, 20);

        mTypedArray.recycle();

        // init runs after mArcWidth is read because initPaint uses it as the band stroke width.
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // 宽高中取最小
        mLen = Math.min(width, height);
        mOval = new RectF(0, 0, mLen, mLen);
        // Integer division: a side of 301 gives a radius of 150.
        mArcRadius = mLen / 2;
        // The pointer tip stops 50 pixels short of the outer edge.
        mPointRadius = mArcRadius - 50;

        setMeasuredDimension(mLen, mLen);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawArc(canvas);

        drawViewLine(canvas);

        drawPointer(canvas);

        drawCenter(canvas);

        drawValue(canvas);
    }

    /**
     * 设置当前值
     *
     * @param currentValue 当前值
     */
    public void setData(float minSafeValue, float maxSafeValue, float currentValue) {
        mMinSafeValue = minSafeValue;
        mMaxSafeValue = maxSafeValue;

        mCurrentValue = currentValue;
        // mTxtValue keeps the raw value for the text, while mCurrentValue may be clamped below.
        mTxtValue = currentValue;

        resetValue();
        invalidate();
    }

    private void resetValue() {
        // 设置最大值为安全值最大值 + 1取决于UI表现
        mMaxValue = mMaxSafeValue + 1;
        // 当前值超过最大值时 当前值=最大值（不会中断红色）
        if (mCurrentValue > mMaxValue) {
            mCurrentValue = mMaxValue;
        }
        // 总共分三段 起始角度和总共角度是 固定的 所以算出两个角度值 第二个是 差值
        mFirstAngle = mMinSafeValue * mSweepAngle / mMaxValue;
        mSecondAngle = (mMaxSafeValue - mMinSafeValue) * mSweepAngle / mMaxValue;
        // 指针位置
        mPointAngle = mStartAngle + (mCurrentValue * mSweepAngle / mMaxValue);
    }

    private void init() {
        disableHardwareAccelerated();

        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 安全值
        mSafePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSafePaint.setStyle(Paint.Style.STROKE);
        mSafePaint.setStrokeWidth(mArcWidth);
        mSafePaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_green));

        // 警告值
        mWarnPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWarnPaint.setStyle(Paint.Style.STROKE);
        mWarnPaint.setStrokeWidth(mArcWidth);
        mWarnPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_red));

        // 仪表盘
        mDialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDialPaint.setStyle(Paint.Style.STROKE);
        mDialPaint.setStrokeWidth(2);
        mDialPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_white));

        // 指针
        mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPointerPaint.setStyle(Paint.Style.FILL);
        mPointerPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_color_main));

        // 刻度
        mTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTxtPaint.setStyle(Paint.Style.FILL);
        mTxtPaint.setStrokeWidth(2);
        mTxtPaint.setTextSize(20);
        mTxtPaint.setTextAlign(Paint.Align.CENTER);
        mTxtPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_black));

        // 当前值
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setStyle(Paint.Style.FILL);
        mValuePaint.setStrokeWidth(4);
        mValuePaint.setTextSize(40);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_black));
    }

    /**
     * 绘制圆弧
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas) {
        RectF rectF = new RectF();
        // The band rectangle is inset by half the stroke so the thick stroke stays inside the view
        // bounds.
        rectF.set(mArcWidth / 2, mArcWidth / 2, getWidth() - mArcWidth / 2, getHeight() - mArcWidth / 2);
        canvas.drawArc(rectF, mStartAngle, mFirstAngle, false, mWarnPaint);

        canvas.drawArc(rectF, mStartAngle + mFirstAngle, mSecondAngle, false, mSafePaint);

        canvas.drawArc(rectF, mStartAngle + mFirstAngle + mSecondAngle, mSweepAngle - mFirstAngle - mSecondAngle, false, mWarnPaint);

        // The outline uses the un-inset square from onMeasure, so it lies along the band's outer
        // edge.
        canvas.drawArc(mOval, mStartAngle, mSweepAngle, false, mDialPaint);
    }

    /**
     * 绘制刻度线
     *
     * @param canvas
     */
    private void drawViewLine(Canvas canvas) {
        canvas.save();
        canvas.translate(mArcRadius, mArcRadius);
        // A tick drawn toward -y points up, at canvas angle -90°. Rotating by -150 moves it to
        // -240°, which equals 120°, the arc start, and rotation is clockwise.
        canvas.rotate(-150);
        float index = 0;
        float mSplitSize = 50;                  // 总共分50份
        float rotate = mSweepAngle / mSplitSize;
        // With the defaults, each tick step is 300/50 = 6° and each label step 300/5 = 60°. The
        // loop runs 51 times, so the last tick lands at 300°.
        float perValueAngle = mSweepAngle / mTxtNum;
        for (int i = 0; i <= mSplitSize; i++) {
            if (index <= mTargetAngle && mTargetAngle != 0) {
                float section = index / mSweepAngle;
                canvas.drawLine(0, -mArcRadius, 0, mArcWidth - mArcRadius, mDialPaint);
            }
            // index grows by whole 6s, which floats hold exactly, so labels appear at 0, 60, … 300
            // (six labels). With a maximum of 2.6 these read 0.0, 0.52, 1.04 and so on.
            if (index % perValueAngle == 0) {
                canvas.drawText((mMaxValue / mTxtNum * index / perValueAngle) + "", 0, mArcWidth * 2 - mArcRadius, mTxtPaint);
            }

            index += rotate;
            canvas.rotate(rotate);
        }
        canvas.restore();
    }

    private void drawCenter(Canvas canvas) {
        // A new Paint is created on every draw.
        Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(mContext.getResources().getColor(R.color.fp_fpbphone_black));
        canvas.drawCircle(mLen / 2, mLen / 2, mCenterRadius, centerPaint);
    }


    private void drawPointer(Canvas canvas) {
        canvas.save();
        // The triangle is built pointing along +x (0°) from the centre. Rotating about the centre
        // by mPointAngle aims it at the value. Its base lies 30 pixels behind the centre and is
        // 2·mCenterRadius wide.
        canvas.rotate(mPointAngle, mArcRadius, mArcRadius);
        Path path = new Path();
        path.moveTo(mArcRadius + mPointRadius, mLen / 2);
        path.lineTo(mLen / 2 - 30, mArcRadius - mCenterRadius);
        path.lineTo(mLen / 2 - 30, mArcRadius + mCenterRadius);
        path.close();
        canvas.drawPath(path, mPointerPaint);
        canvas.restore();
    }

    /**
     * 绘制数值
     *
     * @param canvas
     */
    private void drawValue(Canvas canvas) {
        String s = mTxtValue + "";
        // The baseline sits at 1.5 radii, halfway between the centre and the bottom, inside the
        // gap the arc leaves open.
        canvas.drawText(s, mArcRadius, (3 * mArcRadius) / 2, mValuePaint);
    }

    protected void disableHardwareAccelerated() {
        // Switches to a software layer only when the platform is at API 11 or later and the view
        // is not currently hardware accelerated.
        if (supportHardwareAccelerated() && !isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public boolean supportHardwareAccelerated() {
        // API 11
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
