/*
 * Checks widget rules under Robolectric by building each widget in code, or from a screen's
 * layout, on one plain AppCompatActivity, laying it out with show, and then driving it with
 * clicks, synthetic MotionEvents, reflection, or a save and restore through a Parcel. The helpers
 * build on each other: touch, touchAt and tap turn coordinates into touch events, dayCell finds
 * the visible calendar cell for a day, draw renders a view into a bitmap, and inked counts the
 * pixels of one exact colour. Tests marked NATIVE use real rendering so that pixel colours can be
 * checked.
 */
package hik.hui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalsabex.hui.actionsheetview.DataBean;
import com.dalsabex.hui.actionsheetview.gridDialog.GridDialog;
import com.dalsabex.hui.azindex.R;
import com.dalsabex.hui.paginationview.PaginationException;
import com.dalsabex.hui.paginationview.TextPaginationView;
import com.dalsabex.hui.zaindex.HuiAzIndexView;
import com.dalsabex.hui.zaindex.utils.Util;

import hik.com.hui.huiseekbar.HuiBubble;
import hik.com.hui.huiseekbar.HuiBubbleSeekBar;
import hik.com.hui.huiseekbar.HuiDegreeSeekBar;
import hik.com.hui.huiseekbar.HuiDiscreteSeekBar;
import hik.com.hui.huiseekbar.HuiIntervalBubbleSeekBar;
import hik.com.hui.huiseekbar.HuiIntervalSeekBar;
import hik.com.hui.huiseekbar.HuiSeekBar;
import hik.com.hui.huiseekbar.HuiTurnSeekBar;
import hik.com.hui.huiseekbar.HuiVideoSeekBar;
import hik.common.isms.basic.widget.NavigationAdapter;
import hik.fp.start.AppDriver;
import hik.hui.button.HUIIconButton;
import hik.hui.calendar.HuiHorizontalCalendarView;
import hik.hui.calendar.HuiVerticalCalendarView;
import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.format.WeekDayFormatter;
import hik.hui.calendar.utils.ColorUtils;
import hik.hui.dialog.HuiModalDialog;
import hik.hui.dialog.HuiNonModalDialog;
import hik.hui.edittext.HuiCornerEditText;
import hik.hui.edittext.HuiExtendEditText;
import hik.hui.edittext.widget.HuiEditText;
import hik.hui.radiobox.view.HuiRadioButton;
import hik.hui.searchbar.HuiBaseSearchBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Rules of the widget kits that no screen's job reaches: the month calendar's single pick and
 * range end, the task calendar's range after the app is restored, the non-modal strip's dismiss
 * time, the A-Z index's row lookup, the text pagination's bounds, the seek bars, the edit texts'
 * left icon and label, the search bar's clear icon, the grid dialog's pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HuiKitRulesTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own activity; setup()
     * takes it through create, start and resume, which gives views a real window to be attached
     * to.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Idling the main looper runs the layout pass and any posted work, so sizes, child views and
     * listeners are ready before a test reads them.
     */
    private void show(View view) {
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
    }

    /** The on-screen day cell labelled text, on the page being shown. */
    private View dayCell(View root, String text) {
        // Searches depth first and returns the first match in child order, or null, which makes a
        // caller's performClick fail with a NullPointerException. Leaves are matched by their
        // simple class name, and isShown together with getGlobalVisibleRect skips cells on
        // neighbouring pages that carry the same day number but are off screen.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = dayCell(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        } else if (root.getClass().getSimpleName().equals("HuiMonthDayView") && root.isShown()
                && text.equals(((TextView) root).getText().toString())
                && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        return null;
    }

    @Test
    public void monthCalendarPicksOneDayAndEndsAtTheLastAllowedMonth() {
        // The range has no start and ends on the last day of the current month, and the current
        // date is set to that day, so the month on show is the last one allowed.
        HuiHorizontalCalendarView calendar = new HuiHorizontalCalendarView(activity);
        Calendar monthEnd = Calendar.getInstance();
        monthEnd.set(Calendar.DAY_OF_MONTH, monthEnd.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.setCalendarRangeDates(null, CalendarDay.from(monthEnd));
        calendar.clearSelection();
        calendar.setCurrentDate(monthEnd);
        show(calendar);
        List<String> picks = new ArrayList<>();
        calendar.setOnDateSelectedListener((date, selected) -> picks.add(date.getDay() + ":" + selected));
        List<CalendarDay> months = new ArrayList<>();
        calendar.setOnMonthChangedListener(months::add);

        // The forward arrow is off because the following month lies past the end of the range.
        assertFalse(calendar.findViewById(hik.hui.calendar.R.id.hui_calendar_go_forward).isEnabled());
        // Single selection: each tap reports its own day as selected and no deselect callback is
        // recorded for day 1, yet only day 2 stays selected.
        dayCell(calendar, "1").performClick();
        dayCell(calendar, "2").performClick();
        CalendarDay today = CalendarDay.today();
        assertEquals(Arrays.asList("1:true", "2:true"), picks);
        assertEquals(Arrays.asList(CalendarDay.from(today.getYear(), today.getMonth(), 2)),
                calendar.getSelectedDates());

        // Idling lets the month change that the back arrow triggers reach the listener before
        // months is read.
        calendar.findViewById(hik.hui.calendar.R.id.hui_calendar_go_back).performClick();
        ShadowLooper.idleMainLooper();
        CalendarDay previous = months.get(0);
        // Year times 12 plus month turns each month into a single counter, so stepping back from
        // the first month of a year to the last month of the year before still differs by exactly
        // one; the −1 appears on both sides and cancels.
        assertEquals((today.getYear() * 12 + today.getMonth() - 1) - 1,
                previous.getYear() * 12 + previous.getMonth() - 1);
        // Once the calendar is one month before the end of the range, forward is allowed again.
        assertTrue(calendar.findViewById(hik.hui.calendar.R.id.hui_calendar_go_forward).isEnabled());
    }

    @Test
    public void monthCalendarGreysDaysAfterTodayWhenTheyAreSwitchedOff() {
        // The attribute set turns off days after today, the same way the attribute would in a
        // layout.
        HuiHorizontalCalendarView calendar = new HuiHorizontalCalendarView(activity, Robolectric.buildAttributeSet()
                .addAttribute(hik.hui.calendar.R.attr.hui_calendar_aftertoday_enable, "false").build());
        // Next month is shown, so day 15 of it always lies after today, whatever today is.
        Calendar nextMonth = Calendar.getInstance();
        nextMonth.add(Calendar.MONTH, 1);
        calendar.setCurrentDate(CalendarDay.from(nextMonth), false);
        show(calendar);
        // A day that has been switched off is drawn in the kit's neutral 5 colour.
        assertEquals(ColorUtils.getNeutral5(activity), ((TextView) dayCell(calendar, "15")).getCurrentTextColor());
    }

    @Test
    public void weekTitleShowsOneRowOfDaysWhenTheFirstDayChanges() throws Exception {
        ViewGroup title = new HuiHorizontalCalendarView(activity)
                .findViewById(hik.hui.calendar.R.id.hui_calendar_horizontal_week_title);
        // getMethod finds only public methods; setAccessible lifts the access check on the
        // declaring class, which the test can reach only through reflection.
        Method setFirstDayOfWeek = title.getClass().getMethod("setFirstDayOfWeek", int.class);
        setFirstDayOfWeek.setAccessible(true);
        setFirstDayOfWeek.invoke(title, Calendar.MONDAY);
        // Changing the first day must rebuild the title as one row of 7 day labels, not add labels
        // next to the old ones.
        assertEquals(7, title.getChildCount());
    }

    @Test
    public void taskCalendarKeepsItsRangeWhenTheAppIsRestored() {
        // the task time screen's calendar, as its screen lays it out and sets it up
        activity.setContentView(hik.business.fp.fpbphone.R.layout.fp_fpbphone_activity_calendar);
        ShadowLooper.idleMainLooper();
        HuiVerticalCalendarView dates = activity.findViewById(hik.business.fp.fpbphone.R.id.fp_fpbphone_alendarView);
        // Mode 2 as the screen sets it; under it the two taps below mark the two ends of a range.
        dates.setSelectionMode(2);
        ShadowLooper.idleMainLooper();
        CalendarDay from = CalendarDay.today();
        // The end is day 1 of the month, or day 2 when today is the 1st, so the two picks always
        // differ; on the 15th, for example, the end comes before the start.
        CalendarDay to = CalendarDay.from(from.getYear(), from.getMonth(), from.getDay() == 1 ? 2 : 1);
        AppDriver.dayCell(dates, from).performClick();
        AppDriver.dayCell(dates, to).performClick();

        // the system keeps the screen's state in a parcel while the app's process is gone
        SparseArray<Parcelable> saved = new SparseArray<>();
        // Each view with an id stores its state in saved under that id.
        activity.getWindow().getDecorView().saveHierarchyState(saved);
        // Writing to a Parcel and reading back forces every saved state through real parcelling,
        // as happens when the process dies; the calendar's class loader lets its state class be
        // created again.
        Parcel parcel = Parcel.obtain();
        parcel.writeSparseArray((SparseArray) saved);
        parcel.setDataPosition(0);
        SparseArray<Parcelable> restored = parcel.readSparseArray(HuiVerticalCalendarView.class.getClassLoader());
        parcel.recycle();

        // A new activity with the same layout stands for the screen as it is recreated after the
        // process comes back.
        Activity again = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        again.setContentView(hik.business.fp.fpbphone.R.layout.fp_fpbphone_activity_calendar);
        HuiVerticalCalendarView back = again.findViewById(hik.business.fp.fpbphone.R.id.fp_fpbphone_alendarView);
        // The mode is set before the restore, as the screen sets it while being created and before
        // the saved hierarchy state is applied.
        back.setSelectionMode(2);
        again.getWindow().getDecorView().restoreHierarchyState(restored);
        ShadowLooper.idleMainLooper();
        List<CalendarDay> confirmed = new ArrayList<>();
        back.setOnDateSelectedConfirmListener((start, end) -> {
            confirmed.add(start);
            confirmed.add(end);
        });
        // Confirming with no new taps must report the range that came back from the parcel.
        back.findViewById(hik.hui.calendar.R.id.hui_calendar_confirm_btn).performClick();
        // The listener receives the earlier day first whichever order the two were tapped in; in
        // the 15th example that is (to, from).
        assertEquals(to.isBefore(from) ? Arrays.asList(to, from) : Arrays.asList(from, to), confirmed);
    }

    @Test
    public void nonModalStripHidesAtTheLastTimeSet() {
        HuiNonModalDialog strip = new HuiNonModalDialog(activity);
        show(strip);
        // A second call replaces the first timer: at 3 seconds the strip is still showing, so the
        // 2 second one did not fire, and by 6 seconds the 5 second one has hidden it.
        strip.setAutoDismiss(2);
        strip.setAutoDismiss(5);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, strip.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.GONE, strip.getVisibility());
    }

    /**
     * x is held at 4 px, inside the narrow index column, and only y changes between events.
     */
    private void touch(View view, int action, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 4, y, 0));
    }

    @Test
    public void azIndexTouchFindsTheEntryOfTheTouchedRow() {
        HuiAzIndexView index = new HuiAzIndexView(activity);
        List<Integer> touched = new ArrayList<>();
        index.setOnIndexTouchListener(touched::add);
        show(index);
        List<Object> letters = new ArrayList<>();
        for (char c = 'A'; c <= 'Z'; c++) {
            letters.add(String.valueOf(c));
        }
        index.setDataList(letters);
        ShadowLooper.idleMainLooper();
        View list = index.findViewById(R.id.list);
        TextView pop = index.findViewById(R.id.select_item);
        // mItemHeight is in dp, so it is turned into pixels to get one row's height.
        float row = Util.dp2px(activity, HuiAzIndexView.mItemHeight);

        // 2.5 rows down is the middle of the third row, index 2, which is "C".
        touch(list, MotionEvent.ACTION_DOWN, row * 2.5f);
        assertEquals("C", pop.getText().toString());
        // 25.5 rows down is the last row, index 25, which is "Z", and the popup letter is still
        // showing.
        touch(list, MotionEvent.ACTION_MOVE, row * 25.5f);
        assertEquals("Z", pop.getText().toString());
        assertEquals(View.VISIBLE, index.findViewById(R.id.pop_view).getVisibility());
        // 27.5 rows lies below the 26th row, which ends at 26 rows, so the popup hides and no
        // index is reported.
        touch(list, MotionEvent.ACTION_MOVE, row * 27.5f);
        assertEquals(View.INVISIBLE, index.findViewById(R.id.pop_view).getVisibility());
        touch(list, MotionEvent.ACTION_UP, row * 27.5f);
        // Only the two touches that landed on a row reach the listener; the move and the up past
        // the last row add nothing.
        assertEquals(Arrays.asList(2, 25), touched);
    }

    @Test
    public void textPaginationStaysBetweenFirstAndLastPage() throws PaginationException {
        // counts gives the number of pages, here 3.
        TextPaginationView pagination = new TextPaginationView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.counts, "3").build());
        TextView label = pagination.findViewById(R.id.tv_text);
        // On the first page the left arrow keeps the label at "1/3".
        pagination.findViewById(R.id.rl_left).performClick();
        assertEquals("1/3", label.getText().toString());
        for (int i = 0; i < 4; i++) {
            pagination.findViewById(R.id.rl_right).performClick();
        }
        // Four right taps from page 1 stop at the last page, "3/3".
        assertEquals("3/3", label.getText().toString());
        // With no counts attribute the constructor throws PaginationException.
        assertThrows(PaginationException.class,
                () -> new TextPaginationView(activity, Robolectric.buildAttributeSet().build()));
    }

    @Test
    public void textPaginationArrowsStepFromTheSelectedPage() throws PaginationException {
        TextPaginationView pagination = new TextPaginationView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.counts, "5").build());
        TextView label = pagination.findViewById(R.id.tv_text);
        // Page 4 is selected; the left arrow must step from it, not from page 1 where the view
        // started, so 4 − 1 shows "3/5".
        pagination.setSelectPosition(4);
        pagination.findViewById(R.id.rl_left).performClick();
        assertEquals("3/5", label.getText().toString());
    }

    /**
     * y is held at 20 px, and only x moves along the bar.
     */
    private void touchAt(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 20, 0));
    }

    private Bitmap draw(View view) {
        // createBitmap throws on zero width or height, so a view that has no size yet is drawn
        // into a 1×1 bitmap.
        Bitmap shown = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    @Test
    public void seekBarsMadeInCodeShowTheirPartsAndDraw() {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        // Each of the nine bar types, built with only a context.
        List<View> bars = Arrays.asList(new HuiBubbleSeekBar(activity), new HuiIntervalBubbleSeekBar(activity),
                new HuiTurnSeekBar(activity), new HuiBubble(activity), new HuiSeekBar(activity),
                new HuiIntervalSeekBar(activity), new HuiDegreeSeekBar(activity), new HuiDiscreteSeekBar(activity),
                new HuiVideoSeekBar(activity));
        for (View bar : bars) {
            column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        show(column);
        // Drawing each bar enabled and then disabled runs both look paths; any exception fails the
        // test.
        for (View bar : bars) {
            draw(bar);
            bar.setEnabled(false);
            draw(bar);
        }
        // The first three bars wrap an inner hui_seek_bar: it must have been laid out with a size,
        // and setEnabled(false) on the outer view must reach it.
        for (int i = 0; i < 3; i++) {
            View inner = bars.get(i).findViewById(hik.com.hui.huiseekbar.R.id.hui_seek_bar);
            assertTrue(inner.getWidth() > 0 && inner.getHeight() > 0);
            assertFalse(inner.isEnabled());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoSeekBarMadeInCodeDrawsTheThumbItIsGiven() {
        HuiVideoSeekBar bar = new HuiVideoSeekBar(activity);
        bar.setDrawableRes(hik.com.hui.huiseekbar.R.mipmap.hui_seek_current_node,
                hik.com.hui.huiseekbar.R.mipmap.hui_seek_point_disable);
        show(bar);
        Bitmap shown = draw(bar);
        // A visible pixel at the line's start, slightly above its middle, shows the thumb set in
        // code is drawn there.
        assertNotEquals(0, Color.alpha(shown.getPixel(bar.getLineEdges(), bar.getMeasuredHeight() / 2 - 4)));
    }

    @Test
    public void intervalThumbsReachBothTrackEnds() {
        HuiIntervalSeekBar bar = new HuiIntervalSeekBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(hik.com.hui.huiseekbar.R.attr.progressDrawable, "@mipmap/hui_seek_current_node").build());
        List<Integer> xs = new ArrayList<>();
        bar.setProcessCallBack(new HuiIntervalSeekBar.ProcessCallBack() {
            @Override
            public void scrollTo(int curX) {
                xs.add(curX);
            }

            @Override
            public void release() {
            }
        });
        show(bar);
        // The position reported when a thumb is dragged past the right edge: 30 px in from that
        // edge.
        int end = bar.getWidth() - 30;

        // The first thumb goes down at 200 and is reported at 200; the move past the right edge is
        // reported as end.
        touchAt(bar, MotionEvent.ACTION_DOWN, 200);
        draw(bar);
        touchAt(bar, MotionEvent.ACTION_MOVE, bar.getWidth() + 50);
        draw(bar);
        touchAt(bar, MotionEvent.ACTION_UP, bar.getWidth() + 50);
        // The other thumb goes down at 100; its move to −50 is held 30 px in from the left edge.
        touchAt(bar, MotionEvent.ACTION_DOWN, 100);
        draw(bar);
        touchAt(bar, MotionEvent.ACTION_MOVE, -50);
        draw(bar);
        touchAt(bar, MotionEvent.ACTION_UP, -50);
        // Exactly four positions are reported: the up events add none.
        assertEquals(Arrays.asList(200, end, 100, 30), xs);
    }

    @Test
    public void bubbleHidesWhenTheDragIsCancelled() {
        // Both bubble bar types are checked the same way, each built with an empty attribute set.
        for (ViewGroup bubbleBar : Arrays.<ViewGroup>asList(
                new HuiBubbleSeekBar(activity, Robolectric.buildAttributeSet().build()),
                new HuiIntervalBubbleSeekBar(activity, Robolectric.buildAttributeSet().build()))) {
            show(bubbleBar);
            View bubble = bubbleBar.findViewById(hik.com.hui.huiseekbar.R.id.hui_seek_bubble);
            View inner = bubbleBar.findViewById(hik.com.hui.huiseekbar.R.id.hui_seek_bar);
            // The events go to the inner bar, which is where the drag is handled.
            touchAt(inner, MotionEvent.ACTION_DOWN, 100);
            touchAt(inner, MotionEvent.ACTION_MOVE, 150);
            assertEquals(View.VISIBLE, bubble.getVisibility());
            touchAt(inner, MotionEvent.ACTION_CANCEL, 150);
            // A cancelled drag must hide the bubble just as a finished one does; the message names
            // the failing bar type.
            assertEquals(bubbleBar.getClass().getSimpleName(), View.INVISIBLE, bubble.getVisibility());
        }
    }

    @Test
    public void editTextLeftIconShowsTheNormalIconLastSet() {
        // Two different drawables, so the second call can be told apart from the first by
        // identity.
        Drawable first = ContextCompat.getDrawable(activity, hik.hui.edittext.R.drawable.hui_edittext_ic_empty_grey_24);
        Drawable second = ContextCompat.getDrawable(activity, hik.hui.searchbar.R.drawable.hui_searchbar_ic_empty_grey_24);
        HuiCornerEditText corner = new HuiCornerEditText(activity);
        show(corner);
        corner.setLeftNorDrawable(first);
        // getCurrent looks through a state wrapper to the drawable shown now, and assertSame
        // checks that it is the very object passed in; index 0 is the left compound drawable.
        assertSame(first, corner.getEditText().getCompoundDrawables()[0].getCurrent());
        corner.setLeftNorDrawable(second);
        assertSame(second, corner.getEditText().getCompoundDrawables()[0].getCurrent());

        HuiExtendEditText extend = new HuiExtendEditText(activity);
        show(extend);
        extend.setLeftNorDrawable(first);
        ImageView leftIcon = extend.findViewById(hik.hui.edittext.R.id.hui_extend_edittext_left_ic);
        // The extended edit text shows its left icon in a separate ImageView rather than as a
        // compound drawable.
        assertSame(first, leftIcon.getDrawable().getCurrent());
        extend.setLeftNorDrawable(second);
        assertSame(second, leftIcon.getDrawable().getCurrent());
    }

    @Test
    public void cornerEditTextShowsALabelSetLater() {
        HuiCornerEditText corner = new HuiCornerEditText(activity);
        show(corner);
        // The label is set after the view is shown, so it must turn itself on then; idling runs
        // the relayout.
        corner.setTopTextString("Name");
        ShadowLooper.idleMainLooper();
        TextView label = corner.findViewById(hik.hui.edittext.R.id.hui_corner_edittext_top_text);
        // isShown is true only if the label and all of its parents are visible.
        assertTrue(label.isShown());
        assertEquals("Name", label.getText().toString());
    }

    /**
     * Down and up at the same point 50 ms apart make a tap; View posts its click when the finger
     * lifts, so idling lets the click run.
     */
    private void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchBarClearIconSetLaterEmptiesTheInput() {
        HuiBaseSearchBar bar = new HuiBaseSearchBar(activity, null);
        show(bar);
        bar.setClearDrawable(ContextCompat.getDrawable(activity, hik.hui.searchbar.R.drawable.hui_searchbar_ic_empty_grey_24));
        EditText input = bar.getEditText();
        // Focus and text are set before the clear icon is read; index 2 of the compound drawables
        // is the right-hand one.
        input.requestFocus();
        input.setText("pump room");
        ShadowLooper.idleMainLooper();
        Drawable clear = input.getCompoundDrawables()[2];
        // The icon's centre is the right edge minus the right padding minus half the icon: a 300
        // px field with 20 px padding and a 48 px icon gives 256.
        float iconCentre = input.getWidth() - input.getPaddingRight() - clear.getIntrinsicWidth() / 2f;
        tap(input, iconCentre, input.getHeight() / 2f);
        assertEquals("", input.getText().toString());
    }

    /**
     * Twelve items over two pages must give two pages of six.
     */
    @Test
    public void gridDialogSharesItsItemsOutOverTheSetPages() {
        ArrayList<DataBean> items = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            items.add(new DataBean("item " + i, 0));
        }
        GridDialog dialog = new GridDialog();
        Bundle args = new Bundle();
        // The dialog reads its items from the "dataBeans" argument.
        args.putSerializable("dataBeans", items);
        dialog.setArguments(args);
        dialog.setPages(2);
        dialog.show(((AppCompatActivity) activity).getSupportFragmentManager(), "grid");
        ShadowLooper.idleMainLooper();
        ViewPager pager = dialog.getView().findViewById(com.dalsabex.hui.actionsheetview.R.id.grid_viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        // findViewById returns the first page's list, which must hold 12 / 2 = 6 items.
        RecyclerView page = pager.findViewById(com.dalsabex.hui.actionsheetview.R.id.rv_fragment);
        assertEquals(6, page.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconButtonLabelIsFilled() {
        // A 1 px icon leaves almost all of the space to the 150 px label "HHH".
        HUIIconButton button = new HUIIconButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(hik.hui.button.R.attr.btn_icon, "@mipmap/hui_seek_current_node")
                .addAttribute(hik.hui.button.R.attr.btn_iconWidth, "1px")
                .addAttribute(hik.hui.button.R.attr.btn_iconHeight, "1px")
                .addAttribute(hik.hui.button.R.attr.btn_textAlign, "3")
                .addAttribute(android.R.attr.textSize, "150px").addAttribute(android.R.attr.text, "HHH").build());
        show(button);
        Bitmap shown = draw(button);
        // A reference bitmap of the same size with "HHH" drawn at 150 px from the left edge,
        // baseline 150, in the button's text colour.
        Bitmap filled = Bitmap.createBitmap(shown.getWidth(), shown.getHeight(), Bitmap.Config.ARGB_8888);
        Paint fill = new Paint();
        fill.setTextSize(150);
        fill.setColor(button.getCurrentTextColor());
        new Canvas(filled).drawText("HHH", 0, 150, fill);
        // The button must show more than 80% of the reference's pixels in that colour, so a
        // clipped label fails.
        assertTrue(inked(shown, fill.getColor()) > inked(filled, fill.getColor()) * 0.8);
    }

    /**
     * Counts only pixels that match the colour exactly, alpha included, so antialiased edges are
     * left out on both sides of the comparison.
     */
    private static int inked(Bitmap bitmap, int color) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += bitmap.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return count;
    }

    @Test
    public void radioRowKeepsItsStateWhenTheFingerIsDraggedAway() {
        HuiRadioButton row = new HuiRadioButton(activity);
        show(row);
        // A press at 10 that moves to 400 and lifts there must leave the row unselected.
        touchAt(row, MotionEvent.ACTION_DOWN, 10);
        touchAt(row, MotionEvent.ACTION_MOVE, 400);
        touchAt(row, MotionEvent.ACTION_UP, 400);
        assertFalse(row.isSelected());
        // A press and lift at the same point selects it.
        touchAt(row, MotionEvent.ACTION_DOWN, 10);
        touchAt(row, MotionEvent.ACTION_UP, 10);
        assertTrue(row.isSelected());
    }

    @Test
    public void navigationRowsTakeAListenerSetOrClearedAfterLayout() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        NavigationAdapter adapter = new NavigationAdapter(activity);
        adapter.setData(Arrays.asList("Site", "Floor 2"));
        list.setAdapter(adapter);
        show(list);
        List<Integer> clicked = new ArrayList<>();
        // The listener is set after the rows are laid out, and must still reach rows that already
        // exist.
        adapter.setMyOnItemClickListener((position, name) -> clicked.add(position));
        list.getChildAt(1).performClick();
        // Clearing the listener must make the next click do nothing and not throw, so only
        // position 1 is recorded, once.
        adapter.setMyOnItemClickListener(null);
        list.getChildAt(1).performClick();
        assertEquals("[1]", clicked.toString());
    }

    @Test
    public void editLineAndDialogTextKeepTheOpaqueColoursTheyAreGiven() {
        HuiEditText edit = new HuiEditText(activity, null);
        edit.setBottomLineVisible(true);
        edit.setBottomLineColor(Color.GRAY, Color.BLUE);
        show(edit);
        edit.requestFocus();
        List<Integer> lines = new ArrayList<>();
        // The Canvas subclass records the colour of every drawLine call; a focused edit with its
        // bottom line on must draw exactly one line, in the second colour given, blue.
        edit.draw(new Canvas(Bitmap.createBitmap(edit.getWidth(), edit.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(paint.getColor());
            }
        });
        assertEquals(Arrays.asList(Color.BLUE), lines);
        HuiModalDialog dialog = new HuiModalDialog.Build(activity).setTitle("Title").setContentText("Text")
                .setContentTextColor(Color.RED).build();
        // The modal dialog's body keeps the opaque red set through its builder.
        assertEquals(Color.RED, dialog.getContentTextView().getCurrentTextColor());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void videoSeekBarTakesAThumbAndTextColourSetAfterItIsShown() {
        HuiVideoSeekBar bar = new HuiVideoSeekBar(activity);
        bar.setDrawableRes(hik.com.hui.huiseekbar.R.mipmap.hui_seek_current_node,
                hik.com.hui.huiseekbar.R.mipmap.hui_seek_point_disable);
        LinearLayout column = new LinearLayout(activity);
        column.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        show(column);
        // The first draw uses the first thumb, so the later change has to replace something
        // already drawn.
        draw(bar);
        bar.setDrawableRes(hik.com.hui.huiseekbar.R.mipmap.hui_toast_success,
                hik.com.hui.huiseekbar.R.mipmap.hui_seek_point_disable);
        bar.setTextColorNormal(Color.BLUE);
        ShadowLooper.idleMainLooper();
        Bitmap shown = draw(bar);
        // The bar's height is expected to be 62 px.
        assertEquals(32 + 30, bar.getHeight());
        // A visible pixel at the line's start, 13 px above the middle, shows the new thumb is
        // drawn.
        assertNotEquals(0, Color.alpha(shown.getPixel(bar.getLineEdges(), bar.getHeight() / 2 - 13)));
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        // The mask drops alpha, so any non-transparent pixel whose colour is pure blue shows the
        // text colour set later was used.
        assertTrue(Arrays.stream(pixels).anyMatch(p -> p != 0 && (p & 0xFFFFFF) == 0x0000FF));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void iconButtonGivenIconAndColourLaterCentresItsLabelBesideTheIcon() {
        HUIIconButton button = new HUIIconButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(hik.hui.button.R.attr.btn_iconWidth, "100px")
                .addAttribute(hik.hui.button.R.attr.btn_iconHeight, "100px")
                .addAttribute(hik.hui.button.R.attr.btn_textAlign, "3")
                .addAttribute(android.R.attr.textSize, "40px").addAttribute(android.R.attr.text, "HHH").build());
        show(button);
        // Colour and icon arrive only after the button is shown, so the button must lay itself out
        // again with them.
        button.setPrimaryTextColor(Color.BLUE);
        button.setIcon(hik.hui.button.R.mipmap.hui_seek_current_node);
        ShadowLooper.idleMainLooper();
        Bitmap shown = draw(button);
        assertTrue(inked(shown, Color.BLUE) > 0);
        // Blue pixels in the top half show the label sits beside the 100 px icon, not below it.
        assertTrue(inked(Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight() / 2), Color.BLUE) > 0);
        button.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        // Measured at 400 px wide, the height is the icon's 100 px plus vertical padding, so the
        // label beside the icon adds no height.
        assertEquals(100 + button.getPaddingTop() + button.getPaddingBottom(), button.getMeasuredHeight());
    }

    @Test
    public void weekDayLabelUsesTheFormatterItIsGiven() throws Exception {
        ViewGroup title = new HuiHorizontalCalendarView(activity)
                .findViewById(hik.hui.calendar.R.id.hui_calendar_horizontal_week_title);
        // The title's first child is the Sunday label.
        TextView sunday = (TextView) title.getChildAt(0);
        Method setFormatter = sunday.getClass().getMethod("setWeekDayFormatter", WeekDayFormatter.class);
        setFormatter.setAccessible(true);
        setFormatter.invoke(sunday, (WeekDayFormatter) day -> "day " + day);
        // The formatter receives 1 for this label, which is Calendar.SUNDAY's value, and its
        // result becomes the label text.
        assertEquals("day 1", sunday.getText().toString());
    }
}
