/*
 * Hosts the pan-tilt-zoom control bar that drives the preview window set through
 * setCurrentItemView, with a portrait panel and a landscape toolbar that mirror each other's
 * buttons. The layout is inflated once, and onClick sends each button pair to a handler. The
 * handlers keep the option panels (focal, focus, aperture, preset), auto cruise and 3D zoom from
 * being active together. The mPtzActionBarViewShow flag is set by show() and cleared by
 * handleExitPtzAction(), and it decides whether clicks are acted on. Direction presses from the
 * hand-shake gesture view are forwarded to the player as start (0) and stop (1) commands.
 * setCurrentItemView must run before show, clicks or direction commands, and setWindowGroupHelper
 * must run before exiting, because these paths use the stored views without null checks.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.widget.ptzgesture.PTZHandShakeView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.ArrayList;
import java.util.List;

public class PTZActionBarView extends RelativeLayout implements View.OnClickListener, PTZHandShakeView.PTZHandsShakeCallBack {
    private PTZControlView mPtzView;// ptz隐藏控制view
    private RelativeLayout mPtzControlLayout;// PTZ控制布局
    private LinearLayout mLandPtzControlLayout;// PTZ横屏工具栏
    /**
     * Set to true only in show() and to false only in handleExitPtzAction(); while it is false,
     * onClick ignores everything except the help view's button.
     */
    private boolean mPtzActionBarViewShow;// ptz操作栏是否显示
    private View mHelpPtzView;// PTZ手势控制帮助view

/*    竖屏能力*/
    private TextView mPtzFocalView; // 焦距按钮
    private TextView mPtzFocusView; // 聚焦按钮
    private TextView mPtzApertureView; // 光圈按钮
    private TextView mPtzPresetPointView; // 预置点按钮
    private TextView mPtzAutoView; // 巡航按钮
    private TextView mPtz3DZoomView; // 3D定位按钮
    /*      横屏能力       */
    private View mPtzLandFocalView; // 横屏焦距按钮
    private View mPtzLandFocusView; // 横屏聚焦按钮
    private View mPtzLandApertureView; // 横屏光圈按钮
    private View mPtzLandPresetPointView; // 横屏预置点按钮
    private View mPtzLandAutoView; // 横屏巡航按钮
    private View mPtzLand3DZoomView; // 横屏3D定位按钮

    /**
     * Holds the four portrait option buttons plus all six landscape buttons, ten in all; the
     * portrait auto and 3D buttons are not in it. It is filled during initView and used to clear
     * selections in bulk.
     */
    private List<View> mPtzActionViews; // ptz操作按钮
    private OnVisibilityChangeListener mOnVisibilityChangeListener; // ptz操作栏visible 回调
    /**
     * Null until setCurrentItemView is called; the show, click, exit and direction paths
     * dereference it directly.
     */
    private PreviewWindowView mCurPlayerView;
    /**
     * Only used by handleExitPtzAction to re-enable touch on the window group.
     */
    private WindowGroupAdapter mWindowHelper;

    public interface OnVisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }

    public PTZActionBarView(Context context) {
        super(context);
        initView();
    }

    public PTZActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PTZActionBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mOnVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * The cast throws ClassCastException if the item is not a PreviewWindowView. The two callbacks
     * let the player end PTZ mode when its surface is destroyed, and clear the cruise buttons when
     * cruise is closed from the player side.
     */
    public void setCurrentItemView(WindowItemView windowItemView) {
        mCurPlayerView = (PreviewWindowView)windowItemView;
        mPtzView.setCurrentItemView(mCurPlayerView);
        mCurPlayerView.setSurfaceCallback(new PreviewWindowView.OnSurfaceViewCallback() {
            @Override
            public void surfaceDestroyed() {
                handleExitPtzAction();
            }
        });
        mCurPlayerView.setPtzAutoListener(new PreviewWindowView.OnClosePtzAutoListener() {
            @Override
            public void closePtzAuto() {
                handlePtzAuto(null, null);
            }
        });
    }

    public void setWindowGroupHelper(@NonNull WindowGroup windowGroup) {
        mWindowHelper = windowGroup.getWindowGroupAdapter();
    }

    /**
     * Portrait sizes the option panel to two thirds of the screen width, e.g. 1080 px wide gives
     * (int)(1080 * 0.667) = 720 px; landscape lets it fill the parent. It runs at init and again
     * on each configuration change.
     */
    private void layoutPtzActionBarView() {
        RelativeLayout.LayoutParams ptzViewLP = (RelativeLayout.LayoutParams)mPtzView.getLayoutParams();
        if (ScreenUtils.isPortrait()) {
            ptzViewLP.height = (int)(ScreenUtils.getScreenWidth() * 0.667f);
            mPtzView.setLayoutParams(ptzViewLP);
        } else {
            ptzViewLP.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mPtzView.setLayoutParams(ptzViewLP);
        }
    }

    @Override
    public void onClick(View v) {
        // The help view's button must still work while the bar is not yet shown, because show()
        // returns early when it displays the help view instead of the bar.
        if (!mPtzActionBarViewShow && mHelpPtzView.getVisibility() != View.VISIBLE) {
            return;
        }

        int viewId = v.getId();
        if (viewId == R.id.isms_image_cancel || viewId == R.id.isms_video_exit_ptz) { // 退出ptz操作按钮
            handleExitPtzAction();
        } else if (viewId == R.id.ptz_focal_distance_button || viewId == R.id.land_ptz_focal_distance_button) { // 焦距按钮
            // Indexes 1 to 4 select the option panel that PTZControlView shows; this class passes
            // 0 wherever it closes the panel.
            handlePtzAction(mPtzFocalView, mPtzLandFocalView, 1);
        } else if (viewId == R.id.ptz_focus_button || viewId == R.id.land_ptz_focus_button) { // 聚焦按钮
            handlePtzAction(mPtzFocusView, mPtzLandFocusView, 2);
        } else if (viewId == R.id.ptz_aperture_button || viewId == R.id.land_ptz_aperture_button) { // 光圈按钮
            handlePtzAction(mPtzApertureView, mPtzLandApertureView, 3);
        } else if (viewId == R.id.ptz_preset_point_button || viewId == R.id.land_ptz_preset_point_button) { // 预置按钮
            handlePtzAction(mPtzPresetPointView, mPtzLandPresetPointView, 4);
        } else if (viewId == R.id.isms_video_ptz_auto || viewId == R.id.land_ptz_auto_button) { // 巡航
            handlePtzAuto(mPtzAutoView, mPtzLandAutoView);
        } else if (viewId == R.id.isms_video_ptz_3d_zoom || viewId == R.id.land_ptz_3d_zoom_button) { // 3d定位
            handlePtz3dMax(mPtz3DZoomView, mPtzLand3DZoomView);
        }else if (viewId == R.id.isms_video_ptz_help_know_btn) { // 点击ptz help view
            // Hiding the help view also clears the first-show flag, so the following show() passes
            // its help check and really opens the bar.
            showPtzHelpView(false);
            show();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutPtzActionBarView();
    }


    @Override
    public void startPTZDirectionCmd(int cmd) {
        if (mCurPlayerView.isPtzAuto()) {
            handlePtzAuto(null, null);
        }
        mCurPlayerView.ptzControl(0, cmd);
        mCurPlayerView.showPTZArrow(cmd, false);
    }

    @Override
    public void stopPTZDirectionCmd(int cmd) {
        mCurPlayerView.ptzControl(1, cmd);
        mCurPlayerView.showPTZArrow(cmd, true);
    }

    /**
     * Does not touch mPtzActionBarViewShow; its only caller, handleExitPtzAction, clears that flag
     * before calling it.
     */
    private void hide() {
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(GONE);
        }
        mPtzControlLayout.setVisibility(GONE);
        mLandPtzControlLayout.setVisibility(GONE);

        // Both layouts are hidden, but the slide-out animation is set only on the one for the
        // current orientation.
        if (ScreenUtils.isPortrait()) { // 竖屏
            mPtzControlLayout.setAnimation(AnimationUtil.moveToViewBottom());
        } else {
            mLandPtzControlLayout.setAnimation(AnimationUtil.moveToViewBottom());
        }
    }

    public void show() {
        // The help check comes before the shown-flag check, so the first landscape show returns
        // without setting the flag and the bar stays closed until the help button is pressed.
        if (shouldShowPtzHelpView()) {
            showPtzHelpView(true);
            return;
        }

        // A repeated show() while already shown returns here, so listeners get no duplicate
        // VISIBLE callback.
        if(mPtzActionBarViewShow){
            return;
        }
        mPtzActionBarViewShow = true;
        if (mOnVisibilityChangeListener != null) {
            mOnVisibilityChangeListener.onVisibilityChange(VISIBLE);
        }

        // Button enabled states are refreshed on each show, because the current resource can
        // change between shows.
        setActionButtonStatus();

        if (ScreenUtils.isPortrait()) { // 竖屏
            mPtzControlLayout.setVisibility(VISIBLE);
            mLandPtzControlLayout.setVisibility(GONE);
            mPtzControlLayout.setAnimation(AnimationUtil.moveToViewLocation());
            // In portrait, gesture touch on the player is turned off while PTZ is visible; the
            // landscape branch turns it on instead.
            if (mCurPlayerView.isPtzVisible()) {
                mCurPlayerView.setGestureAllowTouch(false);
            }
        } else {
            // The landscape toolbar is only made visible and animated in if it is not already
            // visible.
            if (!isVisible()) {
                mLandPtzControlLayout.setVisibility(VISIBLE);
                mPtzControlLayout.setVisibility(GONE);
                mLandPtzControlLayout.setAnimation(AnimationUtil.moveToViewLocation());
                if (mCurPlayerView.isPtzVisible()) {
                    mCurPlayerView.setGestureAllowTouch(true);
                }
            }
        }
    }

    /**
     * When the current resource's decode tag equals "ezviz_net", all twelve portrait and landscape
     * buttons are disabled; a null resource or any other tag enables them all.
     */
    private void setActionButtonStatus() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean != null && TextUtils.equals(resourceBean.getDecodeTag(), "ezviz_net")) {
            mPtzFocalView.setEnabled(false);
            mPtzFocusView.setEnabled(false);
            mPtzApertureView.setEnabled(false);
            mPtzPresetPointView.setEnabled(false);
            mPtzAutoView.setEnabled(false);
            mPtz3DZoomView.setEnabled(false);

            mPtzLandFocalView.setEnabled(false);
            mPtzLandFocusView.setEnabled(false);
            mPtzLandApertureView.setEnabled(false);
            mPtzLandPresetPointView.setEnabled(false);
            mPtzLandAutoView.setEnabled(false);
            mPtzLand3DZoomView.setEnabled(false);
        } else {
            mPtzFocalView.setEnabled(true);
            mPtzFocusView.setEnabled(true);
            mPtzApertureView.setEnabled(true);
            mPtzPresetPointView.setEnabled(true);
            mPtzAutoView.setEnabled(true);
            mPtz3DZoomView.setEnabled(true);

            mPtzLandFocalView.setEnabled(true);
            mPtzLandFocusView.setEnabled(true);
            mPtzLandApertureView.setEnabled(true);
            mPtzLandPresetPointView.setEnabled(true);
            mPtzLandAutoView.setEnabled(true);
            mPtzLand3DZoomView.setEnabled(true);
        }
    }

    /**
     * Reports only the landscape toolbar's visibility; the portrait panel is not checked.
     */
    public boolean isVisible() {
        return mLandPtzControlLayout.getVisibility() == VISIBLE;
    }

    /**
     * 处理自动巡航
     */
    public void handlePtzAuto(View view, View landView) {
        if (view != null && landView != null) {
            if (!view.isSelected()) {
                handlePtz3dMax(null, null);
                handlePtzAction(null, null, 0);
                view.setSelected(true);
                landView.setSelected(true);
                mCurPlayerView.ptzAutoCruise(true);
            } else {
                view.setSelected(false);
                landView.setSelected(false);
                mCurPlayerView.ptzAutoCruise(false);
            }
        } else {
            mPtzAutoView.setSelected(false);
            mPtzLandAutoView.setSelected(false);
            if (mCurPlayerView.isPtzAuto()) {
                mCurPlayerView.ptzAutoCruise(false);
            }
        }

    }

    /**
     * 处理3D定位视频
     */
    private void handlePtz3dMax(View view, View landView) {
        if (view != null && landView != null) {
            if (!view.isSelected()) {
                handlePtzAuto(null, null);
                handlePtzAction(null, null, 0);
                view.setSelected(true);
                landView.setSelected(true);
                mCurPlayerView.execute3dMax(true);
            } else {
                view.setSelected(false);
                landView.setSelected(false);
                mCurPlayerView.execute3dMax(false);
            }
        } else {
            mPtz3DZoomView.setSelected(false);
            mPtzLand3DZoomView.setSelected(false);
            if (mCurPlayerView.isPtz3DMax()) {
                mCurPlayerView.execute3dMax(false);
            }
        }
    }

    private void initView() {
        // The list is created before the two init methods, because both of them add to it. The
        // layout pass runs last, once mPtzView is found.
        inflate(getContext(), R.layout.vmsphone_layout_ptz_action_bar_control_view, this);
        mPtzView = (PTZControlView)findViewById(R.id.extral_ptz_content);
        mPtzView.setOnPtzControlViewTouchListener(new PTZControlView.OnPtzControlViewTouchListener() {
            @Override
            public void onPtzControlViewTouch(View view, PreviewWindowView previewWindowView) {
                // Touching the option panel while cruise runs stops the cruise.
                if (previewWindowView.isPtzAuto()) {
                    handlePtzAuto(null, null);
                }
            }
        });

        mPtzView.setOnPresetViewVisibilityChangeListener(new PTZControlView.OnPresetViewVisibilityChangeListener() {
            @Override
            public void onPresetViewVisibilityChange(int visibility) {
                // When the preset panel goes away, the null path of handlePtzAction deselects
                // every listed button and closes the panel.
                if (visibility == View.GONE) {
                    handlePtzAction(null, null, 0);
                }
            }
        });

        mPtzControlLayout = (RelativeLayout)findViewById(R.id.isms_video_layout_ptz_control_view);
        mLandPtzControlLayout = (LinearLayout)findViewById(R.id.isms_video_land_ptz_part_control);
        mHelpPtzView = findViewById(R.id.isms_video_land_ptz_help_view);
        // Only this one button inside the help view gets a click listener.
        View mHelpPtzKnowBtn = mHelpPtzView.findViewById(R.id.isms_video_ptz_help_know_btn);
        mHelpPtzKnowBtn.setOnClickListener(this);
        mPtzActionViews = new ArrayList<>();

        initPtzControlActionBtn();
        initLandPtzControlActionBtn();
        layoutPtzActionBarView();
    }

    private void initPtzControlActionBtn() {
        View ptzExitView = mPtzControlLayout.findViewById(R.id.isms_image_cancel);
        LinearLayout ptzPartLayoutView = (LinearLayout)mPtzControlLayout.findViewById(R.id.isms_video_layout_player_ptz_part_control);

        mPtzFocalView = (TextView)ptzPartLayoutView.findViewById(R.id.ptz_focal_distance_button);
        mPtzFocusView = (TextView)ptzPartLayoutView.findViewById(R.id.ptz_focus_button);
        mPtzApertureView = (TextView)ptzPartLayoutView.findViewById(R.id.ptz_aperture_button);
        mPtzPresetPointView = (TextView)ptzPartLayoutView.findViewById(R.id.ptz_preset_point_button);

        PTZHandShakeView mPtzHandShakeView = (PTZHandShakeView)mPtzControlLayout.findViewById(R.id.isms_video_ptz_handshake_view);
        mPtzAutoView = (TextView)mPtzControlLayout.findViewById(R.id.isms_video_ptz_auto);
        mPtz3DZoomView = (TextView)mPtzControlLayout.findViewById(R.id.isms_video_ptz_3d_zoom);

        ptzExitView.setOnClickListener(this);
        mPtzFocalView.setOnClickListener(this);
        mPtzFocusView.setOnClickListener(this);
        mPtzApertureView.setOnClickListener(this);
        mPtzPresetPointView.setOnClickListener(this);
        // The hand-shake view reports direction presses through startPTZDirectionCmd and
        // stopPTZDirectionCmd.
        mPtzHandShakeView.setPTZControlCallBack(this);
        mPtzAutoView.setOnClickListener(this);
        mPtz3DZoomView.setOnClickListener(this);

        mPtzActionViews.add(mPtzFocalView);
        mPtzActionViews.add(mPtzFocusView);
        mPtzActionViews.add(mPtzApertureView);
        mPtzActionViews.add(mPtzPresetPointView);

        // Returning true consumes every touch on the portrait panel, so touches do not pass to
        // views underneath it.
        mPtzControlLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true; // touch 事件不会往下传递
            }
        });
    }

    private void initLandPtzControlActionBtn() {
        View mPtzLandExitView = mLandPtzControlLayout.findViewById(R.id.isms_video_exit_ptz);
        mPtzLandFocalView = mLandPtzControlLayout.findViewById(R.id.land_ptz_focal_distance_button);
        mPtzLandFocusView = mLandPtzControlLayout.findViewById(R.id.land_ptz_focus_button);
        mPtzLandApertureView = mLandPtzControlLayout.findViewById(R.id.land_ptz_aperture_button);
        mPtzLandPresetPointView = mLandPtzControlLayout.findViewById(R.id.land_ptz_preset_point_button);
        mPtzLandAutoView = mLandPtzControlLayout.findViewById(R.id.land_ptz_auto_button);
        mPtzLand3DZoomView = mLandPtzControlLayout.findViewById(R.id.land_ptz_3d_zoom_button);

        mPtzLandExitView.setOnClickListener(this);
        mPtzLandFocalView.setOnClickListener(this);
        mPtzLandFocusView.setOnClickListener(this);
        mPtzLandApertureView.setOnClickListener(this);
        mPtzLandPresetPointView.setOnClickListener(this);
        mPtzLandAutoView.setOnClickListener(this);
        mPtzLand3DZoomView.setOnClickListener(this);

        mPtzActionViews.add(mPtzLandFocalView);
        mPtzActionViews.add(mPtzLandFocusView);
        mPtzActionViews.add(mPtzLandApertureView);
        mPtzActionViews.add(mPtzLandPresetPointView);
        mPtzActionViews.add(mPtzLandAutoView);
        mPtzActionViews.add(mPtzLand3DZoomView);
    }

    /**
     * 退出PTZ操作
     */
    public boolean handleExitPtzAction() {
        if (!mPtzActionBarViewShow) {
            return false;
        }
        mPtzActionBarViewShow = false;
        mPtzView.showPtzViewWindow(0);

        // Only the ten listed buttons are cleared here; the portrait auto and 3D buttons are reset
        // by the handler calls below, and only when those modes are active.
        for (View pView : mPtzActionViews) {
            pView.setSelected(false);
        }

        if (mCurPlayerView.isPtzAuto()) {
            handlePtzAuto(null, null);
        }

        if (mCurPlayerView.isPtz3DMax()) {
            handlePtz3dMax(null, null);
        }

        // PTZ visibility is turned off before executePtz runs on the player.
        mCurPlayerView.setPtzVisible(false);
        mCurPlayerView.executePtz();
        // Requires setWindowGroupHelper to have been called earlier.
        mWindowHelper.setIsTouchEnable(true);
        hide();
        return true;
    }

    /**
     * @param index PTZControlView.showPtzViewWindow中的window的id
     */
    private void handlePtzAction(View view, View landView, int index) {
        if (view != null && landView != null) {
            // 3D zoom is switched off inline here rather than through handlePtz3dMax, and only
            // when the player reports it active.
            if (mCurPlayerView.isPtz3DMax()) {
                mPtz3DZoomView.setSelected(false);
                mPtzLand3DZoomView.setSelected(false);
                mCurPlayerView.execute3dMax(false);
            }

            // 停止巡航
            if (mCurPlayerView.isPtzAuto()) {
                handlePtzAuto(null, null);
            }

            if (view.isSelected()) { // 已选，去选
                view.setSelected(false);
                landView.setSelected(false);
                mPtzView.showPtzViewWindow(0);
            } else {
                // Clearing the whole list first leaves at most one option pair selected, e.g.
                // pressing focus while focal is selected deselects focal.
                for(View pView : mPtzActionViews) { // 先清除所有
                    pView.setSelected(false);
                }

                view.setSelected(true);
                landView.setSelected(true);
                // The panel is made visible before the window is chosen.
                mPtzView.setVisibility(VISIBLE);
                mPtzView.showPtzViewWindow(index);
            }
        } else {
            for(View pView : mPtzActionViews) { // 先清除所有
                pView.setSelected(false);
            }

            mPtzView.showPtzViewWindow(0);
        }
    }


    /**
     * 设置PTZ第一次点击的help view
     */
    private void showPtzHelpView(boolean isShow) {
        VMSInfoCache.getIns().setPtzGestureControlFirshShow(false);
        mHelpPtzView.setVisibility(!isShow ? GONE : VISIBLE);
    }

    /**
     * 手势控制帮助view只有在横屏并且第一次进入手势控制才展示给用户
     */
    private boolean shouldShowPtzHelpView() { // 横屏并且还没显示过
        return ScreenUtils.isLandscape() && VMSInfoCache.getIns().isPtzGestureControlFirstShow();
    }
}
