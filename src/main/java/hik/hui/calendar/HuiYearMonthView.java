/*
 * A text view that draws one month cell of a year grid. The label comes from its CalendarDay
 * through a Format, which defaults to the month number, and the text is centered in a cell fixed
 * at 48dp tall and at least 32dp wide. Each layout recomputes a centered 32dp square. Drawing puts
 * a filled circle in that square when the cell is selected and enabled, or otherwise a thin ring
 * when the date falls in today's month and year, and then draws the text on top. Text color and
 * visibility follow the enabled, selected and current-month state kept by the setters.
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
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.utils.ColorUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

class HuiYearMonthView extends AppCompatTextView {

    /**
     * Recomputed on every onLayout; both cached circle drawables copy their bounds from it only
     * when they are first created inside a draw.
     */
    private final Rect mCircleDrawableRect = new Rect();
    private int mSelectionColor;
    private Drawable mSelectDrawable;
    /**
     * Half of the 32dp minimum cell width, so the circle is 32dp across and fits even the
     * narrowest cell that onMeasure allows.
     */
    private int mCircleRadius;
    private CalendarDay mDate;
    /**
     * Written only by setupSelection, which turns it into both visibility and enabled state.
     */
    private boolean isInShowDateRange;
    /**
     * With the pattern "M", March is shown as "3", with no leading zero.
     */
    private Format formatter = new SimpleDateFormat("M", Locale.getDefault());
    private Drawable mCurrentMonthDrawable;
    private int mCurrentMonthColor;


    public HuiYearMonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HuiYearMonthView(Context context) {
        this(context, null);
    }

    private void initView() {
        mSelectionColor = ColorUtils.getBrand(getContext());
        mCurrentMonthColor = ColorUtils.getBrand(getContext());
        mCircleRadius = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp) / 2;
        setGravity(Gravity.CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextAlignment(TEXT_ALIGNMENT_CENTER);
        }
        setTextSize(14);
        // Starting on today means getLabel and isCurrentMonth have a date to read before any
        // setDate call.
        mDate = CalendarDay.today();
    }


    public void setDate(CalendarDay date) {
        this.mDate = date;
    }

    public CalendarDay getDate() {
        return mDate;
    }

    /**
     * 设置是否用于选择
     *
     * @param isInShowDateRange 是否用于选择
     */
    public void setupSelection(boolean isInShowDateRange) {
        this.isInShowDateRange = isInShowDateRange;
        setEnabled();
    }

    /**
     * 设置date label formatter.
     *
     * @param format Format, 如果传null, 显示格式为M
     */
    public void setDayFormatter(Format format) {
        formatter = format == null ? new SimpleDateFormat("M", Locale.getDefault()) : format;
        CharSequence currentLabel = getText();
        Object[] spans = null;
        //Retrieve list of spans, if any
        if (currentLabel instanceof Spanned) {
            spans = ((Spanned) currentLabel).getSpans(0, currentLabel.length(), Object.class);
        }
        // 更新label
        SpannableString newLabel = new SpannableString(getLabel(mDate));
        if (null != spans) {
            for (Object span : spans) {
                newLabel.setSpan(span, 0, newLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(newLabel);
    }

    protected String getLabel(CalendarDay date) {
        return formatter.format(date.getDate());
    }

    private void setCurrentMonthStyle(Canvas canvas) {
        if (!isCurrentMonth()) {
            return;
        }
        // Created lazily on the first draw of a current-month cell and then reused on every later
        // draw.
        if (mCurrentMonthDrawable == null) {
            mCurrentMonthDrawable = generateCircleRingDrawable(mCurrentMonthColor);
            mCurrentMonthDrawable.setBounds(mCircleDrawableRect);
        }
        mCurrentMonthDrawable.draw(canvas);
    }

    /**
     * 生成圆环
     *
     * @param color Color
     * @return Drawable
     */
    private Drawable generateCircleRingDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The stroke is 1dp converted to pixels by the display density; with no fill color set,
        // only the outline is drawn.
        gradientDrawable.setStroke((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, getResources().getDisplayMetrics()), color);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setBounds(mCircleDrawableRect);
        return gradientDrawable;
    }

    /**
     * 生成填充圆形
     *
     * @param color Color
     * @return Drawable
     */
    private static Drawable generateCircleDrawable(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    @Override
    public void setSelected(boolean selected) {
        // Skipping an unchanged state avoids resetting the text color for nothing.
        if (selected == isSelected()) {
            return;
        }
        super.setSelected(selected);
        // The color must be refreshed because getTextColor depends on the selected state.
        setTextColor(getTextColor());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        // Any width spec that is not exact falls back to 32dp. The result is then raised to at
        // least 32dp, so an exact 20px spec at density 2 still yields 64px, and the height is
        // always forced to 48dp.
        if (mode != MeasureSpec.EXACTLY) {
            width = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        }
        int minWidth = getResources().getDimensionPixelSize(R.dimen.hui_calendar_32dp);
        super.onMeasure(MeasureSpec.makeMeasureSpec(Math.max(width, minWidth), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.hui_calendar_48dp),
                        MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = Math.abs(right - left);
        int height = Math.abs(bottom - top);
        // For example, a 100×96 cell with a 32px radius gives the rect (18, 16, 82, 80).
        mCircleDrawableRect.set(width / 2 - mCircleRadius,
                height / 2 - mCircleRadius,
                width / 2 + mCircleRadius,
                height / 2 + mCircleRadius);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        // Anti-aliasing is enabled on the canvas so the oval edges are smooth.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The background is drawn before super.onDraw so the label lands on top of the circle.
        drawCircleBackground(canvas);
        super.onDraw(canvas);
    }

    /**
     * 绘制背景
     */
    private void drawCircleBackground(Canvas canvas) {
        // The selection fill wins over the ring. A cell that is selected but disabled falls
        // through to the ring check and shows the ring only if it is the current month.
        if (isSelected() && isEnabled()) {
            if (mSelectDrawable == null) {
                mSelectDrawable = generateCircleDrawable(mSelectionColor);
                mSelectDrawable.setBounds(mCircleDrawableRect);
            }
            mSelectDrawable.draw(canvas);
        } else {
            setCurrentMonthStyle(canvas);
        }
    }

    private void setEnabled() {
        boolean enabled = isInShowDateRange;
        // 如果不用于选择则隐藏
        setVisibility(enabled ? VISIBLE : INVISIBLE);
        setEnabled(enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // An unchanged state returns early and leaves the current text color as it is.
        if (enabled == isEnabled()) {
            return;
        }
        super.setEnabled(enabled);
        if (!enabled) {
            setTextColor(ColorUtils.getNeutral5(getContext()));
            return;
        }
        setTextColor(getTextColor());
    }

    @ColorInt
    protected int getTextColor() {
        // Color priority is disabled first (neutral 5), then selected (neutral f), then current
        // month (brand), and otherwise neutral 2.
        if (!isEnabled()) {
            return ColorUtils.getNeutral5(getContext());
        }
        return isSelected() ? ColorUtils.getNeutralf(getContext())
                : isCurrentMonth() ? ColorUtils.getBrand(getContext())
                : ColorUtils.getNeutral2(getContext());
    }

    private boolean isCurrentMonth() {
        return mDate.getMonth() == CalendarDay.today().getMonth()
                && mDate.getYear() == CalendarDay.today().getYear();
    }

}
