/*
 * Horizontally paged month calendar widget. It inflates a title bar with back and forward arrows
 * above a ViewPager, whose adapter supplies the month pages and holds the selection. Construction
 * reads the XML attributes, builds the views, moves to today's page and selects today. Page
 * changes refresh the cached month, the title and the arrow states, then notify the month
 * listener. Day taps pass through onDateClickListener into onDateClicked, which applies the
 * selection mode to the adapter. The visible month, the date range and the selected dates survive
 * instance-state save and restore.
 */
package hik.hui.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import hik.hui.calendar.data.CalendarDay;
import hik.hui.calendar.data.SelectionMode;
import hik.hui.calendar.format.DateFormatYMFormatter;
import hik.hui.calendar.format.HuiDefaultDateFormatYMDFormatter;
import hik.hui.calendar.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The view is its own page-change listener and its own day-click listener, so paging and taps both
 * come back into this class.
 */
public class HuiHorizontalCalendarView extends RelativeLayout implements
    ViewPager.OnPageChangeListener, OnDateClickListener {
  private HuiCalendarViewPager mCalendarViewPager;
  private HuiMonthViewPagerAdapter mMonthPagerAdapter;
  private TextView mCalendarDateTextView;
  private ImageView mCalendarGoForwardBtn;
  private ImageView mCalendarGoBackBtn;
  private OnDateSelectedListener mDateSelectedChangelistener;
  private OnMonthChangedListener mMonthChangeListener;
  /**
   * The month shown in the title; updateUi formats this field, and it is replaced each time a page
   * is selected.
   */
  private CalendarDay mCurrentMonth;
  private boolean mPagingEnabled;//分页是否可用
  private CalendarDay mMinDate;
  private CalendarDay mMaxDate;
  private boolean mAfterDayEnable;//可选择当前天以后的日期
  // 选择模式：0 不可选，1 单选，2 范围选择
  @SelectionMode
  private int mSelectionMode = 1;
  private int mFirstDayOfWeek;//每周起始日
  private boolean mTitleVisible;
  // 格式化对象定义
  private DateFormatYMFormatter formatter;

  /**
   * Passes null attributes so all construction goes through the two-argument path and init runs
   * once.
   */
  public HuiHorizontalCalendarView(Context context) {
    this(context, null);
  }

  public HuiHorizontalCalendarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // The formatter and attributes must be ready before initView, because initView ends by calling
    // updateUi and building the adapter from those values.
    init(attrs);
  }

  public HuiHorizontalCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs);
  }

  // 初始化方法
  private void init(AttributeSet attrs) {
    // 初始化默认日期格式化对象
    formatter = new HuiDefaultDateFormatYMDFormatter(
        this.getResources().getString(R.string.hui_calendar_month_title));
    // 加载自定义属性
    loadAttributeSet(attrs);
    // 初始化布局
    initView();
  }

  // 加载自定义属性
  private void loadAttributeSet(AttributeSet attrs) {
    // With null attributes every read falls back to its default: first weekday 1, paging on, title
    // visible, days after today allowed.
    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.HuiHorizontalCalendarView);
    mFirstDayOfWeek = typedArray
        .getInt(R.styleable.HuiHorizontalCalendarView_hui_calendar_firstweekday, 1);
    mPagingEnabled = typedArray
        .getBoolean(R.styleable.HuiHorizontalCalendarView_hui_calendar_paging_enabled, true);
    mTitleVisible = typedArray
        .getBoolean(R.styleable.HuiHorizontalCalendarView_hui_calendar_title_visible, true);
    mAfterDayEnable = typedArray
        .getBoolean(R.styleable.HuiHorizontalCalendarView_hui_calendar_aftertoday_enable,
            true);
    // The TypedArray is recycled only after every attribute has been copied into fields.
    typedArray.recycle();
  }

  /**
   * 初始化布局 设置背景色 设置前进后退图标与标题是否可见 设置日期显示的颜色 设置日历是否可分页 默认显示并选中当前天
   */
  private void initView() {
    // 设置容器背景色
    this.setBackgroundColor(ColorUtils.getNeutralf(getContext()));
    this.setLayoutParams(new LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    // 加载布局
    LayoutInflater.from(getContext())
        .inflate(R.layout.hui_calendar_viewpager_layout, this, true);
    // 前进按钮
    mCalendarGoForwardBtn = (ImageView) this
        .findViewById(R.id.hui_calendar_go_forward);
    // The back arrow, forward arrow and title text all share the single title-visible flag.
    mCalendarGoForwardBtn.setVisibility(mTitleVisible ? VISIBLE : GONE);
    // 后退按钮
    mCalendarGoBackBtn = (ImageView) this.findViewById(R.id.hui_calendar_go_back);
    mCalendarGoBackBtn.setVisibility(mTitleVisible ? VISIBLE : GONE);
    // 中间日期显示
    mCalendarDateTextView = (TextView) this.findViewById(R.id.hui_calendar_date_textview);
    mCalendarDateTextView.setVisibility(mTitleVisible ? VISIBLE : GONE);
    mCalendarDateTextView.setTextColor(ColorUtils.getNeutral2(getContext()));
    // 分割线
    View divideLineView = this.findViewById(R.id.hui_calendar_viewpager_divide_line);
    divideLineView.setBackgroundColor(ColorUtils.getNeutral6(getContext()));
    // 可分页日历
    mCalendarViewPager = (HuiCalendarViewPager) this.findViewById(R.id.hui_calendar_viewpager);
    // 设置是否可分页
    mCalendarViewPager.setPagingEnabled(mPagingEnabled);
    // The adapter takes the first weekday and the after-today flag only here, so loadAttributeSet
    // has to run earlier.
    mMonthPagerAdapter = new HuiMonthViewPagerAdapter(getContext(), mFirstDayOfWeek, mAfterDayEnable);
    // Pages start with no minimum or maximum bound.
    mMonthPagerAdapter.setRangeDates(null, null);
    mCalendarViewPager.setAdapter(mMonthPagerAdapter);
    mCurrentMonth = CalendarDay.today();
    // Runs before setListener registers this view, so this initial move and selection reach no
    // callback.
    setCurrentDate(mCurrentMonth);
    setDateSelected(mCurrentMonth, true);
    setListener();
  }

  // 设置前进后退按钮、日期点击与翻页监听
  private void setListener() {
    mCalendarGoBackBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Steps one month back with animation; updateUi disables this arrow on the first page.
        mCalendarViewPager.setCurrentItem(mCalendarViewPager.getCurrentItem() - 1, true);
      }
    });
    mCalendarGoForwardBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        mCalendarViewPager.setCurrentItem(mCalendarViewPager.getCurrentItem() + 1, true);
      }
    });
    // Day clicks and page changes are routed into this view only from this point on.
    mMonthPagerAdapter.setOnDateClickListener(this);
    mCalendarViewPager.addOnPageChangeListener(this);
  }

  /**
   * @param calendarDayList 高亮显示日期
   */
  public void setDatesEnabled(@NonNull List<CalendarDay> calendarDayList) {
    mMonthPagerAdapter.setDatesEnabled(calendarDayList);
  }

  /**
   * 设置可阅览的日期范围
   */
  public void setCalendarRangeDates(CalendarDay minDate, CalendarDay maxDate) {
    // Kept here for the getters and for saved state; the adapter receives the same bounds for
    // building its pages.
    this.mMinDate = minDate;
    this.mMaxDate = maxDate;
    mMonthPagerAdapter.setRangeDates(minDate, maxDate);
  }

  /**
   * 设置日历模式 1 选择单个日期 2 选择范围日期 其他值 不可选
   *
   * @param selectionMode 日历模式
   */
  private void setSelectionMode(@SelectionMode int selectionMode) {
    // Switching to range mode drops the whole selection. Leaving range mode for single mode
    // reselects the last date.
    int oldMode = this.mSelectionMode;
    this.mSelectionMode = selectionMode;
    switch (selectionMode) {
      case 2:
        clearSelection();
        break;
      case 1:
        if (oldMode == 2) {
          List<CalendarDay> dates = getSelectedDates();
          if (!dates.isEmpty()) {
            setSelectedDate(getSelectedDate());
          }
        }
        break;
      default:
        // Any value other than 1 or 2 is stored as 0. The selection is cleared only if a selecting
        // mode was active before.
        this.mSelectionMode = 0;
        if (oldMode != 0) {
          clearSelection();
        }
    }
    mMonthPagerAdapter.setSelectionEnabled(selectionMode != 0);
  }

  /**
   * 设置日期格式化对象
   *
   * @param dateFormatYMFormatter 日期格式化对象
   */
  public void setDateFormatYMFormatter(DateFormatYMFormatter dateFormatYMFormatter) {
    // A null formatter is ignored and the old one stays in use; a new one rewrites the title at
    // once.
    if (null != dateFormatYMFormatter) {
      this.formatter = dateFormatYMFormatter;
      updateUi();
    }
  }

  /**
   * 获取选择的日期
   *
   * @return CalendarDay
   */
  public CalendarDay getSelectedDate() {
    List<CalendarDay> dates = mMonthPagerAdapter.getSelectedDates();
    // Returns the last entry of the adapter's list, or null when nothing is selected.
    return dates.isEmpty() ? null : dates.get(dates.size() - 1);
  }

  /**
   * 清除选择日期
   */
  public void clearSelection() {
    // The list is read before clearing so the listener can get a false event for each date that
    // was selected.
    List<CalendarDay> dates = getSelectedDates();
    mMonthPagerAdapter.clearSelections();
    for (CalendarDay calendarDay : dates) {
      dispatchOnDateSelected(calendarDay, false);
    }
  }

  /**
   * 选择日期
   *
   * @param day 日期
   */
  public void setSelectedDate(@Nullable CalendarDay day) {
    // Null means clear: every previously selected date is reported as deselected.
    if (day != null) {
      setDateSelected(day, true);
    } else {
      clearSelection();
    }
  }

  /**
   * 选择日期
   *
   * @param calendar 日历
   */
  public void setSelectedDate(@Nullable Calendar calendar) {
    setSelectedDate(CalendarDay.from(calendar));
  }

  /**
   * 获取每周起始日
   *
   * @return 每周起始日
   */
  public int getFirstDayOfWeek() {
    return mFirstDayOfWeek;
  }

  /**
   * 获取最小阅览日期
   *
   * @return CalendarDay
   */
  public CalendarDay getMinimumDate() {
    return mMinDate;
  }

  /**
   * 最大可阅览的日期
   *
   * @return CalendarDay
   */
  public CalendarDay getMaximumDate() {
    return mMaxDate;
  }

  /**
   * 设置日期是否选中
   *
   * @param day — 日期
   * @param selected — 是否选中
   */
  public void setDateSelected(@Nullable CalendarDay day, boolean selected) {
    if (day == null) {
      return;
    }
    // Unlike a tap, this changes the adapter silently and sends no date-selected event.
    mMonthPagerAdapter.setDateSelected(day, selected);
  }

  /**
   * 返回所有选择的集合
   *
   * @return List<CalendarDay>
   */
  @NonNull
  public List<CalendarDay> getSelectedDates() {
    return mMonthPagerAdapter.getSelectedDates();
  }

  /**
   * 设置当前日期
   *
   * @param calendar Calendar
   */
  public void setCurrentDate(@Nullable Calendar calendar) {
    setCurrentDate(CalendarDay.from(calendar));
  }

  /**
   * 设置当前日期 默认适用平滑滑动效果
   *
   * @param date 日期 CalendarDay
   */
  public void setCurrentDate(@Nullable CalendarDay date) {
    setCurrentDate(date, true);
  }

  /**
   * 获取当前日期
   *
   * @return CalendarDay
   */
  public CalendarDay getCurrentDate() {
    // Read from the pager position rather than mCurrentMonth.
    return mMonthPagerAdapter.getItem(mCalendarViewPager.getCurrentItem());
  }

  /**
   * 设置当前日期
   *
   * @param date CalendarDay
   * @param useSmoothScroll boolean 是否平滑滑动到该日期
   */
  public void setCurrentDate(@Nullable CalendarDay date, boolean useSmoothScroll) {
    if (date == null) {
      return;
    }
    //获取日期集合中天的位置
    int index = mMonthPagerAdapter.getIndexForDay(date);
    mCalendarViewPager.setCurrentItem(index, useSmoothScroll);
    updateUi();
  }

  // 分发日期选择事件
  protected void dispatchOnDateSelected(CalendarDay date, boolean selected) {
    // With no listener set, the event is simply dropped.
    OnDateSelectedListener listener = mDateSelectedChangelistener;
    if (listener != null) {
      //日期选择回调
      listener.onDateSelected(date, selected);
    }
  }

  /**
   * 对外提供日期选择的设置监听
   *
   * @param listener OnDateSelectedListener
   */
  public void setOnDateSelectedListener(OnDateSelectedListener listener) {
    mDateSelectedChangelistener = listener;
  }

  // 月份切换时触发
  protected void dispatchOnMonthChanged(CalendarDay date) {
    OnMonthChangedListener listener = mMonthChangeListener;
    if (listener != null) {
      listener.onMonthChanged(date);
    }
  }

  /**
   * 外部可以设置响应月份切换的事件
   *
   * @param listener OnMonthChangedListener
   */
  public void setOnMonthChangedListener(OnMonthChangedListener listener) {
    mMonthChangeListener = listener;
  }

  /**
   * 设置 TextView 点击事件
   */
  public void setOnTitleClickListener(OnClickListener listener) {
    mCalendarDateTextView.setOnClickListener(listener);
  }

  /**
   * 更新UI 1.根据格式化器更新当前日历位置的显示情况 2.设置前进后退按钮是否可用
   */
  private void updateUi() {
    // Example: with 3 pages on item 2, back is enabled and forward is disabled because 2 is not
    // less than 3 - 1.
    mCalendarDateTextView.setText(formatter.format(mCurrentMonth));
    mCalendarGoBackBtn.setEnabled(canGoBack());
    mCalendarGoForwardBtn.setEnabled(canGoForward());
  }

  private boolean canGoBack() {
    return mCalendarViewPager.getCurrentItem() > 0;
  }

  private boolean canGoForward() {
    return mCalendarViewPager.getCurrentItem() < mMonthPagerAdapter.getCount() - 1;
  }

  // =================  ViewPager.OnPageChangeListener 实现  ==========================
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageSelected(int position) {
    // The state is updated before the listener fires, so the listener sees the new month through
    // the getters.
    mCurrentMonth = mMonthPagerAdapter.getItem(position);
    updateUi();
    dispatchOnMonthChanged(mCurrentMonth);
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }

  @Override
  public void onDateClickListener(View huiDayView) {
    // Views that are not day cells are ignored. A day after today is ignored when future days are
    // disabled.
    if (huiDayView instanceof HuiMonthDayView) {
      CalendarDay selectedDate = ((HuiMonthDayView) huiDayView).getDate();
      if (((HuiMonthDayView) huiDayView).afterToday() && !mAfterDayEnable) {
        return;
      }
      // The request is the opposite of the cell's current state, so tapping a selected day asks to
      // deselect it.
      onDateClicked(selectedDate, !huiDayView.isSelected());
    }
  }

  @Override
  @Nullable
  protected Parcelable onSaveInstanceState() {
    // Saves the visible month, both range bounds and the full selection list.
    SavedState ss = new SavedState(super.onSaveInstanceState());
    ss.currentDate = getCurrentDate();
    ss.maxDate = getMaximumDate();
    ss.minDate = getMinimumDate();
    ss.selectedDates = getSelectedDates();
    return ss;
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    SavedState ss = (SavedState) state;
    super.onRestoreInstanceState(ss.getSuperState());
    // The range is restored first, before dates are reselected and the page is moved.
    // clearSelection notifies the listener of every dropped date, but the reselection loop sends
    // no events.
    setCalendarRangeDates(ss.minDate, ss.maxDate);
    clearSelection();
    for (CalendarDay calendarDay : ss.selectedDates) {
      setDateSelected(calendarDay, true);
    }
    // Restoring the month runs last, and it uses smooth scrolling.
    setCurrentDate(ss.currentDate);
  }

  /**
   * Mode 0: any tap clears the selection. Mode 1: only a selecting tap does anything. It replaces
   * the old day and reports only the new one, so tapping the selected day leaves it selected. Mode
   * 2: see the branches below.
   */
  private void onDateClicked(CalendarDay date, boolean nowSelected) {
    switch (mSelectionMode) {
      case 0:
        mMonthPagerAdapter.clearSelections();
        break;
      case 1:
        if (nowSelected) {
          mMonthPagerAdapter.clearSelections();
          mMonthPagerAdapter.setDateSelected(date, true);
          dispatchOnDateSelected(date, true);
        }
        break;
      case 2:
        mMonthPagerAdapter.setDateSelected(date, nowSelected);
        // A third date starts over with just the tapped day. Example: with 3 and 9 selected,
        // tapping 15 leaves only 15.
        if (mMonthPagerAdapter.getSelectedDates().size() > 2) {
          mMonthPagerAdapter.clearSelections();
          mMonthPagerAdapter.setDateSelected(date, nowSelected);
          dispatchOnDateSelected(date, nowSelected);
        } else if (mMonthPagerAdapter.getSelectedDates().size() == 2) {
          List<CalendarDay> dates = mMonthPagerAdapter.getSelectedDates();
          if (dates.get(0).isAfter(dates.get(1))) {
            mMonthPagerAdapter.setSelectedRangeDate(dates.get(1), dates.get(0));
          } else {
            mMonthPagerAdapter.setSelectedRangeDate(dates.get(0), dates.get(1));
          }
        } else {
          // With fewer than two dates any range is removed, and the tap is reported.
          mMonthPagerAdapter.clearSelectRangeDate();
          dispatchOnDateSelected(date, nowSelected);
        }
        break;
    }
  }

  /**
   * Holds the calendar's state across recreation; writeToParcel and the Parcel constructor must
   * keep the same field order.
   */
  private static class SavedState extends BaseSavedState {
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
    CalendarDay minDate = null;
    CalendarDay maxDate = null;
    /**
     * Starts as an empty list so readTypedList has a list to fill.
     */
    List<CalendarDay> selectedDates = new ArrayList<>();
    CalendarDay currentDate = null;

    private SavedState(Parcel in) {
      super(in);
      // CalendarDay's class loader is used so the parcelable dates can be unpacked.
      ClassLoader loader = CalendarDay.class.getClassLoader();
      minDate = in.readParcelable(loader);
      maxDate = in.readParcelable(loader);
      in.readTypedList(selectedDates, CalendarDay.CREATOR);
      currentDate = in.readParcelable(loader);
    }

    public SavedState(Parcelable source) {
      super(source);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      // Written in the order min, max, selected list, current; the Parcel constructor reads them
      // back in that order.
      out.writeParcelable(minDate, 0);
      out.writeParcelable(maxDate, 0);
      out.writeTypedList(selectedDates);
      out.writeParcelable(currentDate, 0);
    }
  }
}
