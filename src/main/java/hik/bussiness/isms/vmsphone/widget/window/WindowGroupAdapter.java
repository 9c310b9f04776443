/*
 * Keeps the paging and selection state of a group of windows: the ordered list of all windows, how
 * many are in use, the screen mode (1 means one window per page, anything else four), the current
 * page and the current window. The onItem callbacks update selection, mode or window order and
 * then pass the event on to the listeners. A page change sets userVisibleHint on every window so
 * only the windows of the current page are marked visible, then asks the group to lay out again.
 * Each window's serial equals its index in mAllItems, which the constructor and the drag swap keep
 * true.
 */
package hik.bussiness.isms.vmsphone.widget.window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * WindowGroup 的状态：全部窗口、在用的窗口数、分屏模式（1 一页一个窗口，2 一页四个窗口）、当前页和当前窗口，
 * 以及触摸、拖动、翻页的开关和各个监听。
 */
public class WindowGroupAdapter {

    /**
     * Group whose requestLayout is called after each change of mode, window count, page or window
     * order.
     */
    private final WindowGroup mWindowGroup;
    /**
     * Own copy of the windows in layout order; index equals window serial, and only the first
     * mWindowCount are in use.
     */
    private final List<WindowItemView> mAllItems = new ArrayList<>();
    /**
     * 在用的窗口数，即各页窗口数之和
     */
    private int mWindowCount;
    /**
     * Only 1 counts as one window per page; setWindowMode accepts just 1 or 2, but the constructor
     * stores any value.
     */
    private int mWindowMode;
    /**
     * Zero-based; setPageChangeEvent clamps it to the existing pages.
     */
    private int mCurrentPage;
    /**
     * Null until setCurrentWindowItem first succeeds.
     */
    private WindowItemView mCurrentItem;

    private boolean mAllowWindowSwap = true;
    private boolean mDoubleClickEnable = true;
    private boolean mWindowForbidMove;
    private boolean mAllowScroller = true;
    private boolean mTouchEnable = true;

    private OnSingleClickListener mOnCurrentSelectedWindowListener;
    private OnChangeWindowScreenModeListener mOnChangeWindowScreenModeListener;
    private OnPageChangeListener mOnPageChangeListener;
    private OnViewGroupTouchEventListener mOnViewGroupTouchEventListener;

    /**
     * Serials are given 0..n-1 in list order and every window starts in use; page stays 0 and no
     * window is current or marked visible yet.
     */
    WindowGroupAdapter(WindowGroup windowGroup, List<WindowItemView> items, int windowMode) {
        mWindowGroup = windowGroup;
        mAllItems.addAll(items);
        mWindowMode = windowMode;
        mWindowCount = items.size();
        for (int i = 0; i < mAllItems.size(); i++) {
            mAllItems.get(i).setWindowSerial(i);
            mAllItems.get(i).setGroupAdapter(this);
        }
    }

    /**
     * 一页的窗口数
     */
    int getPageSize() {
        // Mode 1 gives 1, mode 2 gives 4.
        return mWindowMode == 1 ? 1 : 4;
    }

    int getPageCount() {
        // Rounded-up division, at least 1: six windows in mode 2 give (6 + 3) / 4 = 2 pages, and
        // zero windows still give 1 page so page clamps never go below 0.
        return Math.max(1, (mWindowCount + getPageSize() - 1) / getPageSize());
    }

    /**
     * 全部窗口，包括没有在用的
     */
    @SuppressWarnings("unchecked")
    public <T extends WindowItemView> List<T> getWindowItemStructAllList() {
        // A snapshot: later swaps or count changes are not reflected; the unchecked cast only
        // holds if every window really is a T.
        return (List<T>) Collections.unmodifiableList(new ArrayList<>(mAllItems));
    }

    /**
     * 在用的窗口，按序号排列
     */
    @SuppressWarnings("unchecked")
    public <T extends WindowItemView> List<T> getWindowItemStructList() {
        return (List<T>) Collections.unmodifiableList(new ArrayList<>(mAllItems.subList(0, mWindowCount)));
    }

    /**
     * 当前页上的窗口
     */
    List<WindowItemView> getPageItems(int page) {
        // Mode 2 with six in use, page 1: from 4, to min(8, 6) = 6, so two windows; a page past
        // the end gives an empty list. The result is a view backed by mAllItems.
        int from = Math.min(page * getPageSize(), mWindowCount);
        int to = Math.min(from + getPageSize(), mWindowCount);
        return mAllItems.subList(from, to);
    }

    public WindowItemView getCurrentWindowItem() {
        return mCurrentItem;
    }

    /**
     * 设为当前窗口；换了窗口时通知新旧窗口和当前窗口监听
     */
    void setCurrentWindowItem(WindowItemView item) {
        // Ignores null, the window already current and windows of another group, so listeners fire
        // only on a real change; windows outside the in-use count are still accepted.
        if (item == null || item == mCurrentItem || !mAllItems.contains(item)) {
            return;
        }
        // Old window is deselected before the new one is selected, and the listener hears last,
        // when both are settled.
        WindowItemView last = mCurrentItem;
        mCurrentItem = item;
        if (last != null) {
            last.setWindowSelected(false);
            last.dispatchWindowSelected(false);
        }
        item.setWindowSelected(true);
        item.dispatchWindowSelected(true);
        if (mOnCurrentSelectedWindowListener != null) {
            mOnCurrentSelectedWindowListener.onWindowSingleClick(item);
        }
    }

    /**
     * 在用的窗口数
     */
    public int getMaxCount() {
        return mWindowCount;
    }

    public int getCurrentPage() {
        return mCurrentPage;
    }

    public int getWindowMode() {
        return mWindowMode;
    }

    /**
     * 切换分屏模式，翻到当前窗口所在的页
     */
    public void setWindowMode(int windowMode) {
        // Any other value is ignored without notice.
        if (windowMode != 1 && windowMode != 2) {
            return;
        }
        int lastMode = mWindowMode;
        int lastPage = mCurrentPage;
        mWindowMode = windowMode;
        // The new page follows the current window: index 5 gives page 1 in mode 2 and page 5 in
        // mode 1; no current window, or one beyond the in-use count, gives page 0.
        int index = mCurrentItem == null ? 0 : mAllItems.indexOf(mCurrentItem);
        if (index >= mWindowCount) {
            index = 0;
        }
        mCurrentPage = index / getPageSize();
        mWindowGroup.requestLayout();
        if (lastMode != windowMode && mOnChangeWindowScreenModeListener != null) {
            mOnChangeWindowScreenModeListener.onChangeMode(lastPage, mCurrentPage, lastMode, windowMode);
        }
        // Mode now matches, so this only updates visibility and fires the page listener, even when
        // the mode did not change.
        setPageChangeEvent(mCurrentPage, mWindowMode);
    }

    /**
     * 要播放的窗口数；notifyDataSetChanged 后按新的窗口数排列
     */
    public void setCurrentNeedWindowCount(int count) {
        // Rounds up to whole pages, at least one page, capped at the total: mode 2 and count 5
        // give max(5, 4) = 5, then 8, then 6 if only six windows exist. Nothing is laid out until
        // notifyDataSetChanged.
        int pageSize = getPageSize();
        int need = Math.max(count, pageSize);
        need = (need + pageSize - 1) / pageSize * pageSize;
        mWindowCount = Math.min(need, mAllItems.size());
    }

    /**
     * 分屏模式改变后，在用的窗口数按新的一页窗口数取整，并保证放得下正在播放的窗口
     */
    public void refreshPlayWindowNum(List<? extends WindowItemView> playingWindows) {
        // Grows the count to cover the highest playing index; a window not in the list gives
        // indexOf -1, adding 0. The count never shrinks here.
        int need = mWindowCount;
        for (WindowItemView item : playingWindows) {
            need = Math.max(need, mAllItems.indexOf(item) + 1);
        }
        int pageSize = getPageSize();
        // Count 4 with a window playing at index 6 in mode 2: need 7, rounded to 8.
        need = (need + pageSize - 1) / pageSize * pageSize;
        mWindowCount = Math.min(need, mAllItems.size());
        mWindowGroup.requestLayout();
    }

    /**
     * 窗口数变化后重新排列，回到合法的页
     */
    public void notifyDataSetChanged() {
        // If the current page vanished, go to the last one; setPageChangeEvent already resets
        // visibility and layout, hence the return.
        if (mCurrentPage >= getPageCount()) {
            setPageChangeEvent(getPageCount() - 1, mWindowMode);
            return;
        }
        // Only windows beyond the in-use count are hidden; windows of the current page are left as
        // they are.
        for (int i = mWindowCount; i < mAllItems.size(); i++) {
            WindowItemView item = mAllItems.get(i);
            if (item.getUserVisibleHint()) {
                item.setUserVisibleHint(false);
            }
        }
        mWindowGroup.requestLayout();
    }

    /**
     * 翻到某页：该页的窗口可见，其余窗口不可见，并通知翻页监听
     */
    public void setPageChangeEvent(int page, int windowMode) {
        // A different mode goes through setWindowMode, which picks the page from the current
        // window and calls back here; the requested page is then not used.
        if (windowMode != mWindowMode) {
            setWindowMode(windowMode);
            return;
        }
        int lastPage = mCurrentPage;
        // Page 3 with 2 pages becomes 1; a negative page becomes 0.
        mCurrentPage = Math.max(0, Math.min(page, getPageCount() - 1));
        List<WindowItemView> pageItems = getPageItems(mCurrentPage);
        // Hides first, then shows, and calls setUserVisibleHint only when the flag actually
        // changes.
        for (WindowItemView item : mAllItems) {
            if (!pageItems.contains(item) && item.getUserVisibleHint()) {
                item.setUserVisibleHint(false);
            }
        }
        for (WindowItemView item : pageItems) {
            if (!item.getUserVisibleHint()) {
                item.setUserVisibleHint(true);
            }
        }
        mWindowGroup.requestLayout();
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageChange(mCurrentPage, mWindowMode, lastPage);
        }
    }

    /**
     * 单击窗口：选中它；单击的是已选中的窗口时两个序号相同
     */
    void onItemSingleClick(WindowItemView item) {
        // Read before selection changes; -1 when no window was current.
        int last = mCurrentItem == null ? -1 : mCurrentItem.getWindowSerial();
        setCurrentWindowItem(item);
        item.dispatchSingleClick(last, item.getWindowSerial());
    }

    void onItemDoubleClick(WindowItemView item) {
        // When disabled the double click does nothing, not even select the window.
        if (!mDoubleClickEnable) {
            return;
        }
        setCurrentWindowItem(item);
        int lastMode = mWindowMode;
        // Mode 1 becomes 2, any other becomes 1; the clicked window was made current first, so the
        // new page is the one holding it.
        setWindowMode(mWindowMode == 1 ? 2 : 1);
        if (mOnViewGroupTouchEventListener != null) {
            mOnViewGroupTouchEventListener.onDoubleClick(mCurrentPage, item, lastMode, mWindowMode);
        }
    }

    void onItemLongPress(WindowItemView item) {
        setCurrentWindowItem(item);
        if (mOnViewGroupTouchEventListener != null) {
            mOnViewGroupTouchEventListener.onLongPress(item);
        }
    }

    /**
     * Only reported; the order changes at the end of the drag.
     */
    void onItemDragMove(WindowItemView item, WindowItemView under) {
        if (mOnViewGroupTouchEventListener != null) {
            mOnViewGroupTouchEventListener.onReplaceWindowItem(mCurrentPage, item, under);
        }
    }

    /**
     * 拖动结束：允许交换时和落点下的窗口交换位置
     */
    void onItemDragEnd(WindowItemView item, WindowItemView under) {
        // Swaps list slots and serials together so index and serial stay equal: dragging index 1
        // onto 6 leaves them at 6 and 1. The listener is told even when nothing was swapped.
        if (mAllowWindowSwap && under != null && under != item) {
            int from = mAllItems.indexOf(item);
            int to = mAllItems.indexOf(under);
            mAllItems.set(from, under);
            mAllItems.set(to, item);
            under.setWindowSerial(from);
            item.setWindowSerial(to);
            mWindowGroup.requestLayout();
        }
        if (mOnViewGroupTouchEventListener != null) {
            mOnViewGroupTouchEventListener.onLongPressEnd(mCurrentPage, item, under);
        }
    }

    /**
     * mCurrentPage must already hold the new page; oldPage comes from the caller.
     */
    void onSnapToScreenEnd(int oldPage) {
        if (mOnViewGroupTouchEventListener != null) {
            mOnViewGroupTouchEventListener.onSnapToScreenEnd(oldPage, mCurrentPage, mCurrentItem, mWindowMode,
                    getPageCount());
        }
    }

    public void setAllowWindowSwap(boolean allowWindowSwap) {
        mAllowWindowSwap = allowWindowSwap;
    }

    public void setAllDoubleClickEnable(boolean enable) {
        mDoubleClickEnable = enable;
    }

    public void setWindowForbidMove(boolean forbidMove) {
        mWindowForbidMove = forbidMove;
    }

    boolean isWindowForbidMove() {
        return mWindowForbidMove;
    }

    /**
     * 是否允许左右滑动翻页
     */
    public void setIsAllowScroller(boolean allowScroller) {
        mAllowScroller = allowScroller;
    }

    boolean isAllowScroller() {
        return mAllowScroller;
    }

    /**
     * 是否处理窗口上的手势；云台、鱼眼控制时关闭，手势交给窗口内的控件
     */
    public void setIsTouchEnable(boolean touchEnable) {
        mTouchEnable = touchEnable;
    }

    boolean isTouchEnable() {
        return mTouchEnable;
    }

    public void setOnCurrentSelectedWindowListener(OnSingleClickListener listener) {
        mOnCurrentSelectedWindowListener = listener;
    }

    public void setOnChangeWindowScreenModeListener(OnChangeWindowScreenModeListener listener) {
        mOnChangeWindowScreenModeListener = listener;
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setOnWindowGroupTouchEventListener(OnViewGroupTouchEventListener listener) {
        mOnViewGroupTouchEventListener = listener;
    }

    public interface OnSingleClickListener {
        /**
         * 当前窗口换成了 currentContainer
         */
        void onWindowSingleClick(WindowItemView currentContainer);
    }

    public interface OnChangeWindowScreenModeListener {
        void onChangeMode(int lastPage, int currPage, int lastWindowMode, int currWindowMode);
    }

    /**
     * Note the order: new page first, last page last.
     */
    public interface OnPageChangeListener {
        void onPageChange(int newPage, int windowMode, int lastPage);
    }

    public interface OnViewGroupTouchEventListener {
        void onLongPress(WindowItemView longPressItemView);

        /**
         * @param toIntersectWindow 松手处的窗口，可能为 null
         */
        void onLongPressEnd(int page, WindowItemView selfDragWindow, WindowItemView toIntersectWindow);

        void onDoubleClick(int page, WindowItemView clickWindow, int lastWindowMode, int currentWindowMode);

        void onSnapToScreenEnd(int oldPage, int newPage, WindowItemView currentWindow, int windowMode, int pageCount);

        /**
         * 拖动中，from 为被拖动的窗口，to 为手指下的窗口（可能为 null）
         */
        void onReplaceWindowItem(int page, WindowItemView from, WindowItemView to);
    }
}
