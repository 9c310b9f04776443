/*
 * A RelativeLayout overlay of auto-hiding controls for one selected preview window: a portrait
 * bar, a landscape bar, a top title bar with camera name and traffic, a stream-quality picker and
 * a voice-talk failure tip. The caller binds a window with setCurrentItemView and the window group
 * with setWindowGroupHelper. Clicks arrive in onClick, which passes them to handlers that act on
 * that window and, for sound, talk, PTZ and fish-eye, on the group's other windows too.
 * setAllActionButtonStatus keeps button enabled and selected states in step with the player, and
 * show and hide move the bars, with hideControlViewTask hiding them 10 seconds after the last
 * layout, show or accepted click. setCurrentItemView must run before the view is attached, because
 * the attach layout reads the bound window, and setWindowGroupHelper must run before
 * startTrafficTimer, whose per-second refresh walks the group's windows.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.permission.AndPermission;

import hik.bussiness.isms.vmsphone.ErrorNoteFragment;
import hik.bussiness.isms.vmsphone.ISMSTimer;
import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.VideoDescUtils;
import hik.bussiness.isms.vmsphone.event.FragmentVisibleEvent;
import hik.bussiness.isms.vmsphone.event.ShowCollectEvent;
import hik.bussiness.isms.vmsphone.playback.SinglePlaybackFragment;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.hi.core.function.datastatistics.HiDataStatistics;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.player.utils.ISMSTrafficUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.hui.dialog.HuiModalDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the window's surface and voice-talk callbacks so the bound PreviewWindowView can
 * report surface loss and talk-open results back to these controls.
 */
public class PreviewAutoHideControlView extends RelativeLayout implements View.OnClickListener,
        PreviewWindowView.OnSurfaceViewCallback, PreviewWindowView.OnVoiceTalkOpenListener {


    /* 竖屏控制条 */
    private View mAutoHideControlLayout;
    /**
     * Its visibility is the only thing isVisible() checks, so it serves as the shown/hidden state
     * of the whole overlay.
     */
    private View mTopItemLayout;
    private TextView mCameraNameView, mNetWorkSpeedView;
    private ImageButton mBackToPortraitButtonOfTopItem;
    private PreviewPortraitControlView mPortraitControlView;
    private View mVoiceView, mCameraCollectView;
    private TextView mWindowPageText;
    private View mDividerView;

    /**
     * Created last in initView, and runs mTrafficRefreshTask, which re-arms it with 1000 at the
     * end of each refresh.
     */
    private ISMSTimer mTrafficTimer;
    /**
     * Grows only by positive per-refresh deltas, and no method here resets it, so stopTrafficTimer
     * still shows the accumulated total.
     */
    private long mTotalTraffic;//累计流量

    private View mStreamQualitySwitchLayout;
    private Button mStreamQualityView;
    private View mHighQualityView, mStandQualityView, mFluentQualityView;

    /* 横屏控制条控件 */
    private View mLandAutoHideControlLayout;
    // 码流切换
    private Button mLandStreamQualityView;
    private View mLandFourModelView, mLandPtzView, mLandCameraCollectView, mLandRecordView;
    private ImageButton mBackToPortraitButton;
    private  View mLandVoiceView, mLandTalkView , mLandFishEyeView, mLandOneModelView;
    private View mLandCaptureView, mLandPlaybackView, mLandDividerView;
    private TextView mLandWindowPageText;

    private ImageView mCloseVideoImage;

    /**
     * Order is high, standard, fluent; loops clear all three before one is marked selected, so
     * exactly one option ends up selected.
     */
    private View[] mQualityViews;

    /**
     * Shown instead of mNetWorkSpeedView when the window mode is not 1, and hidden with the bars
     * in hide().
     */
    private TextView mMultiModeNetWorkSpeedView;
    private TextView mLandMultiModeNetWorkSpeedView;

    private TextView mTalkFailTipView; // 对讲失败
    private View mTalkFailTipLayout; // 对讲失败
    private TextView mTalkFailDetailView;
    /**
     * Error code currently shown in the tip, so showTalkFailTipLayout can skip redrawing a visible
     * tip for the same code.
     */
    private int mCurTalkErrorCode;

    private PreviewWindowView mCurPlayerView;
    private WindowGroupAdapter mWindowHelper;
    /**
     * Written only by setWindowModeButton; the value 1 selects the single-window speed label and
     * quality-description margins.
     */
    private int mCurrentWindowMode;
    private OnActionBtnClickListener mOnActionBtnClickListener;
    private OnStopPlayListener mOnStopPlayListener;
    //控制条自动隐藏或显示的变量
    private boolean mPreviewAutoHideControlViewShow;
    private OnVisibilityChangeListener mViewVisibilityChangeListener;

    /**
     * Each constructor calls initView, so all child views and listeners exist right after
     * construction, whichever constructor the inflater uses.
     */
    public PreviewAutoHideControlView(Context context) {
        super(context);
        initView();
    }

    public PreviewAutoHideControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public PreviewAutoHideControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void setOnActionBtnClickListener(OnActionBtnClickListener onActionBtnClickListener) {
        mOnActionBtnClickListener = onActionBtnClickListener;
    }

    @Override
    public void surfaceDestroyed() {
        resetAllActionButtonStatus();
    }

    @Override
    public void openResult(boolean result) {
        mLandTalkView.setSelected(result);
        if (result) {
            hideTalkFailTipLayout();
        } else {
            showTalkFailTipLayout();
        }
    }

    public void setOnStopPlayListener(OnStopPlayListener onStopPlayListener) {
        mOnStopPlayListener = onStopPlayListener;
    }

    /**
     * The two multi-mode labels and the title label are kept mutually exclusive, so exactly one
     * traffic readout shows.
     */
    public void setMultiNetworkSpeedViewShow(boolean isShow) {
        if (isShow) {
            mMultiModeNetWorkSpeedView.setVisibility(View.VISIBLE);
            mLandMultiModeNetWorkSpeedView.setVisibility(View.VISIBLE);
            mNetWorkSpeedView.setVisibility(View.GONE);
        } else {
            mMultiModeNetWorkSpeedView.setVisibility(View.GONE);
            mLandMultiModeNetWorkSpeedView.setVisibility(View.GONE);
            mNetWorkSpeedView.setVisibility(View.VISIBLE);
        }
    }

    public void startTrafficTimer() {
        // Guard keeps a second call from starting the timer again while it is running.
        if (mTrafficTimer.isStop()) {
            mTrafficTimer.startTime(mTrafficRefreshTask);
        }
    }

    public void stopTrafficTimer() {
        if (!mTrafficTimer.isStop()) {
            mTrafficTimer.stopTime();
        }
        // After stopping, all three labels show a current speed of 0 with the accumulated total
        // left unchanged.
        String string = getResources().getString(R.string.vmsphone_traffic_pattern);
        String leftValue = ISMSTrafficUtils.getCurrentTraffic(0L);
        String rightValue = ISMSTrafficUtils.getTotalTraffic(mTotalTraffic);
        mNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
        mMultiModeNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
        mLandMultiModeNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
    }

    public void setPortraitControlView(PreviewPortraitControlView portraitControlView) {
        mPortraitControlView = portraitControlView;
    }

    public void setVoiceControlViewSelected(boolean isSelected) {
        mVoiceView.setSelected(isSelected);
        mLandVoiceView.setSelected(isSelected);
    }

    /**
     * The divider and page text are shown together in both bars, so the text stays correct after
     * an orientation switch.
     */
    public void setWindowPageText(String pageText) {
        mDividerView.setVisibility(View.VISIBLE);
        mWindowPageText.setVisibility(VISIBLE);
        mWindowPageText.setText(pageText);
        mLandDividerView.setVisibility(VISIBLE);
        mLandWindowPageText.setVisibility(VISIBLE);
        mLandWindowPageText.setText(pageText);
    }

    public void hideWindowPageText() {
        mDividerView.setVisibility(GONE);
        mWindowPageText.setVisibility(GONE);
        mLandDividerView.setVisibility(GONE);
        mLandWindowPageText.setVisibility(GONE);
    }

    public void setVisibilityChangeListener(OnVisibilityChangeListener onVisibilityChangeListener) {
        mViewVisibilityChangeListener = onVisibilityChangeListener;
    }

    /**
     * set the preview player and set player callback
     *
     * @param mediaPlayer
     */
    public void setCurrentItemView(WindowItemView mediaPlayer) {
        // The cast means only PreviewWindowView instances are accepted. This view is then
        // registered as the window's talk and surface listener so callbacks come from the newly
        // bound window.
        mCurPlayerView = (PreviewWindowView) mediaPlayer;
        mCurPlayerView.setVoiceTalkOpenListener(this);
        mCurPlayerView.setSurfaceCallback(this);
        mCameraNameView.setText(mCurPlayerView.getPlayCameraName());
        initWindowViewQualitySwitchDescParam();
        // Voice-talk status 2 or 3 shows the failure tip for this window; any other status hides
        // it.
        if (mCurPlayerView.getVoiceTalkStatus() == 2 || mCurPlayerView.getVoiceTalkStatus() == 3) {
            showTalkFailTipLayout();
        } else {
            hideTalkFailTipLayout();
        }
        setAllActionButtonStatus();
    }

    /**
     * The description margin is 44dp in portrait or 52dp in landscape only in window mode 1 with
     * the overlay visible; every other case uses 4dp.
     */
    public void initWindowViewQualitySwitchDescParam() {
        if (mCurrentWindowMode == 1 && isVisible()) {
            if (ScreenUtils.isPortrait()) {
                mCurPlayerView.setQualitySwitchDescribeViewMarginBottom((int)getResources().getDimension(R.dimen.isms_size_44dp));
                return;
            }
            mCurPlayerView.setQualitySwitchDescribeViewMarginBottom((int)getResources().getDimension(R.dimen.isms_size_52dp));
        } else {
            mCurPlayerView.setQualitySwitchDescribeViewMarginBottom((int)getResources().getDimension(R.dimen.isms_size_4dp));
        }
    }


    /**
     * Runs on attach and on configuration change. It cancels any pending auto-hide, shows the top
     * bar (24dp tall in portrait, 36dp in landscape) with the bar for the current orientation,
     * re-syncs buttons and schedules a hide 10 seconds later.
     */
    private void layoutVideoControlView() {
        removeCallbacks(hideControlViewTask);
        mTopItemLayout.setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = mTopItemLayout.getLayoutParams();
        if (ScreenUtils.isPortrait()) {
            layoutParams.height = SizeUtils.dp2px(24f);
            mAutoHideControlLayout.setVisibility(VISIBLE);
            mLandAutoHideControlLayout.setVisibility(GONE);
            // Only the portrait branch hides the landscape back button; in landscape,
            // setAllActionButtonStatus decides whether it shows.
            mBackToPortraitButton.setVisibility(GONE);
            mBackToPortraitButtonOfTopItem.setVisibility(GONE);
            mPreviewAutoHideControlViewShow = true;
        } else {
            layoutParams.height = SizeUtils.dp2px(36f);
            mAutoHideControlLayout.setVisibility(GONE);
            mLandAutoHideControlLayout.setVisibility(VISIBLE);
            mBackToPortraitButtonOfTopItem.setVisibility(VISIBLE);
            mPreviewAutoHideControlViewShow = true;
        }
        mTopItemLayout.setLayoutParams(layoutParams);
        // This may call hide() for player status 1 or 5, which undoes the visibility just set
        // above.
        setAllActionButtonStatus();
        // 10000 ms: with no further clicks, the bars hide 10 seconds after this layout.
        postDelayed(hideControlViewTask, 10000L);
    }

    public void setWindowGroupHelper(@NonNull WindowGroup itemGroup) {
        mWindowHelper = itemGroup.getWindowGroupAdapter();
    }

    /**
     * Mode 1 shows the four-model button, which switches to mode 2; mode 2 shows the one-model
     * button. Other values are stored but leave both buttons unchanged.
     */
    public void setWindowModeButton(int mode) {
        mCurrentWindowMode = mode;
        switch (mode) {
            case 1:
                mLandOneModelView.setVisibility(GONE);
                mLandFourModelView.setVisibility(VISIBLE);
                break;
            case 2:
                mLandOneModelView.setVisibility(VISIBLE);
                mLandFourModelView.setVisibility(GONE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        layoutVideoControlView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutVideoControlView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending hide and stops traffic refresh so neither runs after the view leaves
        // the window.
        removeCallbacks(hideControlViewTask);
        mTrafficTimer.stopTime();
    }

    @Override
    public void onClick(View v) {
        // Back, talk-fail detail and talk-fail close are handled before the visibility gate, so
        // they work while the bars are hidden.
        int id = v.getId();
        if (id == R.id.land_back_image_button) {
            handlerPortraitAction();
            return;
        }
        if (id == R.id.vmsphone_talk_fail_detail) {
            showTalkFailDetailView();
            return;
        }
        if (id == R.id.vmsphone_talk_fail_tip_close) {
            mCurPlayerView.setVoiceTalkStatus(0);
            hideTalkFailTipLayout();
            return;
        }
        if (!mPreviewAutoHideControlViewShow) {
            return;
        }
        // Quality ids match none of the action branches below, so after switching they only reach
        // the hide-timer reset.
        if (id == R.id.quality_high_layout) {
            switchQuality(mHighQualityView, StreamType.MAIN_STREAM_HIGH);
        } else if (id == R.id.quality_standard_layout) {
            switchQuality(mStandQualityView, StreamType.SUB_STREAM_STANDARD);
        } else if (id == R.id.quality_fluent_layout) {
            switchQuality(mFluentQualityView, StreamType.SUB_STREAM_LOW);
        }
        if (id == R.id.isms_video_preview_stop_view || id == R.id.isms_video_land_preview_stop_view) {
            handleStopAction();
        } else if (id == R.id.isms_video_preview_voice_view || id == R.id.isms_video_land_preview_voice_view) {
            handleSoundAction();
        } else if (id == R.id.isms_video_preview_collect_view || id == R.id.isms_video_land_preview_collect_view) {
            handleCollectResAction();
        } else if (id == R.id.isms_video_preview_swap_stream_view || id == R.id.isms_video_land_preview_swap_stream_view) {
            handleStreamQualityAction();
        } else if (id == R.id.isms_video_preview_landscape_view) {
            handlerLandscapeAction();
        } else if (id == R.id.isms_video_preview_portrait_view || id == R.id.back_image_button) {
            handlerPortraitAction();
        } else if (id == R.id.isms_video_land_preview_capture_view) {
            handleCaptureAction();
        } else if (id == R.id.isms_video_land_preview_record_view) {
            handleRecordAction();
        } else if (id == R.id.isms_video_land_preview_talk_view) {
            handleTalkAction();
        } else if (id == R.id.isms_video_land_preview_ptz_view) {
            handlePtzAction(v);
        } else if (id == R.id.isms_video_land_preview_fish_eye) {
            handleFishEyeAction(v);
        } else if (id == R.id.isms_video_land_preview_model_one_view) {
            switchWindowMode(mLandOneModelView, mLandFourModelView, 1);
        } else if (id == R.id.isms_video_land_preview_model_four_view) {
            switchWindowMode(mLandFourModelView, mLandOneModelView, 2);
        } else if (id == R.id.isms_video_land_preview_playback_view) {
            handleSinglePlayback();
        }
        // Each accepted click restarts the countdown; for example, a click 8 seconds after show
        // moves the hide from 10 s to 18 s.
        removeCallbacks(hideControlViewTask);
        postDelayed(hideControlViewTask, 10000L);
    }

    public void hideTalkFailTipLayout() {
        // Returning early when already gone avoids replaying the slide-up animation.
        if (mTalkFailTipLayout.getVisibility() == View.GONE) return;
        mTalkFailTipLayout.setVisibility(View.GONE);
        mTalkFailTipLayout.setAnimation(AnimationUtil.moveToViewTop());
    }

    private void showTalkFailTipLayout() {
        int talkErrorCode = mCurPlayerView.getTalkISMSState().getErrorCode();
        // The tip is redrawn when it is hidden or when the error code has changed since it was
        // last shown.
        if (mTalkFailTipLayout.getVisibility() == View.VISIBLE &&
                talkErrorCode == mCurTalkErrorCode) return;
        mCurTalkErrorCode = talkErrorCode;
        mTalkFailTipView.setText(VideoDescUtils.getTalkErrorDescId(mCurPlayerView.getFetchStreamType() == 2, talkErrorCode, mCurPlayerView.getTalkISMSState().getQuestErrorCode(), mCurPlayerView.getVoiceTalkStatus()));
        boolean showDetail = false;
        // The detail link always shows for 63963145 and never shows for 63963163 or 63963156; for
        // any other code it shows only when the fetch stream type is not 2.
        if (talkErrorCode == 63963145) {
            showDetail = true;
        } else if (talkErrorCode != 63963163 && talkErrorCode != 63963156) {
            showDetail = mCurPlayerView.getFetchStreamType() != 2;
        }
        mTalkFailDetailView.setVisibility(showDetail ? View.VISIBLE : View.GONE);
        mTalkFailTipLayout.setVisibility(View.VISIBLE);
        mTalkFailTipLayout.setAnimation(AnimationUtil.moveToViewTopLocation());
    }

    private void showTalkFailDetailView() {
        // Entry order is the hex error code, camera name, then data types 1, 7 and 6;
        // ErrorNoteFragment receives them in this order, and the capacity of 5 matches the entry
        // count.
        ArrayList<String> errorInfoList = new ArrayList<>(5);
        errorInfoList.add(VideoDescUtils.convertToHexString(false,mCurPlayerView.getTalkISMSState().getErrorCode()));
        errorInfoList.add(mCurPlayerView.getPlayCameraName());
        errorInfoList.add(mCurPlayerView.getStringDataType(1));
        errorInfoList.add(mCurPlayerView.getStringDataType(7));
        errorInfoList.add(mCurPlayerView.getStringDataType(6));
        ErrorNoteFragment fragment = ErrorNoteFragment.newInstance(errorInfoList,
                "error_fragment_talk");
        fragment.setOnBackPressClickListener(new ErrorNoteFragment.OnBackPressClickListener() {
            @Override
            public void onBackPress(View v) {
                hideErrorFragment();
            }
        });
        // The host activity must be a FragmentActivity; the tag is shared with hideErrorFragment
        // so that method can find and remove this fragment.
        FragmentManager fm = ((FragmentActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager();
        ISecurePhoneFragmentUtils.addFragmentToActivity(fm, fragment, android.R.id.content, "error_fragment_talk", R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
    }

    /**
     * Returns true only when the tagged talk-error fragment exists, is visible and was removed, so
     * the boolean reports whether anything was closed.
     */
    public boolean hideErrorFragment() {
        FragmentManager fm = ((FragmentActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag("error_fragment_talk");
        if (fragment != null && fragment.isVisible()) {
            ISecurePhoneFragmentUtils.removeFragmentFromActivity(fm, "error_fragment_talk", R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
            return true;
        }
        return false;
    }

    public void hide() {
        // The flag is cleared before the visibility check, so clicks are blocked even when the
        // overlay is already hidden.
        mPreviewAutoHideControlViewShow = false;
        if (!isVisible()) {
            return;
        }
        // Closes the quality options before the container and title bar are hidden, so the
        // player's quality flag is cleared too.
        resetQualityView();
        mStreamQualitySwitchLayout.setVisibility(GONE);
        mCurPlayerView.setQualityVisible(false);
        mMultiModeNetWorkSpeedView.setVisibility(GONE);
        mLandMultiModeNetWorkSpeedView.setVisibility(GONE);
        mTopItemLayout.setVisibility(GONE);
        mTopItemLayout.setAnimation(AnimationUtil.moveToViewTop());
        // Only the bar of the current orientation is animated out; the other one is already gone
        // after layout or show.
        if (ScreenUtils.isPortrait()) {
            mAutoHideControlLayout.setVisibility(GONE);
            mAutoHideControlLayout.setAnimation(moveToViewBottom());
        } else {
            mLandAutoHideControlLayout.setVisibility(GONE);
            mLandAutoHideControlLayout.setAnimation(moveToViewBottom());
        }
        if (mViewVisibilityChangeListener != null) {
            mViewVisibilityChangeListener.visibilityChange(false);
        }
        // Hiding by hand also cancels a pending auto-hide, so the task cannot fire on an already
        // hidden overlay.
        removeCallbacks(hideControlViewTask);
    }

    /**
     * Slides the view from its own position down by its full height over 2000 ms with
     * deceleration.
     */
    private TranslateAnimation moveToViewBottom()
    {
        TranslateAnimation hiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, +1.0f);//当前位置移动到底部
        hiddenAction.setInterpolator(new DecelerateInterpolator());
        hiddenAction.setDuration(2000);
        return hiddenAction;
    }

    public void show() {
        // The flag is set even when the method returns early below, so clicks are accepted while
        // the player has status 1 or 5 or the overlay is already up.
        mPreviewAutoHideControlViewShow = true;
        if (mCurPlayerView.getPlayerStatus() == 1 || mCurPlayerView.getPlayerStatus() == 5) {
            return;
        }
        if (isVisible()) {
            return;
        }
        setAllActionButtonStatus();
        mCameraNameView.setText(mCurPlayerView.getPlayCameraName());
        mStreamQualitySwitchLayout.setVisibility(VISIBLE);
        // Any mode other than 1 uses the per-bar multi-mode traffic labels; mode 1 uses the single
        // label in the title bar.
        if (mCurrentWindowMode != 1) {
            mMultiModeNetWorkSpeedView.setVisibility(VISIBLE);
            mLandMultiModeNetWorkSpeedView.setVisibility(VISIBLE);
            mNetWorkSpeedView.setVisibility(GONE);
        } else {
            mMultiModeNetWorkSpeedView.setVisibility(GONE);
            mLandMultiModeNetWorkSpeedView.setVisibility(GONE);
            mNetWorkSpeedView.setVisibility(VISIBLE);
        }
        if (ScreenUtils.isPortrait()) {
            mAutoHideControlLayout.setVisibility(VISIBLE);
            mLandAutoHideControlLayout.setVisibility(GONE);
            mAutoHideControlLayout.setAnimation(AnimationUtil.moveToViewLocation());
        } else {
            mAutoHideControlLayout.setVisibility(GONE);
            mLandAutoHideControlLayout.setVisibility(VISIBLE);
            mLandAutoHideControlLayout.setAnimation(AnimationUtil.moveToViewLocation());
        }
        mTopItemLayout.setVisibility(VISIBLE);
        mTopItemLayout.setAnimation(AnimationUtil.moveToViewTopLocation());
        if (mViewVisibilityChangeListener != null) {
            mViewVisibilityChangeListener.visibilityChange(true);
        }
        // No removeCallbacks is needed first, because the early return above means no hide task is
        // pending from a previous show.
        postDelayed(hideControlViewTask, 10000L);
    }

    /**
     * Depends only on the title bar, which show, hide and layoutVideoControlView always toggle
     * together with the action bars.
     */
    public boolean isVisible() {
        return mTopItemLayout.getVisibility() == VISIBLE;
    }

    /**
     * Has no effect in portrait; in landscape, true pins the close image to the parent's top edge
     * and shows it.
     */
    public void changeDeleteBarColor(boolean visibility) {
        if (ScreenUtils.isLandscape()) {
            if (visibility) {
                ((RelativeLayout.LayoutParams) mCloseVideoImage.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mCloseVideoImage.setVisibility(VISIBLE);
            } else {
                mCloseVideoImage.setVisibility(GONE);
            }
        }
    }

    /**
     * The color argument is a resource id, since it goes to setBackgroundResource.
     */
    public void showDeleteBar(int color, int iconId) {
        mCloseVideoImage.setVisibility(VISIBLE);
        mCloseVideoImage.setImageDrawable(getResources().getDrawable(iconId));
        mCloseVideoImage.setBackgroundResource(color);
    }

    private void initView() {
        // The containers must be found before the init helpers below, which search inside them;
        // the timer is created last.
        inflate(getContext(), R.layout.vmsphone_layout_preview_auto_hide_control_content, this);
        mCloseVideoImage = findViewById(R.id.land_delete_image);
        //横屏退出
        mBackToPortraitButton = findViewById(R.id.land_back_image_button);
        mBackToPortraitButton.setOnClickListener(this);

        mTopItemLayout = findViewById(R.id.isms_video_player_auto_hide_title);
        mStreamQualitySwitchLayout = findViewById(R.id.isms_video_player_quality_control_layout);
        mAutoHideControlLayout = findViewById(R.id.isms_video_player_preview_hide_control_view);
        // Both bars start hidden, and layoutVideoControlView decides which one to show once the
        // view is attached.
        mAutoHideControlLayout.setVisibility(GONE);
        mLandAutoHideControlLayout = findViewById(R.id.isms_video_land_preview_hide_control_view);
        mLandAutoHideControlLayout.setVisibility(GONE);
        mTalkFailTipLayout = findViewById(R.id.isms_video_player_talk_fail_layout);
        mTalkFailTipLayout.setVisibility(GONE);
        initTopItemLayout();
        initAutoHideControlLayout();
        initLandAutoHideControlLayout();
        initStreamQualityLayout();
        initTalkFailTipLayout();
        mTrafficTimer = new ISMSTimer(this);

    }

    /**
     * The close button's reference is kept only locally; its clicks route through onClick by id.
     */
    private void initTalkFailTipLayout() {
        mTalkFailTipView = mTalkFailTipLayout.findViewById(R.id.vmsphone_talk_result_describe);
        mTalkFailDetailView = mTalkFailTipLayout.findViewById(R.id.vmsphone_talk_fail_detail);
        ImageView mTalkFailTipCloseView = mTalkFailTipLayout.findViewById(R.id.vmsphone_talk_fail_tip_close);
        mTalkFailDetailView.setOnClickListener(this);
        mTalkFailTipCloseView.setOnClickListener(this);
    }

    private void initTopItemLayout()
    {
        mBackToPortraitButtonOfTopItem = mTopItemLayout.findViewById(R.id.back_image_button);
        mBackToPortraitButtonOfTopItem.setOnClickListener(this);
        mCameraNameView = mTopItemLayout.findViewById(R.id.isms_video_preview_camera_name);
        mNetWorkSpeedView = mTopItemLayout.findViewById(R.id.isms_video_preview_network_speed);
    }
    /**
     * Portrait bar: stop, sound, collect, quality and go-landscape buttons all route through
     * onClick.
     */
    private void initAutoHideControlLayout() {
        //竖屏
        View mStopPlayerView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_stop_view);
        mVoiceView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_voice_view);     mCameraCollectView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_collect_view);
        mStreamQualityView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_swap_stream_view);
        mMultiModeNetWorkSpeedView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_multi_mode_network_speed);
        mWindowPageText = mAutoHideControlLayout.findViewById(R.id.isms_video_window_page_text);
        mDividerView = mAutoHideControlLayout.findViewById(R.id.isms_video_action_divider);
        View mLandscapeControlView = mAutoHideControlLayout.findViewById(R.id.isms_video_preview_landscape_view);

        mStopPlayerView.setOnClickListener(this);
        mVoiceView.setOnClickListener(this);
        mCameraCollectView.setOnClickListener(this);
        mStreamQualityView.setOnClickListener(this);
        mLandscapeControlView.setOnClickListener(this);
    }

    /**
     * Landscape bar: holds every tool button; the exit button here shares its onClick branch with
     * the title bar's back button.
     */
    private void initLandAutoHideControlLayout() {
        //横屏
        View mLandStopPlayerView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_stop_view);
        mLandVoiceView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_voice_view);
        mLandCaptureView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_capture_view);
        mLandRecordView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_record_view);
        mLandTalkView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_talk_view);
        mLandPlaybackView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_playback_view);
        mLandPtzView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_ptz_view);
        mLandFishEyeView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_fish_eye);
        mLandCameraCollectView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_collect_view);
        mLandStreamQualityView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_swap_stream_view);
        mLandOneModelView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_model_one_view);
        mLandFourModelView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_preview_model_four_view);
        mLandMultiModeNetWorkSpeedView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_preview_land_multi_mode_network_speed);
        mLandWindowPageText = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_window_page_text);
        mLandDividerView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_land_action_divider);
        View mExitLandscapeControlView = mLandAutoHideControlLayout.findViewById(R.id.isms_video_preview_portrait_view);

        mLandStopPlayerView.setOnClickListener(this);
        mLandVoiceView.setOnClickListener(this);
        mLandCaptureView.setOnClickListener(this);
        mLandRecordView.setOnClickListener(this);
        mLandTalkView.setOnClickListener(this);
        mLandPlaybackView.setOnClickListener(this);
        mLandPtzView.setOnClickListener(this);
        mLandFishEyeView.setOnClickListener(this);
        mLandCameraCollectView.setOnClickListener(this);
        mLandStreamQualityView.setOnClickListener(this);
        mLandOneModelView.setOnClickListener(this);
        mLandFourModelView.setOnClickListener(this);
        mExitLandscapeControlView.setOnClickListener(this);
    }

    /**
     * Options start unselected; setAllActionButtonStatus or handleStreamQualityAction marks the
     * current stream's option.
     */
    private void initStreamQualityLayout() {
        mHighQualityView = mStreamQualitySwitchLayout.findViewById(R.id.quality_high_layout);
        mStandQualityView = mStreamQualitySwitchLayout.findViewById(R.id.quality_standard_layout);
        mFluentQualityView = mStreamQualitySwitchLayout.findViewById(R.id.quality_fluent_layout);
        mHighQualityView.setOnClickListener(this);
        mStandQualityView.setOnClickListener(this);
        mFluentQualityView.setOnClickListener(this);
        mQualityViews = new View[]{mHighQualityView, mStandQualityView, mFluentQualityView};
    }

    /**
     * The execute calls here serve as toggles: each is called only while its feature is on, to
     * switch it off. Afterwards the talk status is forced to 0, the tip is hidden and the tool
     * buttons are disabled and deselected.
     */
    public void resetAllActionButtonStatus()
    {
        if (mCurPlayerView.isOpenAudio()) {
            mCurPlayerView.executeSound();
        }
        if (mCurPlayerView.isRecording()) {
            mCurPlayerView.executeRecord();
        }
        if (mCurPlayerView.isZoom()) {
            mCurPlayerView.executeZoom();
        }
        if (mCurPlayerView.isOpenAudio()) {
            mCurPlayerView.executeSound();
        }
        if (mCurPlayerView.isPtzVisible()) {
            // The PTZ flag is cleared before executePtz, the same order resetPtzView uses.
            mCurPlayerView.setPtzVisible(false);
            mCurPlayerView.executePtz();
        }
        // Talk status 1 is switched off through executeTalk before the status is forced to 0
        // below.
        if (mCurPlayerView.getVoiceTalkStatus() == 1) {
            mCurPlayerView.executeTalk();
        }
        mCurPlayerView.setVoiceTalkStatus(0);
        hideTalkFailTipLayout();
        mLandCaptureView.setEnabled(false);
        mVoiceView.setEnabled(false);
        mLandVoiceView.setEnabled(false);
        mLandRecordView.setEnabled(false);
        mLandTalkView.setEnabled(false);
        mLandPlaybackView.setEnabled(false);
        mLandPtzView.setEnabled(false);
        mLandFishEyeView.setEnabled(false);
        mLandCameraCollectView.setSelected(false);
        mLandStreamQualityView.setSelected(false);
        mCameraCollectView.setSelected(false);
        mStreamQualityView.setSelected(false);
    }

    public void setAllActionButtonStatus()
    {
        // Player status 3 enables the tools, with talk, playback and fish-eye further limited by
        // their checks. Any other status disables them, but playback is still checked because
        // isPlaybackViewEnable also accepts status 4.
        if (mCurPlayerView.getPlayerStatus() == 3) {
            mLandCaptureView.setEnabled(true);
            mVoiceView.setEnabled(true);
            mLandVoiceView.setEnabled(true);
            mLandRecordView.setEnabled(true);
            mLandTalkView.setEnabled(isTalkViewEnable());
            mLandPlaybackView.setEnabled(isPlaybackViewEnable());
            mLandPtzView.setEnabled(true);
            mLandFishEyeView.setEnabled(isFishEyeViewEnable());
            mVoiceView.setSelected(mCurPlayerView.isOpenAudio());
            mLandVoiceView.setSelected(mCurPlayerView.isOpenAudio());
            mLandRecordView.setSelected(mCurPlayerView.isRecording());
            mLandTalkView.setSelected(mCurPlayerView.getVoiceTalkStatus() == 1);
        } else {
            mLandCaptureView.setEnabled(false);
            mVoiceView.setEnabled(false);
            mVoiceView.setSelected(false);
            mLandVoiceView.setEnabled(false);
            mLandVoiceView.setSelected(false);
            mLandRecordView.setEnabled(false);
            mLandTalkView.setEnabled(false);
            mLandPlaybackView.setEnabled(isPlaybackViewEnable());
            mLandPtzView.setEnabled(false);
            mLandFishEyeView.setEnabled(false);
            mStreamQualityView.setSelected(false);
            mLandStreamQualityView.setSelected(false);
        }
        // The quality label and option follow the stream type; a type outside these three leaves
        // both unchanged.
        if (mCurPlayerView.getStreamType() == StreamType.MAIN_STREAM_HIGH) {
            mStreamQualityView.setText(R.string.vmsphone_quality_high);
            mLandStreamQualityView.setText(R.string.vmsphone_quality_high);
            for (View pView : mQualityViews) {
                pView.setSelected(false);
            }
            mHighQualityView.setSelected(true);
        } else if (mCurPlayerView.getStreamType() == StreamType.SUB_STREAM_STANDARD) {
            mStreamQualityView.setText(R.string.vmsphone_quality_standard);
            mLandStreamQualityView.setText(R.string.vmsphone_quality_standard);
            for (View pView : mQualityViews) {
                pView.setSelected(false);
            }
            mStandQualityView.setSelected(true);
        } else if (mCurPlayerView.getStreamType() == StreamType.SUB_STREAM_LOW) {
            mStreamQualityView.setText(R.string.vmsphone_quality_fluent);
            mLandStreamQualityView.setText(R.string.vmsphone_quality_fluent);
            for (View pView : mQualityViews) {
                pView.setSelected(false);
            }
            mFluentQualityView.setSelected(true);
        }
        // For status 5 or 1 the bars are hidden, and in landscape the standalone back button
        // appears so portrait can still be reached without the bars.
        if (mCurPlayerView.getPlayerStatus() == 5 || mCurPlayerView.getPlayerStatus() == 1) {
            hide();
            if (ScreenUtils.isLandscape()) {
                mBackToPortraitButton.setVisibility(VISIBLE);
            }
        } else {
            if (mBackToPortraitButton.getVisibility() == VISIBLE) {
                mBackToPortraitButton.setVisibility(GONE);
            }
        }
    }

    /**
     * A null resource allows talk. Cascade flag 1 blocks it. The first decode tag blocks it unless
     * the direct-preview flag in VMSInfoCache is on, and the other two tags always block it.
     */
    private boolean isTalkViewEnable() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean == null) return true;
        // 级联资源不支持语音对讲
        if (resourceBean.getIsCascade() == 1) {
            return false;
        }
        String decodeTag = resourceBean.getDecodeTag();

        // 未开启萤石直连预览时，解码标签为ezviz_net的通道不支持语音对讲
        if (!VMSInfoCache.getIns().getEzvizDirectPreview()
                && TextUtils.equals("ezviz_net", decodeTag)) {
            return false;
        }
        // 解码标签为dahua、onvif_net的通道不支持语音对讲
        if (TextUtils.equals("dahua", decodeTag) || TextUtils.equals("onvif_net",decodeTag)) {
            return false;
        }

        return true;
    }

    /**
     * A null resource allows fish-eye; only the single decode tag below disables it.
     */
    private boolean isFishEyeViewEnable() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean == null) return true;
        String decodeTag = resourceBean.getDecodeTag();
        // 解码标签为ezviz_net的通道不支持鱼眼校正
        if (TextUtils.equals("ezviz_net", decodeTag)) {
            return false;
        }
        return true;
    }

    /**
     * Needs the "vmsphone_replay" menu plus player status 3 or 4; without the menu the button
     * stays disabled in every status.
     */
    private boolean isPlaybackViewEnable() {
        // 单通道回放菜单权限不存在的时候，不可用。
        if (!HikUtils.hasMenu("vmsphone_replay")) {
            return false;
        }
        return mCurPlayerView.getPlayerStatus() == 3 ||
                mCurPlayerView.getPlayerStatus() == 4;
    }

    @SuppressLint("CheckResult")
    private void switchQuality(final View view, final StreamType stream) {

        // Picking the option that is already selected does nothing and keeps the bars as they are.
        if (view.isSelected()) {
            return;
        }
        // Waits for the recording check; cancelling it closes the bars without any change, while
        // continuing switches the stream.
        showStopRecordDialog().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isContinue) throws Exception {
                if (!isContinue) {
                    hide();
                    return;
                }
                for (View pView : mQualityViews) {
                    pView.setSelected(false);
                }
                view.setSelected(true);
                // Stops a recording that is still on after the dialog, e.g. when
                // handleRecordAction returned early because the player status was not 3.
                if (mCurPlayerView.isRecording()) {
                    mLandRecordView.setSelected(false);
                    mCurPlayerView.executeRecord();
                }
                if (mCurPlayerView.isOpenAudio()) {
                    mLandVoiceView.setSelected(false);
                    mCurPlayerView.executeSound();
                }
                if (mCurPlayerView.getVoiceTalkStatus() == 1) {
                    mLandTalkView.setSelected(false);
                    mCurPlayerView.executeTalk();
                }
                // Voice-talk status 4 is closed with closeVoiceTalk instead of the executeTalk
                // toggle used for status 1.
                if (mCurPlayerView.getVoiceTalkStatus() == 4) {
                    mCurPlayerView.closeVoiceTalk();
                }
                mStreamQualityView.setText(VideoDescUtils.getStreamDesc(stream));
                mLandStreamQualityView.setText(VideoDescUtils.getStreamDesc(stream));
                mCurPlayerView.executeQuality(stream);
                mCurPlayerView.setQualityVisible(true);
                hide();
            }
        });
    }

    /**
     * Ignored for player status 1 or 5. The listeners are removed before stopPlay and release, so
     * stopping the window does not call back into this view through them, and the window then
     * shows its idle state.
     */
    private void handleStopAction() {
        if (mCurPlayerView.getPlayerStatus() == 1 || mCurPlayerView.getPlayerStatus() == 5) {
            return;
        }
        hide();
        hideTalkFailTipLayout();
        if (null != mOnStopPlayListener) {
            mOnStopPlayListener.onStopPlay(mCurPlayerView.getStringDataType(1));
        }
        mCurPlayerView.setSurfaceCallback(null);
        mCurPlayerView.setVoiceTalkOpenListener(null);
        mCurPlayerView.setPtzAutoListener(null);
        mCurPlayerView.stopPlay();
        mCurPlayerView.release();
        mCurPlayerView.showPlayIdle();
    }

    /**
     * Posts a collect event whose list holds only the bound window's resource; the click is
     * ignored for player status 1.
     */
    private void handleCollectResAction() {
        if (mCurPlayerView.getPlayerStatus() == 1) {
            return;
        }
        ShowCollectEvent event = new ShowCollectEvent();
        event.setEventId(CollectResourceView.GLOBAL_SHOW_COLLECT_VIEW);
        //视频预览界面收藏按钮
        event.setResourceType("preview");
        event.setCollectLocal(false);
        List<ResourceBean> list = new ArrayList<>();
        list.add(mCurPlayerView.getResourceBean());
        event.setResourceList(list);
        EventBus.getDefault().post(event);
    }

    /**
     * Needs player status 3 and the "audioRecv" control. Audio is made exclusive: every other
     * window's talk and sound are switched off, then this window's talk, before sound is toggled
     * here. setPortraitControlView must have been called when this window is talking.
     */
    private void handleSoundAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        if (!mCurPlayerView.queryHaveControl("audioRecv")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }
        if (mWindowHelper != null) {
            for (WindowItemView pView : mWindowHelper.getWindowItemStructAllList()) {
                PreviewWindowView windowView = (PreviewWindowView) pView;
                if (!windowView.equals(mCurPlayerView)) {
                    if (windowView.getVoiceTalkStatus() == 1) {
                        windowView.executeTalk();
                    }
                    if (windowView.getVoiceTalkStatus() == 4) {
                        windowView.closeVoiceTalk();
                    }
                    if (windowView.isOpenAudio()) {
                        windowView.executeSound();
                    }
                }
            }
        }
        if (mCurPlayerView.getVoiceTalkStatus() == 4) {
            mCurPlayerView.closeVoiceTalk();
        }
        if (mCurPlayerView.getVoiceTalkStatus() == 1) {
            mCurPlayerView.executeTalk();
            mLandTalkView.setSelected(false);
            mPortraitControlView.setTalkViewSelected(false);
        }
        // The buttons read isOpenAudio after the toggle, so they show the real result instead of
        // assuming the toggle succeeded.
        mCurPlayerView.executeSound();
        mVoiceView.setSelected(mCurPlayerView.isOpenAudio());
        mLandVoiceView.setSelected(mCurPlayerView.isOpenAudio());
    }

    private void handlerLandscapeAction() {
        Activity activity = ISMSUtils.getActivity(this);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    /**
     * Returns true only when it requested portrait; in portrait it does nothing and returns false.
     */
    protected boolean handlerPortraitAction() {
        if (ScreenUtils.isLandscape()) {
            Activity activity = ISMSUtils.getActivity(this);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    private void handleCaptureAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        mCurPlayerView.executeCapture();
    }

    /**
     * Selection mirrors isRecording after the toggle, so a recording that fails to start leaves
     * the button unselected.
     */
    private void handleRecordAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        mCurPlayerView.executeRecord();
        mLandRecordView.setSelected(mCurPlayerView.isRecording());
    }

    private void handleStreamQualityAction() {
        // Unlike most tools, the picker is blocked only for status 1 or 2, so it also opens in
        // other non-playing states such as 4 or 5.
        if (mCurPlayerView.getPlayerStatus() == 1 || mCurPlayerView.getPlayerStatus() == 2) {
            return;
        }
        if (mCurPlayerView.isZoom()) {  //确认是否是电子放大，如果是关掉
            resetZoomView();
        }
        if (mCurPlayerView.isQualityVisible()) {
            resetQualityView();
        } else {
            // Opening shows all three options, selects the one for the current stream, and marks
            // both quality buttons as selected.
            mStreamQualitySwitchLayout.setVisibility(VISIBLE);
            mCurPlayerView.setQualityVisible(true);
            for (View pView : mQualityViews) {
                pView.setSelected(false);
                pView.setVisibility(VISIBLE);
            }
            switch (mCurPlayerView.getStreamType()) {
                case MAIN_STREAM_HIGH:
                    mHighQualityView.setSelected(true);
                    break;
                case SUB_STREAM_STANDARD:
                    mStandQualityView.setSelected(true);
                    break;
                case SUB_STREAM_LOW:
                    mFluentQualityView.setSelected(true);
                    break;
                default:
                    break;
            }
            mStreamQualityView.setSelected(true);
            mLandStreamQualityView.setSelected(true);
        }
    }

    /**
     * Hides only the three options, not their container; hide() hides the container separately.
     */
    public void resetQualityView() {
        mCurPlayerView.setQualityVisible(false);
        for (View pView : mQualityViews) {
            pView.setSelected(false);
            pView.setVisibility(GONE);
        }
        mStreamQualityView.setSelected(false);
        mLandStreamQualityView.setSelected(false);
    }

    /**
     * Needs player status 3 and a non-cascade resource. Talk is made exclusive: other windows'
     * talk and sound are switched off, and so is this window's sound. With the microphone
     * permission the talk toggle runs now; without it the permission callback runs it once access
     * is granted.
     */
    private void handleTalkAction() {
        if(mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        // 级联设备部分功能不可用
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean != null && resourceBean.getIsCascade() == 1) {
            ToastUtils.showShort(R.string.vmsphone_cascade_device_not_support_voice_talk);
            return;
        }
        if (mWindowHelper != null) {
            for (WindowItemView pView : mWindowHelper.getWindowItemStructAllList()) {
                PreviewWindowView windowView = ((PreviewWindowView) pView);
                if (!windowView.equals(mCurPlayerView)) {
                    if (windowView.getVoiceTalkStatus() == 1) {
                        windowView.executeTalk();
                    }
                    if (windowView.getVoiceTalkStatus() == 4) {
                        windowView.closeVoiceTalk();
                    }
                }
                if (!windowView.equals(mCurPlayerView) && windowView.isOpenAudio()) {
                    windowView.executeSound();
                }
            }
        }
        if (mCurPlayerView.isOpenAudio()) {
            mCurPlayerView.executeSound();
            setVoiceControlViewSelected(false);
        }
        if (AndPermission.hasPermissions(getContext(), "android.permission.RECORD_AUDIO")) {
            // Talk status 1 means this click turns talk off, so the button is cleared here;
            // starting talk hides the bars instead, and openResult later sets the button.
            if (mCurPlayerView.getVoiceTalkStatus() == 1) {
                mLandTalkView.setSelected(false);
            } else {
                hide();
            }
            hideTalkFailTipLayout();
            mCurPlayerView.executeTalk();
        } else {
            if (mRequest == null) {
                mRequest = new PermissionRequest(ISMSUtils.getActivity(this), mPermissionCallback);
            }
            // 授权在回调里面处理
            mRequest.request("android.permission.RECORD_AUDIO", R.string.vmsphone_no_voice_permission_tip);
        }
    }

    /**
     * Created on the first click without microphone permission and reused for later requests.
     */
    private PermissionRequest mRequest;

    /**
     * On success the talk toggle runs and the button follows whether the status became 1. On
     * failure the same permission request is made again with the same tip.
     */
    private final PermissionRequest.PermissionCallback mPermissionCallback = new PermissionRequest.PermissionCallback() {
        @Override
        public void onSuccessful() {
            mCurPlayerView.executeTalk();
            if (mCurPlayerView.getVoiceTalkStatus() == 1) {
                mLandTalkView.setSelected(true);
            } else {
                mLandTalkView.setSelected(false);
            }
        }

        @Override
        public void onFailure() {
            mRequest.request("android.permission.RECORD_AUDIO", R.string.vmsphone_no_voice_permission_tip);
        }
    };

    /**
     * Needs player status 3 and the "ptzControl" control. Zoom and fish-eye are closed first.
     * Opening PTZ forces window mode 1 and disables touch on the group. The listener then receives
     * the new PTZ visibility.
     */
    private void handlePtzAction(View v) {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        if (!mCurPlayerView.queryHaveControl("ptzControl")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }
        if (mCurPlayerView.isZoom()) {  //确认是否是电子放大，如果是关掉
           resetZoomView();
        }
        if (mCurPlayerView.isFishEyeVisible()) {//如果鱼眼显示，先关掉鱼眼
            resetFishEyeView();
        }
        if (!mCurPlayerView.isPtzVisible()) {
            mCurPlayerView.setPtzVisible(true);
            mCurPlayerView.setGestureAllowTouch(true);
            if (mWindowHelper != null) {
                if (mWindowHelper.getWindowMode() != 1) {
                    mWindowHelper.setWindowMode(1);
                }
                mWindowHelper.setIsTouchEnable(false);
            }
            mCurPlayerView.executePtz();
        } else {
            resetPtzView();
        }
        if (mOnActionBtnClickListener != null) {
            mOnActionBtnClickListener.onActionBtnClick(v, mCurPlayerView.isPtzVisible());
        }
    }

    /**
     * executePtz runs only when PTZ is shown, but group touch is re-enabled in every case, so this
     * is also safe to call when PTZ is closed.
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
     * executeZoom works as a toggle, so callers check isZoom first; scrolling between windows is
     * then allowed again.
     */
    private void resetZoomView() {
        mCurPlayerView.executeZoom();
        if (mWindowHelper != null) {
            mWindowHelper.setIsAllowScroller(true);
        }
    }

    /**
     * Needs player status 3 and a fetch stream type other than 2. The quality picker, zoom and PTZ
     * are closed first. Opening only sets the fish-eye flag, forces window mode 1 and disables
     * group touch. The listener receives the new fish-eye visibility.
     */
    private void handleFishEyeAction(View v) {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }
        if (mCurPlayerView.getFetchStreamType() == 2) {
            ToastUtils.showShort(R.string.vmsphone_device_not_support_fish_eye_tip);
            return;
        }
        if (mCurPlayerView.isQualityVisible()) {//如果选择码流框显示
            resetQualityView();
        }
        if (mCurPlayerView.isZoom()) {  //确认是否是电子放大，如果是关掉
            resetZoomView();
        }
        if (mCurPlayerView.isPtzVisible()) {//如果云台控制显示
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
            mOnActionBtnClickListener.onActionBtnClick(v, mCurPlayerView.isFishEyeVisible());
        }
    }

    /**
     * Fish-eye mode is closed only when active, while group touch is re-enabled in every case.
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
     * A selected target button makes the click a no-op; otherwise the group switches mode and the
     * two buttons swap visibility.
     */
    private void switchWindowMode(View view, View viewSwap, int mode) {
        if (view.isSelected()) {
            return;
        }
        if (mWindowHelper != null) {
            mWindowHelper.setWindowMode(mode);
        }
        view.setVisibility(GONE);
        viewSwap.setVisibility(VISIBLE);
    }

    /**
     * Emits true at once when not recording. Otherwise a modal dialog that cannot be dismissed by
     * touch or back emits false on cancel. On continue it stops recording, emits true and tells
     * the listener the record button is now off.
     */
    private Single<Boolean> showStopRecordDialog() {
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> e) throws Exception {
                if (!mCurPlayerView.isRecording()) {
                    e.onSuccess(true);
                    return;
                }
                final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(getContext()).setContentText(getResources().getString(R.string.vmsphone_preview_stop_record_tip)).setButtonText(getContext().getString(R.string.vmsphone_cancel), getContext().getString(R.string.vmsphone_continue)).setCanceledOnTouchOutside(false).setCancleable(false).build();
                huiModalDialog.show();
                huiModalDialog.setOnButtonClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        huiModalDialog.dismiss();
                        e.onSuccess(false);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleRecordAction();
                        huiModalDialog.dismiss();
                        e.onSuccess(true);
                        if (mOnActionBtnClickListener != null) {
                            mOnActionBtnClickListener.onActionBtnClick(mLandRecordView, false);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posted 10 seconds ahead by layoutVideoControlView, show and accepted clicks; cancelled by
     * hide, layoutVideoControlView and detach.
     */
    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable mTrafficRefreshTask = new Runnable() {
        @Override
        public void run() {
            // For each window with player status 3, the delta is its total minus the total stored
            // at the last tick, and the stored value is moved forward. Example: window A at 5000
            // with 3000 stored and window B at 2000 with 2000 stored give a delta of 2000.
            long totalTraffic = 0, lastTotalTraffic = 0;
            for (WindowItemView windowItemStruct : mWindowHelper.getWindowItemStructList()) {
                PreviewWindowView windowItem = (PreviewWindowView) windowItemStruct;
                if (windowItem.getPlayerStatus() == 3) {
                    totalTraffic += windowItem.getTotalTraffic();
                    lastTotalTraffic += windowItem.getLastTotalTraffic();
                    windowItem.setLastTotalTraffic(windowItem.getTotalTraffic());
                }
            }
            // Only a positive delta is added to the running total, but the delta is still shown as
            // the current speed.
            if (totalTraffic - lastTotalTraffic > 0) {
                mTotalTraffic += (totalTraffic - lastTotalTraffic);
            }
            String string = getResources().getString(R.string.vmsphone_traffic_pattern);
            String leftValue = ISMSTrafficUtils.getCurrentTraffic(totalTraffic - lastTotalTraffic);
            String rightValue = ISMSTrafficUtils.getTotalTraffic(mTotalTraffic);
            mNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
            mMultiModeNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
            mLandMultiModeNetWorkSpeedView.setText(MessageFormat.format(string, leftValue, rightValue));
            mTrafficTimer.updateTime(1000);
        }
    };

    /**
     * isShow carries the new state of the tool behind the button: PTZ or fish-eye visibility, or
     * false for the record button after the stop-record dialog.
     */
    public interface OnActionBtnClickListener {
        void onActionBtnClick(View view, boolean isShow);
    }



    /**
     * Receives the stopped window's data of type 1 just before the window is stopped and released.
     */
    public interface OnStopPlayListener {
        void onStopPlay(String deviceName);
    }

    /**
     * Called with false from hide() and true from show(), only when that call actually changed the
     * bars.
     */
    public interface OnVisibilityChangeListener {
        void visibilityChange(boolean isVisible);
    }

    /**
     * Needs the "playback" control. The bars are hidden, a FragmentVisibleEvent is posted and a
     * playback fragment for the bound resource is added over android.R.id.content. Its tag differs
     * from the talk-error tag, so hideErrorFragment does not remove it.
     */
    private void handleSinglePlayback() {
        if (!mCurPlayerView.queryHaveControl("playback")) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }
        hide();
        EventBus.getDefault().post(new FragmentVisibleEvent(false, 4103));
        SinglePlaybackFragment fragment = SinglePlaybackFragment.newInstance(mCurPlayerView.getResourceBean());
        FragmentManager fm = ((FragmentActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager();
        FragmentTransaction fmTransaction = fm.beginTransaction();
        fmTransaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
        fmTransaction.add(android.R.id.content,fragment,"error_fragment_preview");

        fmTransaction.commit();
        HiDataStatistics.getInstance().logEvent(getContext(),"VmsphonePreviewReplay");
    }
}
