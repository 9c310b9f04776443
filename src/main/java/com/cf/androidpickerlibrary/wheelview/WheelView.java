/*
 * Renders a vertical picker whose rows scroll by totalScrollY and whose middle row is the
 * selection. Touch moves change totalScrollY directly on the UI thread. A fling starts
 * InertiaTimerTask, and a release or a MSG_SETTLE message starts settle; both run as repeating
 * tasks on the one shared executor thread. Those tasks change totalScrollY off the UI thread and
 * post message codes to handler, which redraws on the main looper and, once settle lands, reports
 * getCurrentItem to the listener. future holds at most one task, and each new scroll, touch-down,
 * setCurrentItem or detach cancels it first.
 */
package com.cf.androidpickerlibrary.wheelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * 滚轮选择器：竖直排列的文字项，中间两条分隔线之间为选中项。
 * <p>
 * totalScrollY 是相对初始项 initPosition 的滚动距离（px），向上滚动为正；中间一行是
 * initPosition + round(totalScrollY / itemHeight)。拖动、惯性滑动（InertiaTimerTask）之后，滚轮
 * 平滑对齐到最近的一项，再回调 OnItemSelectedListener。不循环时滚动限制在首项与末项之间。
 */
public class WheelView extends View {

    public enum DividerType {
        /**
         * 分隔线占满宽度
         */
        FILL,
        /**
         * 分隔线只比文字略宽
         */
        WRAP
    }

    /**
     * Codes posted to handler: MSG_SELECTED comes from the settle task once it reaches its target,
     * and MSG_SETTLE asks for alignment to the nearest row.
     */
    static final int MSG_INVALIDATE = 1000;
    static final int MSG_SETTLE = 2000;
    static final int MSG_SELECTED = 3000;

    /**
     * 点击时按下到抬起的最长时间（ms）
     */
    private static final int CLICK_TIMEOUT = 120;
    /**
     * Each row is twice the text height, so a 24 px line of text gives 48 px rows with 24 px of
     * gap shared above and below it.
     */
    private static final float LINE_SPACING_MULTIPLIER = 2.0f;

    /**
     * Bound to the main looper so invalidate and the listener callback run on the UI thread even
     * when the message was sent from the executor thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_INVALIDATE:
                    invalidate();
                    break;
                case MSG_SETTLE:
                    settle(Float.NaN);
                    break;
                case MSG_SELECTED:
                    invalidate();
                    if (onItemSelectedListener != null) {
                        // settle has just set totalScrollY to its exact target, so the rounding in
                        // getCurrentItem picks the row drawn between the dividers.
                        onItemSelectedListener.onItemSelected(getCurrentItem());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One daemon thread runs the scrolling steps of every wheel.
     */
    private static final ScheduledExecutorService executor =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable runnable) {
                    Thread thread = new Thread(runnable, "WheelView");
                    // A daemon thread does not keep the JVM running when only wheel tasks remain.
                    thread.setDaemon(true);
                    return thread;
                }
            });
    /**
     * Written from both the UI thread and the executor thread (the settle task cancels itself),
     * hence volatile; cancelFuture and settle also synchronize on the wheel.
     */
    private volatile ScheduledFuture<?> future;
    private final GestureDetector gestureDetector;
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintIndicator = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<String> items = new ArrayList<>();
    private int visibleItemCount = 7;
    private DividerType dividerType = DividerType.FILL;

    /**
     * Fixed in the constructor from the text size and used as the divisor in every scroll-to-row
     * conversion.
     */
    float itemHeight;
    /**
     * Volatile because executor tasks write it while onDraw and touch handling read it on the UI
     * thread; a negative value means scrolled toward earlier items.
     */
    volatile float totalScrollY;
    boolean isLoop;
    /**
     * Item shown in the middle when totalScrollY is 0; setItems and setCurrentItem reset
     * totalScrollY so this stays the reference row.
     */
    int initPosition;

    /**
     * Raw screen Y of the last event; a drag is measured as the difference between successive raw
     * values.
     */
    private float previousY;
    /**
     * Down position in view coordinates, with downTime, used only to tell a tap from a drag on
     * release.
     */
    private float downY;
    private long downTime;
    private final int touchSlop;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics());
        paintOuterText.setTextSize(textSize);
        paintOuterText.setColor(0xFFA8A8A8);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setTextSize(textSize);
        paintCenterText.setColor(0xFF2A2A2A);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintIndicator.setColor(0xFFD5D5D5);
        paintIndicator.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
                getResources().getDisplayMetrics()));
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        // Never below the text size, so rows keep a height where no font metrics are available.
        float textHeight = Math.max(metrics.descent - metrics.ascent, textSize);
        // For example 18 sp at density 2 is 36 px; if the font metrics span 42 px, rows are 84 px
        // tall.
        itemHeight = textHeight * LINE_SPACING_MULTIPLIER;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // The vertical fling speed goes to the inertia task; onTouchEvent sees the
                // resulting true and skips its own settle.
                scrollBy(velocityY);
                return true;
            }
        });
        gestureDetector.setIsLongpressEnabled(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * A null list becomes empty, and a given list is kept, not copied, so later changes to it show
     * on the next draw. Scroll resets to the initPosition row, which falls back to 0 when past the
     * new list's end; requestLayout is needed because the measured width depends on the longest
     * text.
     */
    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        if (initPosition >= this.items.size()) {
            initPosition = 0;
        }
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public int getItemsCount() {
        return items.size();
    }

    public void setCurrentItem(int currentItem) {
        cancelFuture();
        // Clamps to the valid range; with an empty list the upper bound is -1 and the max makes it
        // 0. The running animation is cancelled first so it cannot move the wheel off the new
        // item, and no selection callback is sent.
        initPosition = Math.max(0, Math.min(currentItem, getItemsCount() - 1));
        totalScrollY = 0;
        invalidate();
    }

    /**
     * 当前在中间一行的项
     */
    public int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        // For example initPosition 3, totalScrollY 70 and itemHeight 48 give 70 / 48 = 1.46,
        // rounded to 1, so row 4; when looping over 5 items an index of -1 wraps to 4 through
        // floorMod.
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return isLoop ? Math.floorMod(index, count) : Math.max(0, Math.min(index, count - 1));
    }

    /**
     * @param count 同时显示的行数，偶数加一
     */
    public void setVisibleItemCount(int count) {
        // An odd count keeps the selected row exactly in the middle: 4 becomes 5, 7 stays 7.
        visibleItemCount = count % 2 == 0 ? count + 1 : count;
        requestLayout();
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setDividerColor(int color) {
        paintIndicator.setColor(color);
        invalidate();
    }

    public void setTextColorCenter(int color) {
        paintCenterText.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuterText.setColor(color);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /**
     * Synchronized because both threads call it; cancel(false) lets a step already running finish
     * but stops any further runs.
     */
    synchronized void cancelFuture() {
        ScheduledFuture<?> running = future;
        if (running != null) {
            running.cancel(false);
            future = null;
        }
    }

    /**
     * Replaces any running task and starts the inertia steps at once, each repeated 5 ms after the
     * previous one ends.
     */
    private void scrollBy(float velocityY) {
        cancelFuture();
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5,
                TimeUnit.MILLISECONDS);
    }

    /**
     * 平滑滚到对齐位置。target 为 NaN 时对齐到最近的一项，否则对齐到 target（滚动距离）。
     */
    private synchronized void settle(float target) {
        // Stops any fling or earlier settle so only this animation moves the wheel.
        cancelFuture();
        // Nearest row: with 48 px rows, totalScrollY 70 aligns to 48 and 80 aligns to 96.
        float aligned = Float.isNaN(target) ? Math.round(totalScrollY / itemHeight) * itemHeight : target;
        if (!isLoop) {
            // Without looping the target stays between the first and last items; initPosition 2 of
            // 5 items with 48 px rows allows -96 to 96.
            float top = -initPosition * itemHeight;
            float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
            aligned = Math.max(top, Math.min(aligned, bottom));
        }
        final float end = aligned;
        future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                // Moves 10% of the remaining distance every 10 ms, at least 1 px, so the wheel
                // slows as it closes in: 100 px left moves 10, then 9, then 8.1. Once 1 px or less
                // remains it snaps to the end value exactly.
                float remaining = end - totalScrollY;
                if (Math.abs(remaining) <= 1) {
                    totalScrollY = end;
                    // The task cancels itself so no more steps run, then the main thread is told
                    // to redraw and report the selection.
                    cancelFuture();
                    handler.sendEmptyMessage(MSG_SELECTED);
                    return;
                }
                float step = Math.max(1, Math.abs(remaining) * 0.1f);
                totalScrollY += Math.signum(remaining) * step;
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width fits the widest item and height fits visibleItemCount rows, e.g. 7 rows of 48 px
        // give 336 px plus padding; resolveSize lets an exact or at-most spec from the parent
        // override these.
        float textWidth = 0;
        for (String item : items) {
            textWidth = Math.max(textWidth, paintCenterText.measureText(item));
        }
        int width = resolveSize((int) textWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * visibleItemCount) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The dividers sit half a row above and below the center, framing the selected row.
        float firstLineY = centerY - itemHeight / 2;
        float secondLineY = centerY + itemHeight / 2;

        float left = 0;
        float right = getWidth();
        // WRAP lines span the widest text plus a quarter row on each side, kept inside the view;
        // with an empty list they stay full width.
        if (dividerType == DividerType.WRAP && count > 0) {
            float textWidth = 0;
            for (String item : items) {
                textWidth = Math.max(textWidth, paintCenterText.measureText(item));
            }
            left = Math.max(0, centerX - textWidth / 2 - itemHeight / 4);
            right = Math.min(getWidth(), centerX + textWidth / 2 + itemHeight / 4);
        }
        canvas.drawLine(left, firstLineY, right, firstLineY, paintIndicator);
        canvas.drawLine(left, secondLineY, right, secondLineY, paintIndicator);
        // With no items only the dividers are drawn.
        if (count == 0) {
            return;
        }

        // Read once so a concurrent write from the executor thread cannot mix two values within
        // one frame.
        float scroll = totalScrollY;
        // floor splits the scroll into whole rows and a remainder in [0, itemHeight) even when
        // negative: -70 with 48 px rows gives base -2 and offset 26.
        int base = (int) Math.floor(scroll / itemHeight);
        float offset = scroll - base * itemHeight;
        // Rows run from half above to half+1 below because the offset only ever shifts rows
        // upward; with 7 visible rows i goes from -4 to 5, ten rows, covering the partly shown
        // rows at both edges.
        int half = visibleItemCount / 2 + 1;
        Paint.FontMetrics metrics = paintCenterText.getFontMetrics();
        // Shifting the baseline by half of (ascent + descent) puts the text's vertical center on
        // the row center.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = -half; i <= half + 1; i++) {
            int index = initPosition + base + i;
            if (isLoop) {
                // Looping wraps the index; otherwise rows before the first or after the last item
                // are left blank.
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = centerY + i * itemHeight - offset;
            // Only the row whose center lies within half a row of the middle, that is between the
            // dividers, uses the center colour.
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? paintCenterText : paintOuterText;
            canvas.drawText(items.get(index), centerX, rowCenter + baselineShift, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event goes to the detector first; it returns true on the release it treats as a
        // fling, after onFling has started inertia.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // A new touch stops any inertia or settle animation so the finger takes over.
                cancelFuture();
                previousY = event.getRawY();
                downY = event.getY();
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking the gesture while the wheel is dragged;
                    // released again on up or cancel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive dy, scrolling toward later items.
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += dy;
                if (!isLoop) {
                    // Without looping a drag may overshoot a quarter row at each end, e.g. down to
                    // -12 for 48 px rows at initPosition 0; the settle on release pulls it back
                    // onto an item.
                    float top = (-initPosition - 0.25f) * itemHeight;
                    float bottom = (getItemsCount() - 1 - initPosition + 0.25f) * itemHeight;
                    totalScrollY = Math.max(top, Math.min(totalScrollY, bottom));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After a fling the inertia task owns the scroll, so no settle starts here.
                if (!flung) {
                    // A tap is an up within CLICK_TIMEOUT ms of the down that moved less than the
                    // touch slop.
                    if (event.getAction() == MotionEvent.ACTION_UP
                            && System.currentTimeMillis() - downTime < CLICK_TIMEOUT
                            && Math.abs(event.getY() - downY) < touchSlop) {
                        // A tap moves the tapped row to the middle.
                        int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                        // The tapped row count is added to the nearest aligned row: a tap at y 300
                        // in a 336 px view with 48 px rows is (300 - 168) / 48 = 2.75, so 3 rows
                        // down; settle clamps the target when not looping.
                        settle((Math.round(totalScrollY / itemHeight) + rows) * itemHeight);
                    } else {
                        // Drags, slow presses and cancels settle on the nearest row.
                        settle(Float.NaN);
                    }
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // Always consuming keeps move and up events coming to this view.
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the repeating task so it no longer changes this wheel or posts messages after
        // detach.
        cancelFuture();
        super.onDetachedFromWindow();
    }
}
