/*
 * Portrait control bar for video preview that turns button presses into actions on one preview
 * window. The actions are capture, record, talk, fisheye, PTZ, opening playback and switching
 * between one and four windows. setCurrentItemView must be called before any click or status
 * refresh, because nearly every path reads mCurPlayerView without a null check.
 * setWindowGroupHelper supplies the grid adapter used to force single-window mode and lock touch,
 * and setAutoHideControlView supplies the view the talk path updates without a check. Fisheye and
 * PTZ each close zoom and each other first; the reset helpers undo their grid locks.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.event.FragmentVisibleEvent;
import hik.bussiness.isms.vmsphone.playback.SinglePlaybackFragment;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.hi.core.function.datastatistics.HiDataStatistics;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 竖屏预览控制布局
 */
public class PreviewPortraitControlView extends LinearLayout implements View.OnClickListener {
    private TextView mCaptureView;
    private TextView mRecordView;
    private TextView mTalkView;
    private TextView mFishEyeView;
    private TextView mPtzView;
    private TextView mPlaybackView;
    private TextView mPlayerWindowModelOneView;
    private TextView mPlayerWindowModelFourView;

    /**
     * Told about fisheye, PTZ and talk presses, with the selection state the button should now
     * show.
     */
    private OnActionBtnClickListener mOnActionBtnClickListener;

    /**
     * Window whose player status and resource drive every button here; null until
     * setCurrentItemView runs.
     */
    private PreviewWindowView mCurPlayerView;
    private WindowGroupAdapter mWindowHelper;
    private PreviewAutoHideControlView mPreviewAutoHideControlView;
    /**
     * Created on the first talk press that lacks RECORD_AUDIO, then reused, including for the
     * retry in permissionCallback.onFailure.
     */
    private PermissionRequest mRequest;

    public PreviewPortraitControlView(Context context) {
        super(context);
        initView();
    }

    public PreviewPortraitControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreviewPortraitControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The cast requires a PreviewWindowView; any other WindowItemView subtype throws
     * ClassCastException. It hooks talk-open results and surface destruction on the new window,
     * then refreshes all buttons.
     */
    public void setCurrentItemView(WindowItemView windowItemView) {
        mCurPlayerView = (PreviewWindowView) windowItemView;
        mCurPlayerView.setVoiceTalkOpenListener(new PreviewWindowView.OnVoiceTalkOpenListener() {
            @Override
            public void openResult(boolean isSuccess) {
                // Mirrors the talk-open result on the talk button, so a failed open leaves it
                // unselected.
                if (isSuccess) {
                    mTalkView.setSelected(true);
                } else {
                    mTalkView.setSelected(false);
                }
            }
        });

        mCurPlayerView.setSurfaceCallback(new PreviewWindowView.OnSurfaceViewCallback() {
            @Override
            public void surfaceDestroyed() {
                // Losing the surface stops any live talk or recording and disables the action
                // buttons.
                resetAllActionButtonStatus();
            }
        });

        setAllActionButtonStatus();
    }

    /**
     * 给定 Helper 对象
     *
     * @param windowGroup {@link WindowGroup}
     */
    public void setWindowGroupHelper(@NonNull WindowGroup windowGroup) {
        mWindowHelper = windowGroup.getWindowGroupAdapter();
    }

    /**
     * 给定点击事件监听器
     *
     * @param ptzHandlerListener OnActionBtnClickListener
     */
    public void setOnActionBtnClickListener(OnActionBtnClickListener ptzHandlerListener) {
        mOnActionBtnClickListener = ptzHandlerListener;
    }

    /**
     * Shows the button for the mode you can switch to: mode 1 shows the four-window button, mode 2
     * shows the one-window button. Any other value leaves both as they are.
     */
    public void setWindowModeButton(int windowModel) {
        switch (windowModel) {
            case 1: {
                mPlayerWindowModelOneView.setVisibility(View.GONE);
                mPlayerWindowModelFourView.setVisibility(View.VISIBLE);
                break;
            }

            case 2: {
                mPlayerWindowModelOneView.setVisibility(View.VISIBLE);
                mPlayerWindowModelFourView.setVisibility(View.GONE);
                break;
            }

            default:
                break;
        }
    }

    /**
     * A talk status of 1 means talk is live, so executeTalk here acts to stop it; a running
     * recording is stopped the same way. All six action buttons are then disabled, including
     * playback. The two window-mode buttons are untouched.
     */
    public void resetAllActionButtonStatus() {
        if (mCurPlayerView.getVoiceTalkStatus() == 1) {
            mCurPlayerView.executeTalk();
        }

        if (mCurPlayerView.isRecording()) {
            mCurPlayerView.executeRecord();
        }

        mRecordView.setEnabled(false);
        mTalkView.setEnabled(false);
        mCaptureView.setEnabled(false);
        mPtzView.setEnabled(false);
        mFishEyeView.setEnabled(false);
        mPlaybackView.setEnabled(false);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Buttons are refreshed only when the new configuration is portrait.
        if (ScreenUtils.isPortrait()) {
            setAllActionButtonStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int viewId = v.getId();
        if (viewId == R.id.isms_video_preview_capture_view) {
            handleCaptureAction();
        } else if (viewId == R.id.isms_video_preview_record_view) {
            handleRecordAction();
        } else if (viewId == R.id.isms_video_preview_talk_view) {
            handleTalkAction();
        } else if (viewId == R.id.isms_video_preview_fish_eye_view) {
            handleFishEyeAction(v);
        } else if (viewId == R.id.isms_video_preview_ptz_view) {
            handlePtzAction(v);
        } else if (viewId == R.id.isms_video_preview_model_one_view) {
            // The pressed button hides itself and the opposite one appears, so only one mode
            // button is visible at a time.
            switchWindowMode(mPlayerWindowModelOneView, mPlayerWindowModelFourView, 1);
        } else if (viewId == R.id.isms_video_preview_model_four_view) {
            switchWindowMode(mPlayerWindowModelFourView, mPlayerWindowModelOneView, 2);
        } else if (viewId == R.id.isms_video_preview_goto_playback) {
            handleSinglePlayback();
        }
    }

    /**
     * The layout is inflated with this view as parent, and all eight buttons share this class as
     * their click listener.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.vmsphone_layout_preview_window_control_view, this);

        mCaptureView = findViewById(R.id.isms_video_preview_capture_view);
        mRecordView = findViewById(R.id.isms_video_preview_record_view);
        mTalkView = findViewById(R.id.isms_video_preview_talk_view);
        mFishEyeView = findViewById(R.id.isms_video_preview_fish_eye_view);
        mPtzView = findViewById(R.id.isms_video_preview_ptz_view);
        mPlaybackView = findViewById(R.id.isms_video_preview_goto_playback);
        mPlayerWindowModelOneView = findViewById(R.id.isms_video_preview_model_one_view);
        mPlayerWindowModelFourView = findViewById(R.id.isms_video_preview_model_four_view);

        mCaptureView.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        mTalkView.setOnClickListener(this);
        mFishEyeView.setOnClickListener(this);
        mPtzView.setOnClickListener(this);
        mPlaybackView.setOnClickListener(this);
        mPlayerWindowModelOneView.setOnClickListener(this);
        mPlayerWindowModelFourView.setOnClickListener(this);
    }

    /**
     * Only player status 3 enables the action buttons and refreshes the record and talk selection.
     * For example, at status 4 everything is disabled except playback, which stays enabled when
     * the "vmsphone_replay" menu is present. Talk and fisheye may still be disabled at status 3 by
     * the resource checks below.
     */
    public void setAllActionButtonStatus() {
        int status = mCurPlayerView.getPlayerStatus();
        if (status == 3) {
            mRecordView.setEnabled(true);
            mTalkView.setEnabled(isTalkViewEnable());
            mCaptureView.setEnabled(true);
            mPtzView.setEnabled(true);
            mPlaybackView.setEnabled(isPlaybackViewEnable());
            mFishEyeView.setEnabled(isFishEyeViewEnable());
            mRecordView.setSelected(mCurPlayerView.isRecording());
            boolean isSelected = mCurPlayerView.getVoiceTalkStatus() == 1;
            mTalkView.setSelected(isSelected);
        } else {
            mRecordView.setEnabled(false);
            mTalkView.setEnabled(false);
            mCaptureView.setEnabled(false);
            mPtzView.setEnabled(false);
            mFishEyeView.setEnabled(false);
            mPlaybackView.setEnabled(isPlaybackViewEnable());
        }
    }

    /**
     * A missing resource allows talk, and a cascaded resource (isCascade 1) blocks it. Checks go
     * by decode tag: "ezviz_net" is blocked unless ezviz direct preview is on, and "dahua" and
     * "onvif_net" are always blocked. Example: "ezviz_net" with direct preview on falls through to
     * the final check and returns true.
     */
    private boolean isTalkViewEnable() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean == null) {
            return true;
        }
        if (resourceBean.getIsCascade() == 1) {
            return false;
        }
        String decodeTag = resourceBean.getDecodeTag();
        if (!VMSInfoCache.getIns().getEzvizDirectPreview() && TextUtils.equals("ezviz_net", decodeTag)) {
            return false;
        }
        return !TextUtils.equals("dahua", decodeTag)
                && !TextUtils.equals("onvif_net", decodeTag);
    }

    /**
     * Fisheye is disabled only for the "ezviz_net" decode tag; a null resource leaves it enabled.
     */
    private boolean isFishEyeViewEnable() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean == null) {
            return true;
        }
        String decodeTag = resourceBean.getDecodeTag();
        return !TextUtils.equals("ezviz_net", decodeTag);
    }

    /**
     * Needs the replay menu right first, then player status 2, 3 or 4, so a window without a
     * playing stream can still jump to playback.
     */
    private boolean isPlaybackViewEnable() {
        if (!HikUtils.hasMenu("vmsphone_replay")) {
            return false;
        }
        return mCurPlayerView.getPlayerStatus() == 3
                || mCurPlayerView.getPlayerStatus() == 4
                || mCurPlayerView.getPlayerStatus() == 2;
    }

    private void handleCaptureAction() {
        // Checked again here even though the button is disabled outside status 3, since a click
        // can arrive before the next refresh.
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        mCurPlayerView.executeCapture();
    }

    private void handleRecordAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        mCurPlayerView.executeRecord();
        // The selected state is re-read after the toggle, so it tracks the real recording state
        // rather than flipping blindly.
        mRecordView.setSelected(mCurPlayerView.isRecording());
    }

    /**
     * Requires status 3 and the "ptzControl" right, else it shows a no-permission toast. Zoom and
     * fisheye are closed first. The grid is then forced to one window with touch locked, and
     * window gestures are turned off. The listener receives the PTZ visibility read after
     * executePtz runs.
     */
    private void handlePtzAction(View view) {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        if (!mCurPlayerView.queryHaveControl("ptzControl")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }
        // 电子放大正在运行，先关掉电子放大
        if (mCurPlayerView.isZoom()) {
            resetZoomView();
        }
        // 鱼眼正在运行，先关掉鱼眼
        if (mCurPlayerView.isFishEyeVisible()) {
            resetFishEyeView();
        }
        mCurPlayerView.setPtzVisible(true);
        mCurPlayerView.setGestureAllowTouch(false);
        // With no adapter set, the grid keeps its mode and touch; only the window itself changes.
        if (mWindowHelper != null) {
            if (mWindowHelper.getWindowMode() != 1) {
                mWindowHelper.setWindowMode(1);
            }
            mWindowHelper.setIsTouchEnable(false);
        }
        mCurPlayerView.executePtz();

        if (mOnActionBtnClickListener != null) {
            mOnActionBtnClickListener.onActionBtnClick(view, mCurPlayerView.isPtzVisible());
        }
    }

    /**
     * executeZoom is used here to switch the active zoom off, and grid scrolling is re-allowed
     * afterwards.
     */
    private void resetZoomView() {
        mCurPlayerView.executeZoom();
        if (mWindowHelper != null) {
            mWindowHelper.setIsAllowScroller(true);
        }
    }

    /**
     * Toggles fisheye at status 3 unless the fetch stream type is 2, which shows a "not supported"
     * toast. Showing fisheye forces single-window mode and locks grid touch; hiding it goes
     * through resetFishEyeView. The listener gets the resulting visibility.
     */
    private void handleFishEyeAction(View view) {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        if (mCurPlayerView.getFetchStreamType() == 2) {
            ToastUtils.showShort(R.string.vmsphone_device_not_support_fish_eye_tip);
            return;
        }
        // 电子放大正在运行，先关掉电子放大
        if (mCurPlayerView.isZoom()) {
            resetZoomView();
        }
        // 云台正在运行，先关掉云台
        if (mCurPlayerView.isPtzVisible()) {
            resetPtzView();
        }
        if (!mCurPlayerView.isFishEyeVisible()) {
            mCurPlayerView.setFishEyeVisible(true);
            if (mWindowHelper != null) {
                if (mWindowHelper.getWindowMode() != 1) {
                    mWindowHelper.setWindowMode(1);
                }
                mWindowHelper.setIsTouchEnable(false);
            }
        } else {
            resetFishEyeView();
        }
        if (mOnActionBtnClickListener != null) {
            mOnActionBtnClickListener.onActionBtnClick(view, mCurPlayerView.isFishEyeVisible());
        }
    }

    /**
     * Hides the fisheye layer, closes fisheye mode only if it is active, and gives grid touch
     * back.
     */
    private void resetFishEyeView() {
        mCurPlayerView.setFishEyeVisible(false);
        if (mCurPlayerView.isFishEyeMode()) {
            mCurPlayerView.closeFishEyeMode();
        }
        if (mWindowHelper != null) {
            mWindowHelper.setIsTouchEnable(true);
        }
    }

    /**
     * executePtz is called only while PTZ is visible, but grid touch is re-enabled in every case.
     */
    private void resetPtzView() {
        if (mCurPlayerView.isPtzVisible()) {
            mCurPlayerView.setPtzVisible(false);
            mCurPlayerView.executePtz();
        }
        if (mWindowHelper != null) {
            mWindowHelper.setIsTouchEnable(true);
        }
    }

    /**
     * Works only at status 3. Every other window first gets its live talk (status 1) toggled off,
     * its status-4 talk closed and its audio muted. The current window's audio is then muted, and
     * the auto-hide voice button is deselected, which requires setAutoHideControlView to have been
     * called. Talk itself is toggled only once RECORD_AUDIO is granted.
     */
    private void handleTalkAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        // 关闭其他窗口的对讲和声音
        if (mWindowHelper != null) {
            for (WindowItemView itemView : mWindowHelper.getWindowItemStructAllList()) {
                PreviewWindowView playerView = (PreviewWindowView) itemView;
                if (!playerView.equals(mCurPlayerView)) {
                    if (playerView.getVoiceTalkStatus() == 1) {
                        playerView.executeTalk();
                    }
                    if (playerView.getVoiceTalkStatus() == 4) {
                        playerView.closeVoiceTalk();
                    }
                }
                if (!playerView.equals(mCurPlayerView) && playerView.isOpenAudio()) {
                    playerView.executeSound();
                }
            }
        }

        if (mCurPlayerView.isOpenAudio()) {
            mCurPlayerView.executeSound();
            mPreviewAutoHideControlView.setVoiceControlViewSelected(false);
        }

        if (AndPermission.hasPermissions(getContext(), "android.permission.RECORD_AUDIO")) {
            if (mOnActionBtnClickListener != null) {
                // The listener gets the state before the toggle, so true here means talk is about
                // to be turned off.
                boolean selected = mCurPlayerView.getVoiceTalkStatus() == 1;
                mOnActionBtnClickListener.onActionBtnClick(mTalkView, selected);
            }
            // 已经在对讲了
            if (mCurPlayerView.getVoiceTalkStatus() == 1) {
                mTalkView.setSelected(false);
            }
            mPreviewAutoHideControlView.hideTalkFailTipLayout();

            mCurPlayerView.executeTalk();
        } else {
            if (mRequest == null) {
                // The owning activity is resolved from this view, so the view must be attached to
                // an activity context.
                mRequest = new PermissionRequest(ISMSUtils.getActivity(this), permissionCallback);
            }
            mRequest.request("android.permission.RECORD_AUDIO", R.string.vmsphone_no_voice_permission_tip);
        }
    }

    /**
     * Handles the RECORD_AUDIO result. On grant it toggles talk and sets the button from the
     * resulting status; on refusal it asks again with the same tip, repeating until the user
     * grants.
     */
    private final PermissionRequest.PermissionCallback permissionCallback = new PermissionRequest.PermissionCallback() {
        @Override
        public void onSuccessful() {
            mCurPlayerView.executeTalk();
            if (mCurPlayerView.getVoiceTalkStatus() == 1) {
                mTalkView.setSelected(true);
            } else {
                mTalkView.setSelected(false);
            }
        }

        @Override
        public void onFailure() {
            mRequest.request("android.permission.RECORD_AUDIO", R.string.vmsphone_no_voice_permission_tip);
        }
    };

    /**
     * Requires the "playback" right. It posts a FragmentVisibleEvent with false and 4103, then
     * adds a SinglePlaybackFragment for the current resource over the activity content with a
     * slide animation, and logs a statistics event. The host activity must be a FragmentActivity,
     * or the cast throws.
     */
    private void handleSinglePlayback() {
        if (!mCurPlayerView.queryHaveControl("playback")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }
        EventBus.getDefault().post(new FragmentVisibleEvent(false, 4103));
        SinglePlaybackFragment fragment = SinglePlaybackFragment.newInstance(mCurPlayerView.getResourceBean());
        FragmentTransaction transaction = ((FragmentActivity) ISMSUtils.getActivity(this))
                .getSupportFragmentManager()
                .beginTransaction();
        transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter,
                R.animator.isms_isecure_fragment_slide_right_exit);
        transaction.add(android.R.id.content, fragment, "error_fragment_preview");
        transaction.commit();
        HiDataStatistics.getInstance().logEvent(getContext(), "VmsphonePreviewReplay");
    }

    /**
     * A selected pressed button makes this a no-op. Otherwise the adapter, if present, gets the
     * requested mode, and the visible buttons swap even when no adapter is set.
     */
    private void switchWindowMode(View mWindowModel, View scrModel, int designationWindowMode) {
        if (mWindowModel.isSelected()) {
            return;
        }
        if (mWindowHelper != null) {
            mWindowHelper.setWindowMode(designationWindowMode);
        }
        mWindowModel.setVisibility(GONE);
        scrModel.setVisibility(VISIBLE);
    }

    public interface OnActionBtnClickListener {
        void onActionBtnClick(View view, boolean isSelected);
    }

    /**
     * Lets outside code sync the talk button's selection, for example after talk is changed
     * elsewhere.
     */
    public void setTalkViewSelected(boolean isSelected) {
        mTalkView.setSelected(isSelected);
    }

    public interface OnFishEyeHandlerListener {
        void onFishEyeHandler(boolean showFishEye);
    }

    /**
     * Must be set before the first talk press, since handleTalkAction uses this view without a
     * null check.
     */
    public void setAutoHideControlView(PreviewAutoHideControlView previewAutoHideControlView) {
        mPreviewAutoHideControlView = previewAutoHideControlView;
    }

}
