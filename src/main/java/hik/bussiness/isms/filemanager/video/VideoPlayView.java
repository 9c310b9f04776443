/*
 * Draws the video player screen and turns user input into presenter calls. Attaching lays out the
 * window for the current orientation and starts playback 200 ms later; detaching cancels every
 * pending runnable, stops playback and marks the view inactive so late player callbacks are
 * dropped. Once playback succeeds, osdTask polls the played time every 100 ms to move the seek bar
 * and its labels. A seek-bar drag pauses that polling and, on release, seeks after a short delay.
 * In landscape the seek bar hides after a timeout and a tap toggles it. Portrait and landscape
 * buttons are kept in the same selected and enabled state.
 */
package hik.bussiness.isms.filemanager.video;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalsabex.huicommon.HuiCommonSDK;

import hik.bussiness.isms.filemanager.R;
import hik.com.hui.huiseekbar.HuiVideoSeekBar;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.IsmsCommonTitleBar;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * description : 视频View实现
 */

public class VideoPlayView extends LinearLayout implements VideoPlayContract.View, View.OnClickListener, TextureView.SurfaceTextureListener {
    /**
     * Delay in ms before the landscape seek bar hides; re-armed on show, on seek release and on
     * resume.
     */
    private static final int HIDE_TIMEOUT_IN_MS = 10000;
    /**
     * Delay in ms between releasing the seek bar and sending the seek to the presenter.
     */
    private static final int SEEK_PLAY_INTERVAL = 500;

    private VideoPlayContract.Presenter mPresenter;

    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; the presenter reads it
     * through isActive to drop callbacks for a detached view.
     */
    private boolean mActive;
    private IsmsCommonTitleBar mTitleBar;
    private HuiVideoSeekBar mHuiSeekBar;
    private LinearLayout mSeekLayout;
    private FrameLayout mPlayWindow;
    private TextureView mSurfaceView;
    private TextView mCaptureButton;
    private TextView mPauseButton;
    private TextView mSoundButton;
    private ImageButton mLandCaptureButton;
    private ImageButton mLandPauseButton;
    private ImageButton mLandSoundButton;
    private ConstraintLayout mControlLayout;
    private ImageView mFlashView;
    private TextView mPageText;
    /**
     * Label for the right end of the seek bar, filled in setPlaySuccess.
     */
    private String mTotalTime = "";
    private String mCurrentTime;
    /**
     * Starts at 1 and is never set to 0, so the division in playByProgressAction always has a
     * non-zero divisor.
     */
    private int mSeekBarMaxValue = 1;
    private boolean mIsPause;
    private boolean mIsSound;
    /**
     * True while a finger drags the seek bar; it stops polling from moving the thumb under the
     * finger.
     */
    private boolean mIsSeekBarTouch = false;
    /**
     * Last position reported during a drag, in the same units as the seek bar maximum.
     */
    private int mProgress;
    private int mVideoIndex;
    private int mTotalSize;

    /**
     * Set on attach and cleared on detach, so the title bar's back button only works while the
     * view is attached.
     */
    private VideoPlayActivity mActivity;

    public VideoPlayView(Context context) {
        super(context);
        initView();
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The layout must hold every id looked up below; a missing one leaves a null field that
        // the click wiring then dereferences.
        inflate(getContext(), R.layout.filemanager_view_file_video_play_content, this);
        initTitle();
        mHuiSeekBar = (HuiVideoSeekBar) findViewById(R.id.hui_seek_bar);
        mSeekLayout = (LinearLayout) findViewById(R.id.seek_layout);
        mPlayWindow = (FrameLayout) findViewById(R.id.play_window);
        mControlLayout = (ConstraintLayout) findViewById(R.id.player_control_layout);
        mSurfaceView = (TextureView) findViewById(R.id.player_play_view);
        mFlashView = (ImageView) findViewById(R.id.player_flash_view);
        mCaptureButton = (TextView) findViewById(R.id.player_action_capture_button);
        mLandCaptureButton = (ImageButton) findViewById(R.id.land_capture_button);
        mPauseButton = (TextView) findViewById(R.id.player_action_pause_button);
        mLandPauseButton = (ImageButton) findViewById(R.id.land_play_button);
        mSoundButton = (TextView) findViewById(R.id.player_action_sound_button);
        mLandSoundButton = (ImageButton) findViewById(R.id.land_sound_button);

        mCaptureButton.setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
        mSoundButton.setOnClickListener(this);
        mLandCaptureButton.setOnClickListener(this);
        mLandPauseButton.setOnClickListener(this);
        mLandSoundButton.setOnClickListener(this);

        //设置可视化seekBar的宽度
        mHuiSeekBar.setVisibility(GONE);
        // Measures a wide "99:99:99" label plus 30 px of padding, so any two-digit-hour time fits
        // in the seek bar's text slots.
        Paint paint = new Paint();
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.hui_seek_bar_text_size));
        //CHECKSTYLE:OFF
        float widthSpace = paint.measureText("99:99:99") + 30;
        mHuiSeekBar.setTextWidthSpace((int) widthSpace);
        mHuiSeekBar.setBackgroundColor(Color.parseColor(HuiCommonSDK.getInstance().getColorObject(getContext()).getNeutral6()));
        mHuiSeekBar.setOverlayColor(ContextCompat.getColor(getContext(), R.color.hui_brand));
        //CHECKSTYLE:ON
        mHuiSeekBar.setProcessCallBack(new HuiVideoSeekBar.ProcessCallBack() {
            @Override
            public void scrollTo(int curX, int max) {
                // A drag start stops polling, the hide timer and any pending seek, so none of them
                // acts on a stale position.
                mIsSeekBarTouch = true;
                cancelUpdateTime();
                removeCallbacks(hideAction);
                removeCallbacks(playByProgressAction);
            }

            @Override
            public void process(int process) {
                mProgress = process;
            }

            @Override
            public void release() {
                // On release the thumb is fixed at the last reported position and the seek is sent
                // SEEK_PLAY_INTERVAL ms later; a new drag within that time removes it.
                mIsSeekBarTouch = false;
                mHuiSeekBar.setProcess(mProgress);
                postDelayed(playByProgressAction, SEEK_PLAY_INTERVAL);
                if (ScreenUtils.isLandscape()) {
                    postDelayed(hideAction, HIDE_TIMEOUT_IN_MS);
                }
            }

        });
    }

    private void initTitle() {
        mTitleBar = (IsmsCommonTitleBar) findViewById(R.id.file_title_bar);
        mTitleBar.setLeftViewOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });
        mPageText = findViewById(R.id.image_page_text);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.player_action_capture_button || view.getId() == R.id.land_capture_button) {
            // The capture and the counters are independent: the index and total go up by one and
            // the refresh broadcast is sent whatever the presenter did.
            mPresenter.capture(getContext(), mFlashView);
            //获取最新的文件数，发送广播刷新数据
            mVideoIndex++;
            mTotalSize++;
            mPageText.setText(MessageFormat.format(getResources().getString(R.string.filemanager_title_show), mVideoIndex, mTotalSize));
            LocalBroadcastManager.getInstance(ISMSUtils.getActivity(this))
                    .sendBroadcast(new Intent("isms_file_add_and_refresh_data_broadcast"));    //发送添加文件广播

        } else if (view.getId() == R.id.player_action_pause_button || view.getId() == R.id.land_play_button) {
            executePauseAction();
        } else if (view.getId() == R.id.player_action_sound_button || view.getId() == R.id.land_sound_button) {
            executeSoundAction();
        }
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutVideoWindow();
        // Throws ClassCastException if the hosting activity is not a VideoPlayActivity.
        mActivity = (VideoPlayActivity) ISMSUtils.getActivity(this);
        mSurfaceView.setSurfaceTextureListener(this);
        mActive = true;
        // startAction calls mPresenter, so setPresenter must run before the view attaches;
        // VideoPlayActivity does this in onCreate.
        postDelayed(startAction, 200);
    }

    private final Runnable startAction = new Runnable() {
        @Override
        public void run() {
            mPresenter.start();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is removed first, so texture callbacks after this point no longer reach the
        // presenter.
        mSurfaceView.setSurfaceTextureListener(null);
        removeCallbacks(hideAction);
        removeCallbacks(startAction);
        removeCallbacks(playByProgressAction);
        // Playback stops before mActive goes false; a status callback arriving after this sees an
        // inactive view.
        mPresenter.stopPlay();
        cancelUpdateTime();
        mActive = false;
        mActivity = null;
    }

    @Override
    public void setPresenter(VideoPlayContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public TextureView getSurfaceView() {
        return mSurfaceView;
    }

    @Override
    public void setPlayEnd() {
        // Posted so the work runs on the main thread whatever thread the presenter calls from; a
        // finished playback closes the hosting activity.
        this.post(new Runnable() {
            @Override
            public void run() {
                cancelUpdateTime();
                ISMSUtils.getActivity(VideoPlayView.this).finish();
            }
        });
    }

    @Override
    public void setPlaySuccess() {
        this.post(new Runnable() {
            @Override
            public void run() {
                mHuiSeekBar.setVisibility(VISIBLE);
                mHuiSeekBar.setMinValue(0);
                // A length of 0 or less (including the -1 "not playing" value) shows "00:00:01"
                // with a maximum of 1, so the bar still has a valid range.
                long totalTime = mPresenter.getTotalTime();
                if (totalTime <= 0) {
                    mTotalTime = "00:00:01";
                    mSeekBarMaxValue = 1;
                } else {
                    mTotalTime = getTimeString(totalTime);
                    mSeekBarMaxValue = (int) totalTime;
                }
                mHuiSeekBar.setText(ISMSUtils.getString(R.string.filemanager_video_start_time), mTotalTime);
                mHuiSeekBar.setMaxValue(mSeekBarMaxValue);
                // Starts the 100 ms polling loop that keeps the current-time label and the thumb
                // moving.
                startUpdateTime();
            }
        });
    }

    @Override
    public void showToast(String toast) {
        ToastUtils.showShort(toast);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a finger-down on an active view counts; other events are not consumed.
        if (!isActive() || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        // In portrait the controls always stay visible, so taps fall through.
        if (ScreenUtils.isPortrait()) {
            return false;
        }

        if (isVisible()) {
            hide();
        } else {
            show();
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutVideoWindow();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void layoutVideoWindow() {
        // Both casts assume the parents in the layout are RelativeLayouts; the rule changes below
        // rely on that.
        RelativeLayout.LayoutParams playWindowLP = (RelativeLayout.LayoutParams) mPlayWindow.getLayoutParams();
        RelativeLayout.LayoutParams seekLayoutParams = (RelativeLayout.LayoutParams) mSeekLayout.getLayoutParams();
        // Landscape makes the video fill the screen, shows the overlay buttons, hides the portrait
        // control bar, pins a 48 dp seek bar to the bottom and arms the auto-hide timer.
        if (ScreenUtils.isLandscape()) {
            mTitleBar.setVisibility(INVISIBLE);
            mPageText.setVisibility(INVISIBLE);
            playWindowLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playWindowLP.height = RelativeLayout.LayoutParams.MATCH_PARENT;

            playWindowLP.removeRule(RelativeLayout.CENTER_VERTICAL);
            playWindowLP.addRule(RelativeLayout.CENTER_IN_PARENT);

            mLandCaptureButton.setVisibility(VISIBLE);
            mLandPauseButton.setVisibility(VISIBLE);
            mLandSoundButton.setVisibility(VISIBLE);

            mControlLayout.setVisibility(GONE);
            seekLayoutParams.removeRule(RelativeLayout.BELOW);
            seekLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            seekLayoutParams.height = SizeUtils.dp2px(48);
            mSeekLayout.setBackgroundColor(getResources().getColor(R.color.filemanager_video_play_control_bar_land_bg));
            postDelayed(hideAction, HIDE_TIMEOUT_IN_MS);
        } else {
            mTitleBar.setVisibility(VISIBLE);
            // The page counter is made invisible in both orientations.
            mPageText.setVisibility(INVISIBLE);
            playWindowLP.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            playWindowLP.height = (int) getResources().getDimension(R.dimen.filemanager_video_window_portrait_height);
            playWindowLP.removeRule(RelativeLayout.CENTER_IN_PARENT);
            playWindowLP.addRule(RelativeLayout.CENTER_VERTICAL);

            mLandCaptureButton.setVisibility(GONE);
            mLandPauseButton.setVisibility(GONE);
            mLandSoundButton.setVisibility(GONE);

            seekLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            seekLayoutParams.addRule(RelativeLayout.BELOW, R.id.play_window);
            seekLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

            mSeekLayout.setVisibility(VISIBLE);
            mSeekLayout.setBackgroundColor(getResources().getColor(R.color.filemanager_video_play_bg_black));
            mControlLayout.setVisibility(VISIBLE);
            // Portrait never auto-hides, so a hide pending from landscape is cancelled.
            removeCallbacks(hideAction);
        }
    }

    /**
     * 设置标题文本总数
     *
     * @param videoIndex 视频标志位
     * @param total      视频总数
     */
    public void setTitleText(int videoIndex, int total) {
        mVideoIndex = videoIndex;
        mTotalSize = total;
        mPageText.setText(MessageFormat.format(getResources().getString(R.string.filemanager_title_show), mVideoIndex, mTotalSize));
    }

    private void executePauseAction() {
        if (!mIsPause) {
            // UI state flips only when the presenter confirms the pause; while paused the capture
            // and sound buttons are disabled and polling stops.
            if (mPresenter.pause()) {
                cancelUpdateTime();
                if (ScreenUtils.isLandscape()) {
                    removeCallbacks(hideAction);
                }

                mIsPause = true;
                mPauseButton.setSelected(true);
                mLandPauseButton.setSelected(true);
                mPauseButton.setText(R.string.filemanager_video_pause);
                mCaptureButton.setEnabled(false);
                mLandCaptureButton.setEnabled(false);
                mSoundButton.setEnabled(false);
                mLandSoundButton.setEnabled(false);
            }
        } else {
            // Resuming restarts polling and, in landscape, the auto-hide timer.
            if (mPresenter.resume()) {
                startUpdateTime();
                if (ScreenUtils.isLandscape()) {
                    postDelayed(hideAction, HIDE_TIMEOUT_IN_MS);
                }

                mIsPause = false;
                mPauseButton.setSelected(false);
                mLandPauseButton.setSelected(false);
                mPauseButton.setText(R.string.filemanager_video_play);
                mCaptureButton.setEnabled(true);
                mLandCaptureButton.setEnabled(true);
                mSoundButton.setEnabled(true);
                mLandSoundButton.setEnabled(true);
            }
        }
    }

    private void executeSoundAction() {
        if (!mIsSound) {
            // mIsSound and both buttons change only when openAudio returns true; with no playback
            // it returns false and nothing changes.
            if (mPresenter.openAudio(true)) {

                mIsSound = true;
                mSoundButton.setSelected(true);
                mLandSoundButton.setSelected(true);
            }
        } else {
            if (mPresenter.openAudio(false)) {

                mIsSound = false;
                mSoundButton.setSelected(false);
                mLandSoundButton.setSelected(false);
            }
        }

    }

    /**
     * 更新当前播放的时间
     *
     * @param time
     */
    public void updateCurrentOSDTime(long time) {
        // The label text is set through myTask on the view's queue rather than directly.
        mCurrentTime = getTimeString(time);
        post(myTask);
        // During a drag the thumb is left where the finger puts it, and only the label changes.
        if (!mIsSeekBarTouch) {
            mHuiSeekBar.setProcess((int) time);
        }
    }

    private final Runnable myTask = new Runnable() {
        @Override
        public void run() {
            mHuiSeekBar.setText(mCurrentTime, mTotalTime);
        }
    };

    private final Runnable osdTask = new Runnable() {
        @Override
        public void run() {
            // The next poll is scheduled before the current one is processed, so the loop keeps
            // running even when the time is -1 (not playing); cancelUpdateTime stops it.
            long time = mPresenter.getPlayTime();
            startUpdateTime();
            if (time > -1) {
                updateCurrentOSDTime(time);
            }
        }
    };

    private final Runnable hideAction = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private final Runnable playByProgressAction = new Runnable() {
        @Override
        public void run() {
            // Turns the thumb position into a fraction, e.g. mProgress 45 with a maximum of 180
            // sends 0.25, and restarts the polling that the drag stopped.
            mPresenter.playByProgress((double) mProgress / mSeekBarMaxValue);
            startUpdateTime();
        }
    };

    private void hide() {
        if (isVisible()) {
            // INVISIBLE keeps the seek bar's space in the layout while hiding it.
            mSeekLayout.setVisibility(View.INVISIBLE);
            removeCallbacks(hideAction);
        }
    }

    private void show() {
        if (!isVisible()) {
            mSeekLayout.setVisibility(View.VISIBLE);
            postDelayed(hideAction, HIDE_TIMEOUT_IN_MS);
        }
    }

    public boolean isVisible() {
        return mSeekLayout.getVisibility() == View.VISIBLE;
    }

    private String getTimeString(long totalSeconds) {
        // Splits a second count into fields, e.g. 3725 gives 1 h, 2 min and 5 s and formats as
        // "01:02:05"; hours over 99 print with more digits.
        int hour = (int) (totalSeconds / (60 * 60));
        int minute = (int) (totalSeconds % (60 * 60) / 60);
        int second = (int) (totalSeconds % 60);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, minute, second);
    }

    /**
     * 开始更新数据
     */
    private void startUpdateTime() {
        // getHandler is null while the view is detached, so no poll is scheduled then.
        Handler handler = this.getHandler();
        if (handler != null) {
            handler.postDelayed(osdTask, 100);
        }
    }

    /**
     * 停止更新数据
     */
    private void cancelUpdateTime() {
        Handler handler = this.getHandler();
        if (handler != null) {
            // Removes all pending osdTask posts at once.
            handler.removeCallbacks(osdTask);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mPresenter.setVideoWindow(surface);
        // A new texture is handed to the player, and playback resumes unless the user had paused
        // it.
        if (!mIsPause) {
            mPresenter.resume();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The window is cleared and playback paused while there is no texture;
        // onSurfaceTextureAvailable resumes it unless the user had paused.
        mPresenter.setVideoWindow(null);
        mPresenter.pause();
        // true tells TextureView to release the texture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
