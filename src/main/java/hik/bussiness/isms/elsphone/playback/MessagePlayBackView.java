/*
 * Plays back a camera's recorded video inside a layout and shows loading, error and retry overlays
 * on top of it. Playback runs through a PlaybackWindowPresenter. startPlay stores the request in
 * mPlayParams and doStartPlay sends it on. From attach to detach, the presenter's playback-state
 * LiveData drives showPlaySuccess, showPlayFailed and showPlayEnd. The flags for pause, recording
 * and audio are flipped only by the execute* toggles, and resetPlaybackWindowStatus turns each one
 * off again. The host must be an AppCompatActivity, because attaching and the error-notes screen
 * both cast to it.
 */
package hik.bussiness.isms.elsphone.playback;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.LinkageValue;
import hik.bussiness.isms.elsphone.data.bean.PlayParams;
import hik.bussiness.isms.elsphone.errornote.ErrorNoteFragment;
import hik.bussiness.isms.elsphone.utils.MyUtils;
import hik.bussiness.isms.elsphone.utils.StringDescUtils;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.hi.core.function.traffic.HiTrafficStatisticsManager;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.AudioPlayUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.MarqueeTextView;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.widget.ISMSTextureView;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.player.OnRecordParamListener;
import hik.common.isms.vmslogic.player.PlaybackWindowContract;
import hik.common.isms.vmslogic.player.PlaybackWindowPresenter;

import java.util.ArrayList;

public class MessagePlayBackView extends RelativeLayout implements PlaybackWindowContract.View, View.OnClickListener {
    private static final String TAG = "PlaybackWindowView";
    /**
     * Fragment tag used both to look up and to add the error-notes screen, so repeated help clicks
     * reuse a single instance.
     */
    private static final String ELSPHONE_EXPLAIN_TAG_PLAYBACK = "error_fragment_playback";
    private String mCameraName;
    private boolean mIsRecording = false;
    private boolean mIsOpenAudio = false;
    private boolean mIsPause = false;
    /**
     * Code of the last failure that was shown; the error-notes screen receives it as a hex string.
     */
    private int mErrorCode;
    private PlaybackWindowContract.Presenter mPresenter;
    private ISMSTextureView mTextureView;
    private View mSurfaceBg;
    private TextView mRecordTimerText;
    private TextView mRefreshImage;
    private MarqueeTextView mHintText;
    private ImageView mFlashView;
    private ProgressBar mProgress;
    private TextView mErrorHelpView;
    /**
     * True from initView or attach until detach; isActive reports it.
     */
    private boolean mActive;
    /**
     * Kept between calls so that doStartPlay can resend the same request after the record-type
     * fallback in showPlayFailed.
     */
    private PlayParams mPlayParams;
    private OnSurfaceViewCallback mSurfaceCallback;
    private OnSeekSuccessCallback mSeekSuccessCallback;
    /**
     * Seconds counted in the current recording; set to 0 when recording starts and raised by one
     * on each timer tick.
     */
    private int mRecordTimeCount = 0;
    /**
     * The presenter's total traffic captured at the last successful start; stopPlay reports the
     * growth since then.
     */
    private long mStartTrafficData;
    private Observer<ISMSState> mStateObserver;


    public MessagePlayBackView(Context context) {
        super(context);
        initView();
    }

    public MessagePlayBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }


    private void initView() {
        // the presenter registers itself with this view through setPresenter
        new PlaybackWindowPresenter(this);
        mPlayParams =new PlayParams();

        inflate(getContext(), R.layout.elsphone_view_video, this);
        mTextureView = findViewById(R.id.player_play_texture_view);
        mSurfaceBg = findViewById(R.id.player_play_view_background);
        mProgress = findViewById(R.id.player_progressbar);
        mRefreshImage = findViewById(R.id.player_refresh_video_image);
        mErrorHelpView = findViewById(R.id.player_error_help);
        mHintText = findViewById(R.id.player_hint_text);
        mRecordTimerText = findViewById(R.id.record_flag_text);
        mFlashView = findViewById(R.id.player_flash_view);

        mRefreshImage.setOnClickListener(this);
        mErrorHelpView.setOnClickListener(this);

        mActive = true;
    }


    @Override
    public void onClick(View view) {
        // The refresh button retries the stream and the help button opens the error-notes screen.
        if (view.getId() == R.id.player_refresh_video_image)
            againPlay();
        else if (view.getId() == R.id.player_error_help)
            showPlayErrorNotesView();

    }

    @Override
    public void setPresenter(PlaybackWindowContract.Presenter presenter) {
        HikUtils.checkNotNull(presenter, "Presenter is null");
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return this.mActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mActive = true;
        // This needs an AppCompatActivity host, or the cast throws. Each attach registers a new
        // observer tied to the activity's lifecycle, and detach removes it again.
        mStateObserver = new Observer<ISMSState>() {
            @Override
            public void onChanged(@Nullable ISMSState playState) {
                switch (playState.getStatus()) {
                    case SUCCESS:
                        // A seek success only notifies the seek callback, so audio is not reopened
                        // and the traffic baseline is not reset.
                        if (playState.getExtraCode() == ISMSState.PLAYBACK_SEEK_SUCCESS) {
                            if (mSeekSuccessCallback != null) {
                                mSeekSuccessCallback.onSuccess();
                            }
                        } else {
                            showPlaySuccess();
                        }
                        break;
                    case FAILED:
                        // An EXCEPTION goes through the same failure path, with a request error
                        // code of 0.
                        showPlayFailed(playState.getErrorCode(), playState.getQuestErrorCode());
                        break;
                    case EXCEPTION:
                        showPlayException(playState.getErrorCode());
                        break;
                    case FINISH:
                        showPlayEnd();
                        break;
                    default:
                        break;
                }
            }
        };
        mPresenter.getPlaybackState().observe((AppCompatActivity) ISMSUtils.getActivity(this), mStateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The observer is removed before stopping, so states posted during stop and release no
        // longer reach this view. stopPlay must run before release because it still queries the
        // presenter for traffic.
        if (mStateObserver != null) {
            mPresenter.getPlaybackState().removeObserver(mStateObserver);
            mStateObserver = null;
        }
        stopPlay();
        release();
        mActive = false;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }

    /**
     * Shows the spinner over the background and hides retry, help and hint. The screen is kept on
     * while the stream loads.
     */
    public void showPlayLoading() {
        mProgress.setVisibility(VISIBLE);
        mSurfaceBg.setVisibility(VISIBLE);
        mRefreshImage.setVisibility(GONE);
        mErrorHelpView.setVisibility(GONE);
        mHintText.setVisibility(GONE);
        mTextureView.setKeepScreenOn(true);
    }

    public void showPlaySuccess() {
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(GONE);
        mRefreshImage.setVisibility(GONE);
        mHintText.setVisibility(GONE);
        mErrorHelpView.setVisibility(GONE);
        mTextureView.setKeepScreenOn(true);

        if (null != mSurfaceCallback) {
            mSurfaceCallback.onSuccess();
        }
        // Audio is switched on after every non-seek success, and the flag records whether that
        // worked, so a later reset knows to switch it off.
        mIsOpenAudio = mPresenter.openAudio(true);

        // Traffic baseline; for example, if this reads 5000 and stopPlay later reads 8000, then
        // 3000 is added to the statistics.
        mStartTrafficData = mPresenter.getTotalTraffic();
    }

    public void showPlayFailed(int errorCode, int questErrorCode) {
        // retry with the other record type when the first one has no recordings
        if(mPlayParams.recordType.equals("0")&&(errorCode==63963144||errorCode==63963153)){
            mPlayParams.recordType="1";
            doStartPlay();
            return;
        }

        mErrorCode = errorCode;
        mTextureView.setKeepScreenOn(false);
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(VISIBLE);

        mRefreshImage.setVisibility(VISIBLE);
        mRefreshImage.setText(R.string.elsphone_refresh);
        mHintText.setVisibility(VISIBLE);
        // When fetch stream type is 0 and data type 4 is not empty, a generic connect-fail text
        // and the help button are shown. Otherwise StringDescUtils picks the text from both codes,
        // flagged by whether fetch stream type is 2.
        if (mPresenter.getFetchStreamType() == 0 && !TextUtils.isEmpty(mPresenter.getStringDataType(4))) {
            mErrorHelpView.setVisibility(VISIBLE);
            mHintText.setText(R.string.elsphone_video_device_connect_fail);
        } else {
            mErrorHelpView.setVisibility(GONE);
            mHintText.setText(StringDescUtils.getErrorDescId(mPresenter.getFetchStreamType() == 2, errorCode, questErrorCode));
        }
        if (null != mSurfaceCallback) {
            mSurfaceCallback.onEnd();
        }

        // Undoes pause, recording and audio so no feature stays on after a failure.
        resetPlaybackWindowStatus();
    }

    public void showPlayException(int errorCode) {
        showPlayFailed(errorCode, 0);
    }

    public void showPlayEnd() {
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(GONE);
        mErrorHelpView.setVisibility(GONE);
        mHintText.setVisibility(GONE);

        // After playback ends only the retry button stays visible; it carries the record-retry
        // text and the video area is left uncovered.
        mRefreshImage.setVisibility(VISIBLE);
        mRefreshImage.setText(R.string.elsphone_playback_record_retry);
        mTextureView.setKeepScreenOn(false);
        if (null != mSurfaceCallback) {
            mSurfaceCallback.onEnd();
        }
        resetPlaybackWindowStatus();

        ToastUtils.showShort(R.string.elsphone_playback_is_finished, 0);
    }

    public long getSystemTime() {
        return mPresenter.getSystemTime();
    }

    public LiveData<RecordParam> getRecordInfo() {
        return mPresenter.getRecordInfo();
    }

    public void setRecordParamListener(OnRecordParamListener recordParamListener) {
        mPresenter.setRecordParamListener(recordParamListener);
    }

    /**
     * The pause flag only counts while the presenter reports status 3; for any other status this
     * returns false even if mIsPause is set.
     */
    public boolean isPause() {
        if (mPresenter.getPlayerStatus() != 3)
            return false;
        return mIsPause;
    }

    public @PlayerStatus
    int getPlayerStatus() {
        return mPresenter.getPlayerStatus();
    }


    public void startPlay(@NonNull LinkageValue linkageValue, @NonNull Long fromTime, @NonNull Long toTime, Long seekTime) {
        mCameraName = linkageValue.getCameraName();

        mPlayParams.indexCode=linkageValue.getCameraIndexCode();
        mPlayParams.decodeTag=linkageValue.getDecodeTag();
        mPlayParams.transType=linkageValue.obtainTransType();
        // Every new request starts at record type "0", so a failure can fall back to "1" once
        // more.
        mPlayParams.recordType=String.valueOf(0);
        mPlayParams.formTime=fromTime;
        mPlayParams.toTime=toTime;
        mPlayParams.seekTime=seekTime;
        doStartPlay();
    }

    /**
     * The reset runs before the request, so a recording or open audio from the previous stream is
     * closed first.
     */
    private void doStartPlay() {
        showPlayLoading();
        resetPlaybackWindowStatus();

        mPresenter.startPlay(mPlayParams.indexCode, mPlayParams.decodeTag, mPlayParams.transType,mPlayParams.recordType,  mPlayParams.formTime, mPlayParams.toTime,mPlayParams.seekTime);
    }

    /**
     * Asks the presenter to retry on its own. mPlayParams is not resent and its recordType is left
     * as it is.
     */
    public void againPlay() {
        showPlayLoading();
        mPresenter.againPlay();
    }

    private void showPlayErrorNotesView() {
        // An existing fragment is only shown if it is hidden, and it keeps the values it was
        // created with. Otherwise a new one is built from the current error.
        Fragment fragment = ((AppCompatActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager().findFragmentByTag(ELSPHONE_EXPLAIN_TAG_PLAYBACK);
        FragmentTransaction transaction = ((AppCompatActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager().beginTransaction();
        if (fragment != null) {
            if (!fragment.isVisible())
                transaction.show(fragment).commit();
        } else {
            // Order matters to the receiving fragment: the hex error code, the camera name, then
            // presenter data types 1, 4 and 5.
            ArrayList<String> values = new ArrayList<>(5);
            values.add(StringDescUtils.convertToHexString(false, mErrorCode));
            values.add(mCameraName);
            values.add(mPresenter.getStringDataType(1));
            values.add(mPresenter.getStringDataType(4));
            values.add(mPresenter.getStringDataType(5));
            fragment = ErrorNoteFragment.newInstance(values, ELSPHONE_EXPLAIN_TAG_PLAYBACK);
            transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
            // Added on the activity's content root, so it covers the whole screen rather than just
            // this view.
            transaction.add(android.R.id.content, fragment, ELSPHONE_EXPLAIN_TAG_PLAYBACK);
            transaction.commit();
        }
    }

    /**
     * Recording and audio are closed before the stream stops. The traffic used since the last
     * success is then added to the global statistics.
     */
    public void stopPlay() {
        resetPlaybackWindowStatus();

        long endData = mPresenter.getTotalTraffic();
        long currentTrafficData = endData - mStartTrafficData;
        HiTrafficStatisticsManager.getInstance().addUpTrafficData(currentTrafficData);

        mTextureView.setKeepScreenOn(false);
        mPresenter.stopPlay();
    }

    public void release() {
        mPresenter.release();
    }

    public void seekPlayback(long time) {
        mPresenter.seekPlayback(time);
    }


    /**
     * Each execute* method is a toggle, so calling one while its flag is set turns that feature
     * off. Resume runs only when isPause confirms the presenter is paused, but mIsPause is cleared
     * either way.
     */
    public void resetPlaybackWindowStatus() {
        if (isPause())
            executePauseOrResume();
        mIsPause = false;
        if (mIsRecording)
            executeRecord();
        if (mIsOpenAudio)
            executeSound();
    }

    /**
     * The shutter sound and flash animation play only when the presenter returns a captured file.
     */
    public void executeCapture() {
        HiMediaFile filePath = mPresenter.capture(getContext());
        if (filePath != null) {
            AudioPlayUtil.playAudioFile(getContext(), R.raw.isms_paizhao);
            if (mFlashView != null) {
                AnimationUtil.takePictureFlash(mFlashView);
            }
        }
    }

    /**
     * Toggles recording and returns the new state: true after a successful start, false after a
     * failed start or a close.
     */
    public boolean executeRecord() {
        if (!mIsRecording) {
            mIsRecording = mPresenter.startEditing(getContext());
            if (mIsRecording) {
                mRecordTimerText.setVisibility(VISIBLE);
                // The count restarts at 0 and the first tick comes one second later, so the text
                // first shows the value for 1 second.
                mRecordTimeCount = 0;
                startUpdateTime();
            }
            return mIsRecording;
        } else {
            closeRecord();
            return mIsRecording;
        }
    }

    public void closeRecord() {
        // The flag is cleared first, so isRecording already reports false while editing stops.
        mIsRecording = false;
        mRecordTimerText.clearAnimation();
        mPresenter.stopEditing();
        mRecordTimerText.setVisibility(GONE);
        mRecordTimerText.setText("");
        cancelUpdateTime();
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Pausing also stops an active recording. Resuming sets the flag to false without checking the
     * presenter's result. The return value is the new pause state.
     */
    public boolean executePauseOrResume() {
        if (!mIsPause) {
            mIsPause = mPresenter.pause();
            if (mIsPause) {
                if (mIsRecording)
                    executeRecord();
            }
        } else {
            mIsPause = false;
            mPresenter.resume();
        }
        return mIsPause;
    }

    public void executeSound() {
        if (!mIsOpenAudio) {
            // The flag follows the presenter's result when audio is opened, and is set to false
            // directly when it is closed.
            mIsOpenAudio = mPresenter.openAudio(true);
        } else {
            mIsOpenAudio = false;
            mPresenter.openAudio(false);
        }
    }

    /**
     * Reposts itself every 1000 ms until cancelUpdateTime removes it; after 75 ticks the text
     * shows MyUtils.changeSecondToMinSec(75).
     */
    private final Runnable msgRecordTimer = new Runnable() {
        @Override
        public void run() {
            mRecordTimeCount++;
            mRecordTimerText.setText(MyUtils.changeSecondToMinSec(mRecordTimeCount));
            startUpdateTime();
        }
    };

    private void startUpdateTime() {
        // The handler exists only while the text view is attached; without it, no tick is posted
        // and the timer text does not advance.
        if (mRecordTimerText.getHandler() != null) {
            mRecordTimerText.getHandler().postDelayed(msgRecordTimer, 1000);
        }
    }

    private void cancelUpdateTime() {
        if (mRecordTimerText.getHandler() != null) {
            mRecordTimerText.getHandler().removeCallbacks(msgRecordTimer);
        }
    }


    public void setSurfaceCallback(OnSurfaceViewCallback callback) {
        this.mSurfaceCallback = callback;
    }

    public void setSeekSuccessCallback(OnSeekSuccessCallback callback) {
        this.mSeekSuccessCallback = callback;
    }

    /**
     * onSuccess fires on every non-seek success. onEnd fires on a shown failure (not on the
     * record-type fallback) and when playback finishes.
     */
    public interface OnSurfaceViewCallback {
        /**
         * 成功播放
         */
        void onSuccess();

        /**
         * 播放结束
         */
        void onEnd();
    }

    /**
     * Fired only for a SUCCESS state that carries the PLAYBACK_SEEK_SUCCESS extra code.
     */
    public interface OnSeekSuccessCallback {
        /**
         * seek播放成功
         */
        void onSuccess();
    }



}
