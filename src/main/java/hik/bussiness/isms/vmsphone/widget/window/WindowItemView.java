/*
 * One window of the group: a FrameLayout holding its serial, its visibility flag and its selected
 * state, which draws a 1dp outline over its content while selected. WindowGroupAdapter sets the
 * serial and the adapter reference and calls the package-private dispatch methods, which forward
 * selection, single-click and digital-zoom events to this window's own listeners.
 * setCurrentWindowItemSelected goes through the adapter so the previously current window is
 * deselected as well.
 */
package hik.bussiness.isms.vmsphone.widget.window;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;

import hik.bussiness.isms.vmsphone.R;

/**
 * 多窗口播放中的一个窗口。窗口的选中、是否在当前页可见（userVisibleHint）由所在的 WindowGroup 管理，
 * 单击、放大手势由 WindowGroup 识别后交给窗口的监听。
 */
public class WindowItemView extends FrameLayout {

    /**
     * 窗口序号，从 0 开始，即窗口在 WindowGroup 中的位置
     */
    private int mWindowSerial;
    /**
     * Only a flag; setting it starts or stops nothing in this class.
     */
    private boolean mUserVisibleHint;
    private boolean mWindowSelected;
    private WindowGroupAdapter mGroupAdapter;
    /**
     * One drawable built in init and reused for every selection.
     */
    private GradientDrawable mSelectedFrame;

    private OnWindowSelectedListener mOnWindowSelectedListener;
    private OnOpenDigitalZoomListener mOnOpenDigitalZoomListener;
    private OnSingleClickListener mOnSingleClickListener;

    public WindowItemView(Context context) {
        super(context);
        init();
    }

    public WindowItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mSelectedFrame = new GradientDrawable();
        // Colour 0 is fully transparent, so only the stroke covers the content.
        mSelectedFrame.setColor(0);
        // Stroke width is 1dp converted to pixels for this screen.
        mSelectedFrame.setStroke(SizeUtils.dp2px(1), ContextCompat.getColor(getContext(), R.color.hui_brand));
    }

    public int getWindowSerial() {
        return mWindowSerial;
    }

    void setWindowSerial(int windowSerial) {
        mWindowSerial = windowSerial;
    }

    void setGroupAdapter(WindowGroupAdapter groupAdapter) {
        mGroupAdapter = groupAdapter;
    }

    /**
     * 窗口是否在当前页显示给用户
     */
    public boolean getUserVisibleHint() {
        return mUserVisibleHint;
    }

    /**
     * 由 WindowGroupAdapter 在翻页、切换分屏时设置，页面隐藏时由页面置为 false。子类据此开始或停止播放。
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mUserVisibleHint = isVisibleToUser;
    }

    /**
     * 把本窗口设为所在 WindowGroup 的当前窗口
     */
    public void setCurrentWindowItemSelected() {
        // Does nothing until the adapter has registered this window.
        if (mGroupAdapter != null) {
            mGroupAdapter.setCurrentWindowItem(this);
        }
    }

    void setWindowSelected(boolean selected) {
        mWindowSelected = selected;
        // The foreground draws above the children, so the outline stays visible over the video;
        // null removes it.
        setForeground(selected ? mSelectedFrame : null);
    }

    /**
     * 选中窗口边框的颜色
     */
    public void setWindowSelectedColor(@ColorInt int color) {
        // Changes the shared drawable, so a window already selected shows the new colour; width
        // stays 1dp.
        mSelectedFrame.setStroke(SizeUtils.dp2px(1), color);
    }

    public void setOnWindowSelectedListener(OnWindowSelectedListener listener) {
        mOnWindowSelectedListener = listener;
    }

    public void setOnOpenDigitalZoomListener(OnOpenDigitalZoomListener listener) {
        mOnOpenDigitalZoomListener = listener;
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mOnSingleClickListener = listener;
    }

    /**
     * No-op when no listener is set.
     */
    void dispatchWindowSelected(boolean selected) {
        if (mOnWindowSelectedListener != null) {
            mOnWindowSelectedListener.onWindowSelected(this, selected);
        }
    }

    void dispatchOpenDigitalZoom() {
        if (mOnOpenDigitalZoomListener != null) {
            mOnOpenDigitalZoomListener.onOpenDigitalZoom();
        }
    }

    /**
     * Both serials are equal when the already current window was clicked.
     */
    void dispatchSingleClick(int lastClickWindowSerial, int currentClickWindowSerial) {
        if (mOnSingleClickListener != null) {
            mOnSingleClickListener.onSingleClick(lastClickWindowSerial, currentClickWindowSerial);
        }
    }

    public interface OnWindowSelectedListener {
        /**
         * @param isCurSelectedWindow 本窗口成为（true）或不再是（false）当前窗口
         */
        void onWindowSelected(WindowItemView itemView, boolean isCurSelectedWindow);
    }

    public interface OnOpenDigitalZoomListener {
        /**
         * 在窗口上做了双指放大手势
         */
        void onOpenDigitalZoom();
    }

    public interface OnSingleClickListener {
        /**
         * @param lastClickWindowSerial    单击前选中的窗口序号
         * @param currentClickWindowSerial 本次单击的窗口序号
         */
        void onSingleClick(int lastClickWindowSerial, int currentClickWindowSerial);
    }
}
