/*
 * Owns a fixed set of window views created in the constructor. It hands paging, selection and drag
 * results to WindowGroupAdapter, which supplies the current page, the window mode and whether
 * touch, paging and moving are allowed. dispatchTouchEvent runs before any child sees an event: it
 * feeds the scale and gesture detectors, then tracks either a drag started by long press or a
 * horizontal page swipe. Measure and layout place only the current page's windows in a grid of one
 * or two columns and hide the rest.
 */
package hik.bussiness.isms.vmsphone.widget.window;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import hik.bussiness.isms.vmsphone.R;

/**
 * 多窗口播放的窗口组：按分屏模式一页摆一个或 2x2 四个窗口，左右滑动翻页。单击选中窗口，双击切换一个/四个窗口，
 * 长按拖动窗口（拖到删除区关闭由页面判断），双指放大打开电子放大。窗口的类由布局属性 window_item_class 给出，
 * 个数由 max_window_count 给出。
 */
public class WindowGroup extends ViewGroup {

    /**
     * 默认分屏模式：一页四个窗口
     */
    public static final int DEFAULT_MODE = 2;

    private WindowGroupAdapter mAdapter;
    private final GestureDetector mGestureDetector;
    private final ScaleGestureDetector mScaleGestureDetector;
    /**
     * Paging requires horizontal travel of four times this device-scaled slop.
     */
    private final int mTouchSlop;

    /**
     * The down position of the current gesture, used for the paging threshold and for the swipe
     * direction.
     */
    private float mDownX;
    private float mDownY;
    /**
     * Set once a swipe becomes a page turn. From then on the children are cancelled and the rest
     * of the gesture is consumed.
     */
    private boolean mPaging;
    /**
     * Non-null only between a long press and the following up or cancel.
     */
    private WindowItemView mDragItem;
    /**
     * The pointer position at the long press. The dragged window's translation is measured from
     * this point.
     */
    private float mDragStartX;
    private float mDragStartY;

    public WindowGroup(Context context) {
        this(context, null);
    }

    public WindowGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.vmsphone_window_group);
        String itemClass = typedArray.getString(R.styleable.vmsphone_window_group_window_item_class);
        // Without these attributes the group has four windows and uses DEFAULT_MODE.
        int maxCount = typedArray.getInt(R.styleable.vmsphone_window_group_max_window_count, 4);
        int windowMode = typedArray.getInt(R.styleable.vmsphone_window_group_window_mode, DEFAULT_MODE);
        typedArray.recycle();

        // Every window view is created and added here. Paging only hides and places these views.
        List<WindowItemView> items = new ArrayList<>(maxCount);
        for (int i = 0; i < maxCount; i++) {
            WindowItemView item = createItem(context, itemClass);
            items.add(item);
            addView(item);
        }
        // onMeasure and onLayout read mAdapter, so it must exist before the first layout pass.
        mAdapter = new WindowGroupAdapter(this, items, windowMode);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                // The pinch focus point picks the window, and only a window on the current page
                // can match.
                WindowItemView item = findItem(detector.getFocusX(), detector.getFocusY());
                if (item != null && mAdapter.isTouchEnable()) {
                    mAdapter.setCurrentWindowItem(item);
                    item.dispatchOpenDigitalZoom();
                }
                // Returning false tells the detector not to continue the scale gesture, so no
                // onScale callbacks follow and the zoom is left to the window.
                return false;
            }
        });
    }

    private static WindowItemView createItem(Context context, String itemClass) {
        // Without window_item_class, the base WindowItemView is used.
        if (itemClass == null) {
            return new WindowItemView(context);
        }
        try {
            // The named class must extend WindowItemView and have a public constructor that takes
            // only a Context. A missing class or constructor becomes an IllegalArgumentException
            // naming the attribute.
            Constructor<?> constructor = Class.forName(itemClass).getConstructor(Context.class);
            return (WindowItemView) constructor.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("window_item_class " + itemClass, e);
        }
    }

    public WindowGroupAdapter getWindowGroupAdapter() {
        return mAdapter;
    }

    /**
     * 选中当前页的第一个窗口
     */
    public void selectedCurrFirstWindow() {
        // On an empty page the current window stays unchanged.
        List<WindowItemView> pageItems = mAdapter.getPageItems(mAdapter.getCurrentPage());
        if (!pageItems.isEmpty()) {
            mAdapter.setCurrentWindowItem(pageItems.get(0));
        }
    }

    /**
     * 翻到某页
     */
    public void snapToScreen(int page) {
        int oldPage = mAdapter.getCurrentPage();
        // The adapter decides the resulting page. Comparing it with oldPage afterwards shows
        // whether the page really changed, and only then is the first window of the new page
        // selected.
        mAdapter.setPageChangeEvent(page, mAdapter.getWindowMode());
        if (oldPage != mAdapter.getCurrentPage()) {
            selectedCurrFirstWindow();
        }
        // Called even when the page did not change, with the old page passed in.
        mAdapter.onSnapToScreenEnd(oldPage);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // 竖屏没有给定高度时，按宽的三分之二
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // Example: a width of 1080 gives a height of 720.
            height = width * 2 / 3;
        }
        // Mode 1 is a single window filling the page. Any other mode is a 2x2 grid. Example: 1080
        // × 720 gives cells of 540 × 360.
        int columns = mAdapter.getWindowMode() == 1 ? 1 : 2;
        int childWidth = width / columns;
        int childHeight = height / columns;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = mAdapter.getWindowMode() == 1 ? 1 : 2;
        int childWidth = (r - l) / columns;
        int childHeight = (b - t) / columns;
        List<WindowItemView> pageItems = mAdapter.getPageItems(mAdapter.getCurrentPage());
        for (WindowItemView item : mAdapter.getWindowItemStructAllList()) {
            int index = pageItems.indexOf(item);
            // Windows not on the current page are hidden and given an empty frame, so they neither
            // draw nor receive touches.
            if (index < 0) {
                item.setVisibility(INVISIBLE);
                item.layout(0, 0, 0, 0);
                continue;
            }
            item.setVisibility(VISIBLE);
            // Indexes fill the grid row by row. Example: with two columns and 540 × 360 cells,
            // index 3 is placed at left 540, top 360.
            int left = index % columns * childWidth;
            int top = index / columns * childHeight;
            item.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With touch disabled the group acts as a plain ViewGroup, with no gestures, paging or
        // dragging.
        if (!mAdapter.isTouchEnable()) {
            return super.dispatchTouchEvent(ev);
        }
        // Both detectors see every event before the children do, including moves that are consumed
        // later.
        mScaleGestureDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPaging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // While dragging, the window follows the finger through translation only, and its
                // layout frame stays put. The adapter is told which other window is under the
                // finger, or null.
                if (mDragItem != null) {
                    mDragItem.setTranslationX(ev.getX() - mDragStartX);
                    mDragItem.setTranslationY(ev.getY() - mDragStartY);
                    mAdapter.onItemDragMove(mDragItem, findItemExcept(ev.getX(), ev.getY(), mDragItem));
                    return true;
                }
                // A page swipe needs one finger, horizontal travel beyond four slops, and more
                // horizontal than vertical travel. Example: a slop of 8 px needs more than 32 px
                // sideways.
                if (!mPaging && mAdapter.isAllowScroller() && ev.getPointerCount() == 1
                        && Math.abs(ev.getX() - mDownX) > mTouchSlop * 4
                        && Math.abs(ev.getX() - mDownX) > Math.abs(ev.getY() - mDownY)) {
                    mPaging = true;
                    // Children get a cancel, so any touch handling they had in progress stops once
                    // the swipe takes over.
                    cancelChildren(ev);
                }
                if (mPaging) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragItem != null) {
                    WindowItemView item = mDragItem;
                    mDragItem = null;
                    // The window under the finger at release, excluding the dragged one, or null,
                    // is passed to onItemDragEnd together with the dragged window, which is now
                    // back in its own cell.
                    WindowItemView under = findItemExcept(ev.getX(), ev.getY(), item);
                    item.setTranslationX(0);
                    item.setTranslationY(0);
                    mAdapter.onItemDragEnd(item, under);
                    return true;
                }
                if (mPaging) {
                    mPaging = false;
                    // A release left of the down point means the next page, and a release to the
                    // right means the previous one. Example: on page 0 a right swipe gives -1,
                    // which is ignored, but the event is still consumed.
                    int page = mAdapter.getCurrentPage() + (ev.getX() < mDownX ? 1 : -1);
                    if (page >= 0 && page < mAdapter.getPageCount()) {
                        snapToScreen(page);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void cancelChildren(MotionEvent ev) {
        // A copy of the event is sent as ACTION_CANCEL through the normal dispatch and then
        // recycled, leaving the original event unchanged.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private WindowItemView findItem(float x, float y) {
        return findItemExcept(x, y, null);
    }

    private WindowItemView findItemExcept(float x, float y, WindowItemView except) {
        // Only the current page is hit-tested, using layout bounds, so a dragged window's
        // translation does not move its hit area. Left and top edges count as inside and right and
        // bottom edges do not, so two adjacent cells never both match.
        for (WindowItemView item : mAdapter.getPageItems(mAdapter.getCurrentPage())) {
            if (item != except && x >= item.getLeft() && x < item.getRight()
                    && y >= item.getTop() && y < item.getBottom()) {
                return item;
            }
        }
        return null;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // GestureDetector reports a single tap only after the double-tap timeout, so a double
            // tap never also selects a window through this path.
            WindowItemView item = findItem(e.getX(), e.getY());
            if (item != null) {
                mAdapter.onItemSingleClick(item);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            WindowItemView item = findItem(e.getX(), e.getY());
            if (item != null) {
                mAdapter.onItemDoubleClick(item);
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            WindowItemView item = findItem(e.getX(), e.getY());
            // No drag starts over empty space, during a page swipe, or while the adapter forbids
            // moving windows.
            if (item == null || mPaging || mAdapter.isWindowForbidMove()) {
                return;
            }
            mDragItem = item;
            mDragStartX = e.getX();
            mDragStartY = e.getY();
            // bringToFront moves the window to the end of the child order, so it draws above the
            // others while it is dragged.
            item.bringToFront();
            mAdapter.onItemLongPress(item);
        }
    }
}
