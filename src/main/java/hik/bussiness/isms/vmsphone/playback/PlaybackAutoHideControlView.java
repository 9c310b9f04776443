/*
 * Overlay of playback controls: a title bar with the camera name and time, and an action bar with
 * pause, stop, sound, collect, capture, record, orientation and split-mode buttons. Every tap is
 * routed through onClick to a handler that acts on the PlaybackWindowView given to
 * setCurrentItemView. That call must come before show, onClick, setCurrentTime or a landscape
 * attach, because each of them reads that window. A single shared Runnable hides the overlay ten
 * seconds after show or after any tap. Buttons are re-laid out for portrait or landscape on attach
 * and on each configuration change, and most actions run only when the player status is 3.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;

import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.event.ShowCollectEvent;
import hik.bussiness.isms.vmsphone.resource.collect.CollectResourceView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.hui.dialog.HuiModalDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description 回放控制按钮组合
 */
public class PlaybackAutoHideControlView extends RelativeLayout implements View.OnClickListener {
    /**
     * 标题布局（播放的相机名称、系统时间、返回箭头）
     */
    private LinearLayout mTitleLayout;
    /**
     * 操作按钮布局（暂停、停止、抓拍等、分割屏）
     */
    private RelativeLayout mControlLayout;
    /**
     * 播放的相机名称
     */
    private TextView mCameraName;
    /**
     * 当前时间 18:17:00
     */
    private TextView mCurrentTime;
    /**
     * 横屏返回竖屏按钮
     */
    private ImageButton mBackToPortraitButton;
    /**
     * 标题栏中的横屏返回竖屏按钮
     */
    private ImageButton mBackToPortraitButtonOfTopItem;
    /**
     * 横屏模式下的抓拍按钮
     */
    private ImageButton mLandCaptureButton;
    /**
     * 横屏模式下的录像按钮
     */
    private ImageButton mLandEditingButton;
    /**
     * 横屏模式下的单屏模式控制按钮
     */
    private ImageButton mLandModelOneButton;
    /**
     * 横屏模式下的四分屏模式控制按钮
     */
    private ImageButton mLandModelFourButton;
    /**
     * 暂停/播放按钮
     */
    private ImageButton mPlayButton;
    /**
     * 横竖屏切换按钮
     */
    private ImageButton mSwitchScreenButton;
    /**
     * 声音按钮
     */
    private ImageButton mSoundButton;
    /**
     * 关闭按钮
     */
    private ImageButton mStopButton;
    /**
     * 窗口分页显示
     */
    private TextView mWindowPageText;
    /**
     * 收藏按钮
     */
    private ImageButton mCollectButton;

    /**
     * 横屏模式下的关闭播放的拖动区域
     */
    private ImageView mCloseVideoImage;
    /**
     * 分隔线
     */
    private View mDividerView;


    /**
     * 10s后自动隐藏 {@link #hideControlViewTask}
     */
    private static final int DEFAULT_DELAY_TIME = 10 * 1000;
    /**
     * 关闭按钮监听器
     */
    private OnAutoHideControlViewListener mOnAutoHideControlViewListener;
    /**
     * 数据帮助类
     */
    private WindowGroupAdapter mWindowHelper;
    /**
     * 当前播放的窗口控件
     */
    private PlaybackWindowView mCurPlayerView;

    /**
     * 隐藏任务
     */
    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            // The task is posted by show and re-posted by onClick; hide also removes any pending
            // copy, so a manual hide cannot be followed by a stale second run.
            hide();
        }
    };

    public PlaybackAutoHideControlView(Context context) {
        this(context, null);
    }

    public PlaybackAutoHideControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackAutoHideControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors funnel here, so init runs once per instance whichever inflation
        // path is used.
        init();
    }

    private void init() {
        // The layout is inflated with this view as root and attached, so the findViewById lookups
        // below resolve against its children.
        inflate(getContext(), R.layout.vmsphone_view_playback_auto_hide_control, this);
        mCloseVideoImage = (ImageView) findViewById(R.id.land_delete_image);
        mBackToPortraitButton = (ImageButton) findViewById(R.id.land_back_image_button);
        mTitleLayout = (LinearLayout) findViewById(R.id.playback_auto_title_layout);
        mBackToPortraitButtonOfTopItem = (ImageButton) findViewById(R.id.back_image_button);
        mCameraName = (TextView) findViewById(R.id.playback_camera_name_text);
        mCurrentTime = (TextView) findViewById(R.id.playback_current_time_text);

        mControlLayout = (RelativeLayout) findViewById(R.id.playback_auto_hide_action_control_layout);

        mLandCaptureButton = (ImageButton) findViewById(R.id.land_action_capture_button);
        mLandEditingButton = (ImageButton) findViewById(R.id.land_action_editing_button);
        mLandModelOneButton = (ImageButton) findViewById(R.id.land_action_model_one_view);
        mLandModelFourButton = (ImageButton) findViewById(R.id.land_action_model_four_view);
        mPlayButton = (ImageButton) findViewById(R.id.action_pause_button);
        mSwitchScreenButton = (ImageButton) findViewById(R.id.action_switch_screen);
        mCollectButton = (ImageButton) findViewById(R.id.action_collect);
        mSoundButton = (ImageButton) findViewById(R.id.action_sound);
        mWindowPageText = (TextView) findViewById(R.id.window_page_text);
        mDividerView = findViewById(R.id.action_divider);
        mStopButton = (ImageButton) findViewById(R.id.action_stop_button);

        // Every button except the close drag image gets this class as its listener, which makes
        // onClick the single dispatch point.
        mLandCaptureButton.setOnClickListener(this);
        mLandEditingButton.setOnClickListener(this);
        mPlayButton.setOnClickListener(this);
        mSwitchScreenButton.setOnClickListener(this);
        mSoundButton.setOnClickListener(this);
        mCollectButton.setOnClickListener(this);
        mLandModelOneButton.setOnClickListener(this);
        mLandModelFourButton.setOnClickListener(this);

        mBackToPortraitButton.setOnClickListener(this);
        mBackToPortraitButtonOfTopItem.setOnClickListener(this);
        mStopButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.land_action_capture_button) {
            handleCaptureAction();

        } else if (i == R.id.land_action_editing_button) {
            handleRecordAction();

        } else if (i == R.id.action_switch_screen || i == R.id.land_back_image_button) {
            // Both the switch-screen button and the landscape back button toggle orientation; from
            // landscape the toggle always goes to portrait.
            handleSwitchLayoutAction();

        } else if (i == R.id.action_collect) {
            handleCollectAction();
        } else if (i == R.id.action_sound) {
            handleSoundAction();
        } else if (i == R.id.action_stop_button) {
            if (mOnAutoHideControlViewListener != null) {
                // Stop does not act on the player here; it hands the current window to the
                // listener, and with no listener set the tap does nothing.
                mOnAutoHideControlViewListener.onCloseClick(mCurPlayerView);
            }
        } else if (i == R.id.land_action_model_one_view) {
            // Mode 1 is single-window and mode 2 is four-window, matching the cases in
            // showSwitchButton.
            switchWindowMode(1);
        } else if (i == R.id.land_action_model_four_view) {
            switchWindowMode(2);
        } else if (i == R.id.back_image_button) {
            // The top-bar back button only acts in landscape; in portrait the tap just restarts
            // the hide timer.
            if (ScreenUtils.isLandscape()) {
                handlerPortraitAction();
            }
        } else if (i == R.id.action_pause_button) {
            handlePauseAction();
            // When a recording dialog is pending, this notification arrives before the user
            // chooses, so the pause state may not have changed yet; without recording, the pause
            // has already run synchronously.
            if (mOnAutoHideControlViewListener != null) {
                mOnAutoHideControlViewListener.onViewClick(v);
            }
        }

        //重新开始自动隐藏的计时
        removeCallbacks(hideControlViewTask);
        // Removing first keeps at most one pending task, so repeated taps push the ten-second
        // deadline forward instead of stacking. This runs after every tap, including ids matched
        // by no branch.
        postDelayed(hideControlViewTask, DEFAULT_DELAY_TIME);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A rotation that the activity handles itself reaches this view here, and the buttons are
        // re-laid out for the new orientation.
        layoutChanged();

    }

    private void layoutChanged() {
        ViewGroup.LayoutParams layoutParams = mTitleLayout.getLayoutParams();
        // Portrait uses a 24dp title bar, 10dp side padding on play and stop, and hides every
        // landscape-only button, including both back buttons.
        if (ScreenUtils.isPortrait()) {
            layoutParams.height = SizeUtils.dp2px(24);
            int padding = SizeUtils.dp2px(10);
            mPlayButton.setPadding(padding, 0, padding, 0);
            mStopButton.setPadding(padding, 0, padding, 0);
            mLandCaptureButton.setVisibility(GONE);
            mLandEditingButton.setVisibility(GONE);
            mSwitchScreenButton.setImageResource(R.drawable.vmsphone_selector_action_button_change_full);
            mLandModelOneButton.setVisibility(GONE);
            mLandModelFourButton.setVisibility(GONE);

            mBackToPortraitButton.setVisibility(GONE);
            mBackToPortraitButtonOfTopItem.setVisibility(GONE);
        } else if (ScreenUtils.isLandscape()) {
            // Landscape uses a 40dp title bar and 12dp padding and shows capture and record. The
            // standalone back button is left to setAllActionButtonStatus, which shows it only for
            // status 5 or 1.
            layoutParams.height = SizeUtils.dp2px(40);
            int padding = SizeUtils.dp2px(12);
            mPlayButton.setPadding(padding, 0, padding, 0);
            mStopButton.setPadding(padding, 0, padding, 0);
            mLandCaptureButton.setVisibility(VISIBLE);
            mLandEditingButton.setVisibility(VISIBLE);
            mSwitchScreenButton.setImageResource(R.drawable.vmsphone_selector_action_button_change_half);


            mBackToPortraitButtonOfTopItem.setVisibility(VISIBLE);
            // Enabled and selected states are re-derived from the player, which requires
            // mCurPlayerView to be set already.
            setAllActionButtonStatus();
            if (mWindowHelper != null) {
                // The split buttons are updated only after setWindowGroupHelper has supplied an
                // adapter.
                showSwitchButton(mWindowHelper.getWindowMode());
            }
        }
        // The params object is changed in place and then set back so the new height takes effect.
        // If the screen reports neither orientation, the height is reassigned unchanged.
        mTitleLayout.setLayoutParams(layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The orientation layout is applied on first attach, because onConfigurationChanged fires
        // only on later changes.
        layoutChanged();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the pending auto-hide so it never runs against a detached view.
        removeCallbacks(hideControlViewTask);
    }

    /***********************************外部调用****************************************/


    /**
     * 设置当前播放的windowView
     */
    public void setCurrentItemView(WindowItemView windowItemView) {
        // The cast accepts only a PlaybackWindowView; any other WindowItemView type throws
        // ClassCastException.
        mCurPlayerView = (PlaybackWindowView) windowItemView;
        mCameraName.setText(mCurPlayerView.getPlayCameraName());
        setCurrentTime(mCurPlayerView.getSystemTime());
        setAllActionButtonStatus();
        // Each call registers a callback on the newly set window. When that window's surface is
        // destroyed, every button reverts to disabled and unselected.
        mCurPlayerView.setSurfaceCallback(new PlaybackWindowView.OnSurfaceViewCallback() {
            @Override
            public void surfaceDestroyed() {
                resetAllActionButtonStatus();
            }
        });
    }

    /**
     * 设置窗口帮助接口类
     */
    public void setWindowGroupHelper(@NonNull WindowGroup windowGroup) {
        // Only the adapter is kept; it supplies the window mode and the full window list used by
        // mode switching and sound handling.
        this.mWindowHelper = windowGroup.getWindowGroupAdapter();
    }

    /**
     * 重置所有按钮的状态为不可点击+未选中
     */
    public void resetAllActionButtonStatus() {
        //抓拍
        mLandCaptureButton.setEnabled(false);
        //录像
        mLandEditingButton.setEnabled(false);
        //声音
        mSoundButton.setEnabled(false);
        //暂停/播放按钮
        mPlayButton.setEnabled(false);
        // Play is dimmed to 0.2 alpha as well as disabled; setAllActionButtonStatus restores alpha
        // 1 only when the status is 3.
        mPlayButton.setAlpha(0.2f);

        // Selected state marks recording, audio on and paused, so clearing it drops every active
        // indicator.
        mLandCaptureButton.setSelected(false);
        mLandEditingButton.setSelected(false);
        mSoundButton.setSelected(false);
        mPlayButton.setSelected(false);
    }


    /**
     * 设置当前时间
     */
    public void setCurrentTime(long currentTime) {
        // The time appears only in status 3 with a positive value; a value of 0, or any other
        // status, hides the text entirely. The value is wrapped in java.sql.Time as epoch
        // milliseconds before formatting.
        if (mCurPlayerView.getPlayerStatus() == 3 && currentTime > 0) {
            mCurrentTime.setVisibility(VISIBLE);
            String timeStr = HikTimeUtils.time2HHmmss(new Time(currentTime));
            mCurrentTime.setText(timeStr);
        } else {
            mCurrentTime.setVisibility(GONE);
        }
    }


    /**
     * 显示窗口分页文字
     *
     * @param text windowPage数据
     */
    public void setWindowPageText(String text) {
        // The divider is toggled together with the page text so that it never shows on its own.
        mDividerView.setVisibility(VISIBLE);
        mWindowPageText.setVisibility(View.VISIBLE);
        mWindowPageText.setText(text);
    }

    /**
     * 隐藏窗口分页文字
     */
    public void hideWindowPageText() {
        mDividerView.setVisibility(GONE);
        mWindowPageText.setVisibility(View.GONE);
    }


    /***********************************设置状态*************************************************/


    /**
     * 设置所有按钮状态
     */
    public void setAllActionButtonStatus() {
        //正在播放时，按播放器状态设置按钮
        if (mCurPlayerView.getPlayerStatus() == 3) {

            //设置录像状态
            mLandEditingButton.setSelected(mCurPlayerView.isRecording());
            //设置声音状态
            mSoundButton.setSelected(mCurPlayerView.isOpenAudio());
            // Play is enabled even while paused, so a paused stream can still be resumed.
            mPlayButton.setEnabled(true);

            //播放按钮设置状态
            mPlayButton.setSelected(mCurPlayerView.isPause());
            mPlayButton.setAlpha(1f);

            //暂停时抓拍、录像、声音不可点击
            mLandCaptureButton.setEnabled(!mCurPlayerView.isPause());
            // All three buttons follow the same isPause value: enabled while playing and disabled
            // while paused.
            mLandEditingButton.setEnabled(!mCurPlayerView.isPause());
            mSoundButton.setEnabled(!mCurPlayerView.isPause());


        } else {
            // Any status other than 3 falls back to the full reset.
            resetAllActionButtonStatus();
        }


        //错误或空闲状态下横屏显示返回按钮，其他状态隐藏
        if (mCurPlayerView.getPlayerStatus() == 5
                || mCurPlayerView.getPlayerStatus() == 1) {
            // In portrait the back button is not touched here, so it stays hidden as layoutChanged
            // left it.
            if (ScreenUtils.isLandscape()) {
                mBackToPortraitButton.setVisibility(View.VISIBLE);
            }

        } else {
            // Every other status hides the back button, whatever the orientation.
            if (mBackToPortraitButton.getVisibility() == VISIBLE) {
                mBackToPortraitButton.setVisibility(GONE);
            }
        }


    }


    /**
     * 处理暂停和取消暂停按钮
     */
    @SuppressLint("CheckResult")
    private void handlePauseAction() {
        // Only a playing window, status 3, can be paused or resumed; otherwise no dialog is shown.
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        // 如果正在录像，提示是否暂停并停止录像
        showStopRecordDialog()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isContinue) throws Exception {
                        // False means the user cancelled the stop-record dialog, so the pause
                        // state and buttons are left as they were.
                        if (!isContinue) {
                            return;
                        }

                        // The player is toggled first and isPause is read afterwards, so the
                        // chosen branch matches the new state.
                        mCurPlayerView.executePauseOrResume();
                        //按暂停状态更新按钮
                        if (mCurPlayerView.isPause()) {
                            mPlayButton.setSelected(true);
                            mLandCaptureButton.setEnabled(false);
                            mLandEditingButton.setEnabled(false);
                            mSoundButton.setEnabled(false);
                            // Pausing clears the sound selection but leaves the record selection
                            // as it was.
                            mSoundButton.setSelected(false);
                        } else {
                            mPlayButton.setSelected(false);
                            mLandCaptureButton.setEnabled(true);
                            mLandEditingButton.setEnabled(true);
                            mSoundButton.setEnabled(true);
                            // Resuming clears both the record and sound selections, so neither
                            // shows as active until toggled again.
                            mLandEditingButton.setSelected(false);
                            mSoundButton.setSelected(false);
                        }

                    }
                });


    }

    /**
     * 显示停止录像弹窗
     */
    private Single<Boolean> showStopRecordDialog() {
        // The Single emits true at once when the window is not recording. Otherwise it emits only
        // after the dialog choice: false for cancel, true for continue.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> e) throws Exception {
                if (!mCurPlayerView.isRecording()) {
                    e.onSuccess(true);
                    return;
                }

                // The dialog ignores outside touches and the back key, so the Single completes
                // through one of its two buttons.
                final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(getContext())
                        .setContentText(getResources().getString(R.string.vmsphone_playback_stop_record_tip))
                        .setButtonText(getContext().getString(R.string.vmsphone_cancel), getContext().getString(R.string.vmsphone_continue))
                        .setCanceledOnTouchOutside(false)
                        .setCancleable(false)
                        .build();
                huiModalDialog.show();
                huiModalDialog.setOnButtonClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        huiModalDialog.dismiss();
                        // Cancel emits false, so the pause is skipped and recording continues.
                        e.onSuccess(false);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Continue runs the record toggle while recording is on, switching it off
                        // before the pause proceeds.
                        handleRecordAction();
                        huiModalDialog.dismiss();
                        e.onSuccess(true);
                        if (mOnAutoHideControlViewListener != null) {
                            // The listener receives this continue tap as well as the earlier
                            // pause-button notification from onClick.
                            mOnAutoHideControlViewListener.onViewClick(v);
                        }
                    }
                });
            }
        });
    }

    /**
     * 处理抓拍
     */
    private void handleCaptureAction() {
        // Capture runs only in status 3; any other status ignores the tap.
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        //视频控件抓拍
        mCurPlayerView.executeCapture();
    }

    /**
     * 处理录像
     */
    private void handleRecordAction() {
        // Besides the record button, the stop-record dialog also calls this, so the status check
        // runs again there.
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        //视频控件录像
        mCurPlayerView.executeRecord();

        //改变录像状态
        mLandEditingButton.setSelected(mCurPlayerView.isRecording());

    }

    /**
     * 处理声音
     */
    private void handleSoundAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        if (!mCurPlayerView.queryHaveControl("audioRecv")
        ) {
            ToastUtils.showShort(R.string.vmsphone_no_permission);
            return;
        }

        //先关闭其他窗口已开启的声音
        if (mWindowHelper != null) {
            // Only one window plays sound at a time: each other window with audio open is toggled
            // off before the current one is toggled. The cast assumes every window in the group is
            // a PlaybackWindowView.
            for (WindowItemView itemView : mWindowHelper.getWindowItemStructAllList()) {
                PlaybackWindowView curPlayerView = (PlaybackWindowView) itemView;
                if (!curPlayerView.equals(mCurPlayerView)
                        && curPlayerView.isOpenAudio()) {
                    curPlayerView.executeSound();
                }
            }
        }


        //切换当前窗口的声音
        mCurPlayerView.executeSound();

        //改变声音状态
        mSoundButton.setSelected(mCurPlayerView.isOpenAudio());
    }

    /**
     * 处理横竖屏切换
     */
    private void handleSwitchLayoutAction() {

        // In portrait, landscape is requested from the host activity. The relayout then follows
        // through onConfigurationChanged, or through onAttachedToWindow if the view is recreated.
        if (ScreenUtils.isPortrait()) {
            // 切换横屏
            ISMSUtils.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (ScreenUtils.isLandscape()) {
            // 切换竖屏
            handlerPortraitAction();
        }
    }

    /**
     * 横屏时切换到竖屏
     */
    protected boolean handlerPortraitAction() {
        // Returns true only in landscape, after the portrait request is issued; false means no
        // request was made.
        if (ScreenUtils.isLandscape()) {
            // 切换竖屏
            ISMSUtils.getActivity(this).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }


    /**
     * 处理收藏事件
     */
    private void handleCollectAction() {
        //空闲状态下不处理收藏
        if (mCurPlayerView.getPlayerStatus() == 1) {
            // In status 1 there is nothing to collect, so the tap is ignored.
            return;
        }

        // Nothing is collected here directly. A ShowCollectEvent is posted on the default EventBus
        // with the current window's resource in a one-element list, tagged playback and not local,
        // for a subscriber to show the collect view.
        ShowCollectEvent showCollectEvent = new ShowCollectEvent();
        showCollectEvent.setEventId(CollectResourceView.GLOBAL_SHOW_COLLECT_VIEW);
        showCollectEvent.setResourceType("playback");
        showCollectEvent.setCollectLocal(false);
        List<ResourceBean> list = new ArrayList<>();
        list.add(mCurPlayerView.getResourceBean());
        showCollectEvent.setResourceList(list);
        EventBus.getDefault().post(showCollectEvent);
    }


    /********************************横屏单屏、四分屏切换控制*********************************/

    /**
     * 当前窗口模式切换(单屏、四分屏)
     */
    public void switchWindowMode(int windowMode) {
        if (mWindowHelper != null) {
            // The adapter performs the switch; without a window group the tap does nothing.
            mWindowHelper.setWindowMode(windowMode);
        }
    }

    /**
     * 设置切换按钮状态
     */
    public void showSwitchButton(int windowMode) {
        if (ScreenUtils.isLandscape()) {
            // Only the button for the other mode is shown: mode 1 shows the four-window button and
            // mode 2 shows the single button. Other modes, and portrait, change nothing.
            switch (windowMode) {
                case 1:
                    mLandModelOneButton.setVisibility(GONE);
                    mLandModelFourButton.setVisibility(VISIBLE);
                    break;
                case 2:
                    mLandModelOneButton.setVisibility(VISIBLE);
                    mLandModelFourButton.setVisibility(GONE);
                    break;
            }
        }
    }


    /**
     * 删除播放视图切换（拖动区域）
     */
    public void changeDeleteBarColor(boolean visibility) {
        if (ScreenUtils.isLandscape()) {
            // Only landscape is handled; in portrait the drag image is left untouched whatever the
            // argument.
            if (visibility) {
                //顶部对齐显示
                RelativeLayout.LayoutParams layoutParams = (LayoutParams) mCloseVideoImage.getLayoutParams();
                // The rule is added to the existing params object, pinning the image to the top of
                // this view.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                mCloseVideoImage.setVisibility(VISIBLE);
            } else {
                mCloseVideoImage.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示删除bar（方便调用）
     */
    public void showDeleteBar(int color, int iconId) {
        // Unlike changeDeleteBarColor, this shows the bar in any orientation and also sets its
        // icon and background; color is a resource id passed to setBackgroundResource.
        mCloseVideoImage.setVisibility(VISIBLE);
        mCloseVideoImage.setImageDrawable(getResources().getDrawable(iconId));
        mCloseVideoImage.setBackgroundResource(color);
    }

    /********************************自动显示隐藏布局*********************************/

    /**
     * 隐藏控制界面
     */
    public void hide() {
        // The action bar's visibility alone decides whether the overlay counts as shown, so a
        // second hide does nothing.
        if (isVisible()) {
            mTitleLayout.setVisibility(GONE);
            mControlLayout.setVisibility(GONE);
            mControlLayout.setAnimation(AnimationUtil.moveToViewBottom());
            mTitleLayout.setAnimation(AnimationUtil.moveToViewTop());
            // Clearing the pending task lets the next show start a fresh ten-second timer.
            removeCallbacks(hideControlViewTask);
        }
    }


    /**
     * 显示控制界面
     */
    public void show() {
        //空闲状态下不显示操作栏
        if (mCurPlayerView.getPlayerStatus() == 1) {
            // In status 1 show does nothing, even though hide may be called freely.
            return;
        }
        // Showing only when hidden stops repeated calls from posting extra hide tasks.
        if (!isVisible()) {
            mTitleLayout.setVisibility(VISIBLE);
            mControlLayout.setVisibility(VISIBLE);
            mControlLayout.setAnimation(AnimationUtil.moveToViewLocation());
            mTitleLayout.setAnimation(AnimationUtil.moveToViewTopLocation());
            postDelayed(hideControlViewTask, DEFAULT_DELAY_TIME);
        }
    }

    /**
     * 判断布局是否显示
     *
     * @return flag
     */
    public boolean isVisible() {
        // Only the action bar is checked; show and hide toggle the title bar together with it.
        return mControlLayout.getVisibility() == VISIBLE;
    }

    /********************************监听事件*********************************/

    public void setCloseWindowClick(OnAutoHideControlViewListener closeWindowClick) {
        // Only one listener is held, and each call replaces the previous one.
        this.mOnAutoHideControlViewListener = closeWindowClick;
    }

    /**
     * onCloseClick receives the current window when stop is tapped. onViewClick receives the pause
     * button and the dialog's continue button.
     */
    interface OnAutoHideControlViewListener {
        /**
         * 关闭窗口
         */
        void onCloseClick(PlaybackWindowView curWindowData);

        /**
         * 按钮点击
         */
        void onViewClick(View view);
    }

}
