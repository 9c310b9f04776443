/*
 * One day cell of the month grid: a centred day-number label drawn over up to two background
 * shapes. onLayout works out one circle rectangle and four band rectangles from the cell size.
 * onDraw first paints a grey band when the cell lies in a selected range and is enabled. It then
 * paints a filled circle when the cell is selected and enabled, or a 1dp ring when the date is
 * today, and finally the text. The text colour is recomputed from the enabled, selected, today and
 * after-today state in setSelected and setEnabled, so callers set the date before calling
 * setupSelection.
 */
package hik.hui.calendar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.data.CurrentTimeType;
import hik.hui.calendar.utils.ColorUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 月份页面中每一天的视图。
 */
@SuppressLint("ViewConstructor")
class HuiMonthDayView extends AppCompatTextView {
    /**
     * Fill colour of the selection circle, read once from the brand colour at construction.
     */
    @ColorInt
    private final int mSelectionColor;
    /**
     * Half of the 32dp dimension, so the circle and every band are 32dp tall whatever size the
     * cell is measured to.
     */
    private final int mCircleRadius;
    /**
     * Bounds of both the selection circle and the today ring, centred in the cell and filled in by
     * onLayout. Example: a 48 by 48 px cell with a 16 px radius gives (8, 8, 40, 40).
     */
    private final Rect mCircleDrawableRect = new Rect();

    /**
     * Band bounds for time type 1: from the circle's left edge to the cell's right edge, so the
     * band begins under the circle and meets the next cell.
     */
    private final Rect mHeadTimeTypeDrawableRect = new Rect();
    /**
     * Band bounds for time type 2: from the cell's left edge to the circle's right edge.
     */
    private final Rect mFootTimeTypeDrawableRect = new Rect();
    /**
     * Band bounds for time type 3: the full cell width at circle height, touching both neighbours.
     */
    private final Rect mCenterTimeTypeDrawableRect = new Rect();
    /**
     * Band bounds for time type 4: the same square as the circle, reaching neither neighbour.
     */
    private final Rect mHeadFootTimeTypeDrawableRect = new Rect();

    /**
     * 当前日期，显示为几号
     */
    private CalendarDay mDate;
    /**
     * Created on the first selected draw and reused afterwards; the today ring below is handled
     * the same way.
     */
    private Drawable mSelectDrawable;
    private Drawable mTodayDrawable;
    /**
     * Default pattern prints the day of month without a leading zero, so the 5th shows as "5".
     */
    private Format formatter = new SimpleDateFormat("d", Locale.getDefault());
    /**
     * Chooses the band shape onDraw paints: 0 paints none, and 1 to 4 pick the matching rectangle
     * above.
     */
    @CurrentTimeType
    private int mCurrentTimeType = 0;
    /**
     * Set only through setSelectInRange; the band is drawn only while this is true and the view is
     * enabled.
     */
    private boolean isInSelectDateRange;
    /**
     * Together with isInMonth, decides visibility and the enabled state in the private
     * setEnabled().
     */
    private boolean isInShowDateRange = true;
    private boolean isInMonth = true;
    /**
     * When false, days after today get the disabled colour, although their enabled state is left
     * unchanged.
     */
    private boolean mAfterTodayEnable = true;
    private int mTodayColor;

    public HuiMonthDayView(Context context) {
        super(context);
        mSelectionColor = ColorUtils.getBrand(context);
        mTodayColor = ColorUtils.getBrand(context);
        mCircleRadius = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp) / 2;
        // Gravity and, from API 17, text alignment both centre the label so it sits over the
        // centred circle.
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
        setTextSize(14);
        // Starts at today so getLabel and afterToday have a date before the pager assigns one.
        mDate = CalendarDay.today();
    }

    /**
     * 设置日期格式化类，直接用于显示日期
     *
     * @param format 格式化类
     */
    public void setDayFormatter(Format format) {
        // A null formatter restores the default day-of-month pattern.
        formatter = format == null ? new SimpleDateFormat("d", Locale.getDefault()) : format;
        CharSequence currentLabel = getText();
        Object[] spans = null;
        // Spans on the current label are collected so that styling already applied survives the
        // format change.
        if (currentLabel instanceof Spanned) {
            Spanned spanned = (Spanned) currentLabel;
            spans = spanned.getSpans(0, currentLabel.length(), Object.class);
        }

        SpannableString newLabel = new SpannableString(getLabel(mDate));

        if (spans != null) {
            // Each old span is attached across the whole new label, because the old offsets may
            // not fit the new text length.
            for (Object span : spans) {
                // Add the spans from the previous label back in
                newLabel.setSpan(span, 0, newLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        setText(newLabel);
    }

    /**
     * 设置日期
     *
     * @param date 输入设置的日期
     */
    public void setDate(CalendarDay date) {
        // Only stores the date; the label and colour are refreshed by the caller through setText
        // and setupSelection.
        mDate = date;
    }

    /**
     * 设置今天以后的日期是否可用
     *
     * @param enable true可用，false显示为不可用的颜色
     */
    public void setAfterTodayEnable(boolean enable) {
        // Takes effect at the next setEnabled call, which setupSelection makes.
        mAfterTodayEnable = enable;
    }

    public CalendarDay getDate() {
        return mDate;
    }

    /**
     * Stores the shape without a redraw; setSelectInRange is the variant that invalidates.
     */
    public void setCurrentTimeType(@CurrentTimeType int currentTimeType) {
        this.mCurrentTimeType = currentTimeType;
    }

    /**
     * 设置日期的可用状态
     *
     * @param isInShowRange 日作为天是否在区间内
     * @param isInMonth     日期在该月中
     */
    public void setupSelection(boolean isInShowRange, boolean isInMonth) {
        this.isInMonth = isInMonth;
        this.isInShowDateRange = isInShowRange;
        // Applies both flags in one go: visibility, enabled state and text colour.
        setEnabled();
    }

    public void setSelectInRange(boolean selectInRange, @CurrentTimeType int currentTimeType) {
        // Returns early when neither the flag nor the shape changed, so range updates over a whole
        // page redraw only the cells that differ.
        if (mCurrentTimeType == currentTimeType
                && selectInRange == isInSelectDateRange) {
            return;
        }

        isInSelectDateRange = selectInRange;
        mCurrentTimeType = currentTimeType;

        // postInvalidate can be called from any thread and schedules onDraw with the new band.
        postInvalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        // An unchanged state skips both the framework update and the colour work.
        if (selected == isSelected()) {
            return;
        }

        super.setSelected(selected);
        // Selection changes which colour getTextColor returns, so the colour is reapplied here.
        setTextColor(getTextColor());
    }

    private void setEnabled() {
        // A day outside the month or outside the shown range becomes INVISIBLE rather than GONE,
        // so it is still laid out and keeps its grid slot.
        boolean enable = isInMonth && isInShowDateRange;
        setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Colour is recomputed even when the enabled state is unchanged, because the date or the
        // after-today switch may have changed since the last call.
        if (enabled != isEnabled()) {
            super.setEnabled(enabled);
        }
        // Rules apply in order. A disabled day, or a day after today while such days are turned
        // off, gets neutral 5. Example: an in-month, in-range day after today with
        // mAfterTodayEnable false stays enabled but is painted neutral 5.
        if (!enabled || (afterToday() && !mAfterTodayEnable)) {
            setTextColor(ColorUtils.getNeutral5(getContext()));
        } else if (!isInMonth && isInShowDateRange) {
            setTextColor(ColorUtils.getNeutral5(getContext()));
        } else if (isInMonth) {
            setTextColor(getTextColor());
        }
    }

    /**
     * 在选中的日期显示区域画一个圆
     *
     * @param c Canvas
     */
    private void drawCircleBackground(Canvas c) {
        // The filled circle takes precedence, so a selected today shows no ring.
        if (isSelected() && isEnabled()) {
            if (mSelectDrawable == null) {
                mSelectDrawable = generateCircleDrawable(mSelectionColor);
                mSelectDrawable.setBounds(mCircleDrawableRect);
            }
            mSelectDrawable.draw(c);
        } else {
            // setTodayStyle draws nothing unless this cell is today.
            setTodayStyle(c);
        }
    }

    /**
     * 获取被View中的文本显示着的颜色。该颜色和xml文件中设置的不同，要根据日期的不同状态来区分颜色。在不同日期状态中使用对应的颜色。
     *
     * @return color的16进制值
     */
    @ColorInt
    public int getTextColor() {
        // Priority is disabled, then selected, then today, then the default neutral, so a selected
        // today uses the selected colour rather than the brand colour.
        if (!isEnabled()) {
            return ColorUtils.getNeutral5(getContext());
        } else if (isSelected()) {
            return ColorUtils.getNeutralf(getContext());
        } else if (isToday()) {
            return ColorUtils.getBrand(getContext());
        }
        return ColorUtils.getNeutral2(getContext());
    }

    /**
     * 判断是否是今天以后的日期
     *
     * @return true为在今天以后，false为今天或今天以前
     */
    public boolean afterToday() {
        // A null date counts as not after today.
        if (mDate == null) {
            return false;
        }

        // Compares with a fresh today on each call, so the answer changes when the day rolls over
        // while the view exists.
        return mDate.isAfter(CalendarDay.today());
    }

    /**
     * 绘制今天的特有样式
     *
     * @param canvas canvas
     */
    private void setTodayStyle(Canvas canvas) {
        if (!isToday()) {
            return;
        }
        if (mTodayDrawable == null) {
            mTodayDrawable = generateCircleRingDrawable(mTodayColor);
            mTodayDrawable.setBounds(mCircleDrawableRect);
        }
        mTodayDrawable.draw(canvas);
    }

    /**
     * 日期格式化转换
     *
     * @param mDate 日期
     * @return 格式化日期
     */
    @NonNull
    public String getLabel(CalendarDay mDate) {
        // The argument, not the field, is formatted; the pager passes the date it is about to
        // assign.
        return formatter.format(mDate.getDate());
    }

    /**
     * 判断是否是今天
     *
     * @return ture 是今天，false 不是今天
     */
    private boolean isToday() {
        // today() is the receiver, so a null mDate gives false under the equals contract instead
        // of throwing.
        return CalendarDay.today().equals(mDate);
    }

    private Drawable generateRoundedRectDrawable(@CurrentTimeType int currentTimeType) {
        // Type 0 returns no band, and so does any value outside 1 to 4; onDraw skips a null
        // result.
        if (currentTimeType == 0) {
            return null;
        }
        Drawable rectDrawable = null;
        // A new drawable is built on each call. Type 3 is a square-cornered strip across the cell,
        // type 2 rounds the right end, type 1 rounds the left end and type 4 rounds all four
        // corners over the circle square.
        if (currentTimeType == 3) {
            rectDrawable = generateRoundedRectDrawable
                    (ColorUtils.getNeutral7(getContext()), 0, 0, 0, 0);
            rectDrawable.setBounds(mCenterTimeTypeDrawableRect);
        } else if (currentTimeType == 2) {
            rectDrawable = generateRoundedRectDrawable
                    (ColorUtils.getNeutral7(getContext()), 0, 90, 0, 90);
            rectDrawable.setBounds(mFootTimeTypeDrawableRect);
        } else if (currentTimeType == 1) {
            rectDrawable = generateRoundedRectDrawable(
                    ColorUtils.getNeutral7(getContext()), 90, 0, 90, 0);
            rectDrawable.setBounds(mHeadTimeTypeDrawableRect);
        } else if (currentTimeType == 4) {
            rectDrawable = generateRoundedRectDrawable(
                    ColorUtils.getNeutral7(getContext()), 90, 90, 90, 90);
            rectDrawable.setBounds(mHeadFootTimeTypeDrawableRect);
        }
        return rectDrawable;
    }

    private Drawable generateCircleRingDrawable(int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        // Converts 1dp to pixels for the ring stroke; the int cast truncates, so 1dp at density
        // 2.75 gives 2 px.
        int dp1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics());
        drawable.setStroke(dp1, borderColor);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setBounds(mCircleDrawableRect);
        return drawable;
    }

    private Drawable generateRoundedRectDrawable(int backgroundColor, int leftTopCorner,
                                                 int rightTopCorner, int leftBottomCorner,
                                                 int rightBottomCorner) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // GradientDrawable reads four x,y pairs clockwise from top-left, so the bottom-right pair
        // comes before bottom-left even though the parameters list left-bottom first.
        drawable.setCornerRadii(new float[]{leftTopCorner, leftTopCorner,
                rightTopCorner, rightTopCorner, rightBottomCorner, rightBottomCorner,
                leftBottomCorner, leftBottomCorner});
        drawable.setShape(GradientDrawable.RECTANGLE);
        return drawable;
    }

    /**
     * No bounds are set here; the caller assigns the circle rectangle.
     */
    private static Drawable generateCircleDrawable(int backgroundColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(backgroundColor);
        return drawable;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width that is not exact falls back to 32dp, and any width is then raised to at least
        // 32dp so the circle fits across. Example: an exact 28dp width becomes 32dp.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        }
        int widthBase = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        width = Math.max(width, widthBase);
        // Height is always 48dp whatever the parent asks, leaving room above and below the 32dp
        // circle.
        int height = getResources().getDimensionPixelSize(R.dimen.hui_calendar_48dp);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Uses sizes only, so every rectangle is in the view's own coordinates starting at 0,0
        // rather than the parent's.
        int width = Math.abs(r - l);
        int height = Math.abs(b - t);

        mCircleDrawableRect.set(width / 2 - mCircleRadius,
                height / 2 - mCircleRadius,
                width / 2 + mCircleRadius,
                height / 2 + mCircleRadius);

        // Example with a 48 by 48 px cell and radius 16: head (8, 8, 48, 40), foot (0, 8, 40, 40),
        // centre (0, 8, 48, 40), and head-foot equals the circle (8, 8, 40, 40).
        mHeadTimeTypeDrawableRect.set(width / 2 - mCircleRadius,
                height / 2 - mCircleRadius,
                width,
                height / 2 + mCircleRadius);
        mFootTimeTypeDrawableRect.set(0,
                height / 2 - mCircleRadius,
                width / 2 + mCircleRadius,
                height / 2 + mCircleRadius);
        mCenterTimeTypeDrawableRect.set(0,
                height / 2 - mCircleRadius,
                width,
                height / 2 + mCircleRadius);
        mHeadFootTimeTypeDrawableRect.set(width / 2 - mCircleRadius,
                height / 2 - mCircleRadius,
                width / 2 + mCircleRadius,
                height / 2 + mCircleRadius);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Turns on anti-aliasing and bitmap filtering for the circle and band edges.
        canvas.setDrawFilter(
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        // The band is painted first so the circle and the text cover it; its drawable is allocated
        // anew on every draw.
        if (isInSelectDateRange && isEnabled()) {
            Drawable rectDrawable = generateRoundedRectDrawable(mCurrentTimeType);
            if (rectDrawable != null) {
                rectDrawable.draw(canvas);
            }
        }

        // Drawn before super.onDraw so the label text stays on top of the circle.
        drawCircleBackground(canvas);

        super.onDraw(canvas);
    }
}
