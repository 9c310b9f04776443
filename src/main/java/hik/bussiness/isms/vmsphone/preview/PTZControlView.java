/*
 * Shows one panel at a time over a preview window: the focal-length, focus or aperture button
 * frame, or the preset panel. Presses on the six plus and minus buttons become PTZ commands for
 * the current window, by way of onTouch, then getActionIdByViewId, then
 * PreviewWindowView.ptzControl. setCurrentItemView must be called before any button is touched,
 * because onTouch and getActionIdByViewId use that window without a null check. showPtzViewWindow
 * chooses the visible panel. Only for the preset panel does it hook this view to the panel's
 * visibility LiveData, so that changes reach the registered listener.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;

/**
 * 预置点视图和ptz控制视图
 *
 */
public class PTZControlView extends FrameLayout implements View.OnTouchListener {

    // <editor-fold defaultstate="collapsed" desc="FIELD">

    /**
     * 焦距操作容器
     */

    private LinearLayout mFocalLengthFrame;
    /**
     * 焦点操作容器
     */

    private LinearLayout mFocusFrame;
    /**
     * 光圈操作容器
     */

    private LinearLayout mApertureFrame;
    /**
     * 预置点容器
     */
    private PTZPresetView mPresetView;

    /**
     * 容器数组，用于遍历执行操作
     */
    private ViewGroup[] mViewGroups;

    /**
     * 窗口item的view对象引用
     */
    private PreviewWindowView mCurPlayerView;

    /**
     * ptz control layout touch listener
     */
    private OnPtzControlViewTouchListener mPtzControlViewTouchListener;
    /**
     * on preset visibility change listener
     */
    private OnPresetViewVisibilityChangeListener mOnPresetViewVisibilityChangeListener;

    /**
     * preset view visibility live data Observer
     */
    private Observer<Integer> presetViewVisibilityObserver = new Observer<Integer>() {
        // Forwards each visibility value posted by the preset panel to the listener, if one is
        // set. It is registered only when showPtzViewWindow picks position 4, and removed again at
        // the next call.
        @Override
        public void onChanged(@Nullable Integer visibility) {
            if (mOnPresetViewVisibilityChangeListener != null) {
                mOnPresetViewVisibilityChangeListener.onPresetViewVisibilityChange(visibility);
            }
        }
    };
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="CONSTRUCTOR">

    public PTZControlView(@NonNull Context context) {
        // Both constructors run initView, so the layout and button listeners are in place whether
        // the view is built in code or inflated from XML.
        super(context);
        initView();
    }

    public PTZControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PRIVATE METHOD">
    private void initView() {
        // Inflates the layout into this FrameLayout itself, so every findViewById below searches
        // that content; it must run before the lookups.
        inflate(getContext(), R.layout.vmsphone_window_ptz_control_content, this);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ImageButton mFocalLengthAdd = findViewById(R.id.ptz_pop_focal_length_add);
        ImageButton mFocalLengthSubtract = findViewById(R.id.ptz_pop_focal_length_subtract);
        // Only the six plus and minus buttons get this view as their touch listener; the frames
        // and the preset panel do not.
        mFocalLengthAdd.setOnTouchListener(this);
        mFocalLengthSubtract.setOnTouchListener(this);
        mFocalLengthFrame = findViewById(R.id.ptz_pop_focal_length_frame);

        ImageButton mFocusAdd = findViewById(R.id.ptz_pop_focus_add);
        ImageButton mFocusSubtract = findViewById(R.id.ptz_pop_focus_subtract);
        mFocusFrame = findViewById(R.id.ptz_pop_focus_frame);
        mFocusAdd.setOnTouchListener(this);
        mFocusSubtract.setOnTouchListener(this);

        ImageButton mApertureAdd = findViewById(R.id.ptz_pop_aperture_add);
        ImageButton mApertureSubtract = findViewById(R.id.ptz_pop_aperture_subtract);
        mApertureFrame = findViewById(R.id.ptz_pop_aperture_frame);
        mApertureAdd.setOnTouchListener(this);
        mApertureSubtract.setOnTouchListener(this);

        mPresetView = findViewById(R.id.ptz_pop_preset_frame);

        // Groups the four panels so that showPtzViewWindow can hide them all in one loop; the
        // array order is not used as the position number.
        mViewGroups = new ViewGroup[]{mFocalLengthFrame, mFocusFrame, mApertureFrame, mPresetView};
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="PACKAGE METHOD">

    /**
     * 设置当前窗口item的view对象
     * @param windowItemView 目标窗口item的view对象
     */
    public void setCurrentItemView(WindowItemView windowItemView) {
        // The argument must be a PreviewWindowView or this cast throws ClassCastException. The
        // same object goes to the preset panel, so both act on one window.
        mCurPlayerView = (PreviewWindowView) windowItemView;
        mPresetView.setCurrentItemView(mCurPlayerView);
    }

    /**
     * set on ptz control layout touch listener
     * @param onPtzControlViewTouch on ptz control view touch listener
     */
    public void setOnPtzControlViewTouchListener(OnPtzControlViewTouchListener onPtzControlViewTouch) {
        mPtzControlViewTouchListener = onPtzControlViewTouch;
    }

    /**
     * 根据位置显示对应的ptz操作布局（1焦距、2焦点、3光圈、4预置点）
     */
    public void showPtzViewWindow(int pos) {
        // Hiding all four panels first leaves at most one visible; a pos outside 1 to 4 leaves
        // them all hidden.
        for (ViewGroup group : mViewGroups) {
            group.setVisibility(GONE);
        }
        // postValue is delivered later on the main thread, so VISIBLE arrives after this method
        // returns. Removing the observer next means only case 4, which adds it back, passes that
        // value on to the listener.
        mPresetView.getPresetViewVisibilityLiveData().postValue(View.VISIBLE);
        mPresetView.getPresetViewVisibilityLiveData().removeObserver(presetViewVisibilityObserver);
        switch (pos) {
            case 1:
                mFocalLengthFrame.setVisibility(VISIBLE);
                break;
            case 2:
                mFocusFrame.setVisibility(VISIBLE);
                break;
            case 3:
                mApertureFrame.setVisibility(VISIBLE);
                break;
            case 4:
                mPresetView.setVisibility(VISIBLE);
                // Registered again on every switch to position 4; the removal above keeps it to a
                // single registration.
                mPresetView.getPresetViewVisibilityLiveData().observeForever(presetViewVisibilityObserver);
                // Reloads the preset points each time this panel is shown.
                mPresetView.getAllPresetPoints(true);
                break;
            default:
                break;
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="OVERRIDE METHOD">

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Runs for every touch action, MOVE included, and before any command is sent. It runs only
        // while the window reports isPtzAuto and a listener is set.
        if (mCurPlayerView.isPtzAuto() && mPtzControlViewTouchListener != null) {
            mPtzControlViewTouchListener.onPtzControlViewTouch(view, mCurPlayerView);
        }
        // Only DOWN, UP and CANCEL send a command: DOWN starts the movement and UP or CANCEL sends
        // the matching stop. MOVE and other actions send nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int commandId = getActionIdByViewId(view.getId(), MotionEvent.ACTION_DOWN);
            mCurPlayerView.ptzControl(MotionEvent.ACTION_DOWN, commandId);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // CANCEL is passed as ACTION_UP, so a gesture taken over by a parent still sends the
            // stop. For example, focus plus sends id 13 on DOWN and 13 again on CANCEL or UP.
            int commandId = getActionIdByViewId(view.getId(), MotionEvent.ACTION_UP);
            mCurPlayerView.ptzControl(MotionEvent.ACTION_UP, commandId);
        }
        // Returning false lets the button's own onTouchEvent run as well.
        return false;
    }

    /**
     * 根据点击的ID和触摸的类型，返回相对应的操作命令
     *
     * @param id         控件在layout文件中的ID
     * @param touchState MotionEvent.ACTION_DOWN or MotionEvent.ACTION_UP
     * @return 操作命令
     **/
    public int getActionIdByViewId(int id, int touchState) {
        // Each button maps to a fixed id from 11 to 16, the same for press and release; any other
        // view id returns 0 with no side effect. Because this public method also starts animations
        // and writes logs, calling it outside onTouch triggers those too.
        int actionId = 0;
        if (id == R.id.ptz_pop_focal_length_add) {
            actionId = 11;
            if (touchState == MotionEvent.ACTION_DOWN) {
                // Only the two focal-length buttons drive the gesture-view animation: false with
                // their id on press, true on release.
                mCurPlayerView.setGestureViewShowFocalLengthAnimation(false, 11);

                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.zoomIn.displayName", "");
            } else if (touchState == MotionEvent.ACTION_UP) {
                mCurPlayerView.setGestureViewShowFocalLengthAnimation(true, 11);
            }
        } else if (id == R.id.ptz_pop_focal_length_subtract) {
            actionId = 12;
            if (touchState == MotionEvent.ACTION_DOWN) {
                mCurPlayerView.setGestureViewShowFocalLengthAnimation(false, 12);
                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.zoomOut.displayName", "");
            } else if (touchState == MotionEvent.ACTION_UP) {
                mCurPlayerView.setGestureViewShowFocalLengthAnimation(true, 12);
            }
        } else if (id == R.id.ptz_pop_focus_add) {
            actionId = 13;
            // The focus and aperture buttons only write a log, and only on press; on release they
            // just return their id.
            if (touchState == MotionEvent.ACTION_DOWN) {
                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.zoomInFocalPoint.displayName", "");
            }
        } else if (id == R.id.ptz_pop_focus_subtract) {
            actionId = 14;
            if (touchState == MotionEvent.ACTION_DOWN) {
                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.zoomOutFocalPoint.displayName", "");
            }
        } else if (id == R.id.ptz_pop_aperture_add) {
            actionId = 15;
            if (touchState == MotionEvent.ACTION_DOWN) {
                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.enlargeAperture.displayName", "");
            }
        } else if (id == R.id.ptz_pop_aperture_subtract) {
            actionId = 16;
            if (touchState == MotionEvent.ACTION_DOWN) {
                // 添加ptz日志回传
                mCurPlayerView.writePTZBLog("log.action.narrowAperture.displayName", "");
            }
        }

        return actionId;
    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="INTERFACE">

    public interface OnPtzControlViewTouchListener {
        /**
         * when ptz control layout touched
         * @param view touched view
         * @param playerView touched view's PreviewWindowView
         */
        void onPtzControlViewTouch(View view, PreviewWindowView playerView);
    }

    /**
     * on preset view visibility change listener
     */
    public interface OnPresetViewVisibilityChangeListener {
        void onPresetViewVisibilityChange(int visibility);
    }

    /**
     * set on preset view visibility change listener
     */
    public void setOnPresetViewVisibilityChangeListener(OnPresetViewVisibilityChangeListener onPresetViewVisibilityChangeListener) {
        mOnPresetViewVisibilityChangeListener = onPresetViewVisibilityChangeListener;
    }
    // </editor-fold>

}
