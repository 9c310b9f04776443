/*
 * Hosts a single live-camera preview inside a layout and reflects the presenter's playback state
 * in its loading, error, recording-timer and flash overlays. startPlay stores the camera
 * selection, shows loading and asks the presenter for the sub stream. A state observer then routes
 * SUCCESS, FAILED and EXCEPTION to the matching show methods. Recording and audio are toggles
 * whose flags are shared with resetPreviewWindowStatus, which switches both off before a new
 * start, after an exception and on stop. Traffic used between a successful start and stopPlay is
 * added to the global traffic statistics.
 */
package hik.bussiness.isms.elsphone.preview;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.LinkageValue;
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
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.player.widget.ISMSTextureView;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.player.PreviewWindowContract;
import hik.common.isms.vmslogic.player.PreviewWindowPresenter;

import java.util.ArrayList;

/**
 * 预览播放器
 */
public class MessagePreviewView extends RelativeLayout implements PreviewWindowContract.View {
    private static final String TAG = "MessagePreviewView";

    /**
     * Assigned only in setPresenter and dereferenced in initView right after the presenter is
     * constructed, so setPresenter must already have run by then.
     */
    private PreviewWindowContract.Presenter mPresenter;
    private ISMSTextureView mTextureView;
    private View mSurfaceBg;
    private ProgressBar mProgress;
    private TextView mRefreshImage;
    private TextView mErrorHelpView;
    private MarqueeTextView mHintText;
    private ImageView mFlashView;
    private TextView mRecordTimerText;

    //摄像头选择数据
    private LinkageValue mLinkageValue;
    //标记是否处于录像状态
    private boolean mIsRecording = false;
    //保存当前是否开启音频
    private boolean mIsOpenAudio = false;
    //记录当前播放器是否激活
    private boolean mActive;
    //流量统计
    private long mLastTotalTraffic = 0L;
    /**
     * Presenter traffic total captured when playback succeeds; stopPlay subtracts it from the end
     * total to get this session's usage.
     */
    private long mStartTrafficData;
    //记录录像计时
    private int mRecordTimeCount = 0;
    //保存错误码
    private int mErrorCode;
    //播放状态监听器
    private Observer<ISMSState> mStateObserver;

    /**
     * Self-rescheduling one-second tick: each run bumps the count, shows it and posts itself
     * again, so the chain keeps going until cancelUpdateTime removes it. For example, after 65
     * ticks the text shows changeSecondToMinSec(65).
     */
    private final Runnable mRecordTimerTask = new Runnable() {
        @Override
        public void run() {
            mRecordTimeCount++;
            mRecordTimerText.setText(MyUtils.changeSecondToMinSec(mRecordTimeCount));//显示的时长转换
            startUpdateTime();
        }
    };

    public MessagePreviewView(Context context) {
        super(context);
        initView();
    }

    public MessagePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The presenter must be created before the observer registration below, which reads
        // mPresenter.
        new PreviewWindowPresenter(this);//初始化presenter

        inflate(getContext(), R.layout.elsphone_view_video, this);
        mTextureView = findViewById(R.id.player_play_texture_view);
        mSurfaceBg = findViewById(R.id.player_play_view_background);
        mProgress = findViewById(R.id.player_progressbar);
        mRefreshImage = findViewById(R.id.player_refresh_video_image);
        mErrorHelpView = findViewById(R.id.player_error_help);
        mHintText = findViewById(R.id.player_hint_text);
        mRecordTimerText = findViewById(R.id.record_flag_text);
        mFlashView = findViewById(R.id.player_flash_view);

        //重新播放
        mRefreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                againPlay();
            }
        });

        mErrorHelpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPlayErrorNotesView();
            }
        });

        // Reported by isActive; true from construction and re-attach until detach.
        mActive = true;

        //播放状态监听
        mPresenter.getPreviewState()
                .observe((FragmentActivity) ISMSUtils.getActivity(this), mStateObserver = new Observer<ISMSState>() {
                    @Override
                    public void onChanged(@Nullable ISMSState ismsState) {
                        switch (ismsState.getStatus()) {
                            case SUCCESS:
                                showPlaySuccess();
                                break;
                            case FAILED:
                                showPlayFailed(ismsState.getErrorCode(), ismsState.getQuestErrorCode());
                                break;
                            case EXCEPTION:
                                showPlayException(ismsState.getErrorCode());
                                break;
                            default:
                                break;
                        }
                    }
                });
    }

    @Override
    public void setPresenter(PreviewWindowContract.Presenter presenter) {
        HikUtils.checkNotNull(presenter, "Presenter is null");
        mPresenter = presenter;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重置激活状态
        mActive = true;
        // Re-registers the same observer that onDetachedFromWindow removed, so state updates
        // resume after the view is re-added.
        mPresenter.getPreviewState().observe((FragmentActivity) ISMSUtils.getActivity(this), mStateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the observer first stops state callbacks from touching the UI during teardown.
        // stopPlay runs before release because it still asks the presenter for traffic and turns
        // off recording and audio.
        mPresenter.getPreviewState().removeObserver(mStateObserver);
        //如果有正在录像还需要停止录像
        stopPlay();
        release();
        mActive = false;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }

    public void showPlayLoading() {
        mSurfaceBg.setVisibility(VISIBLE);
        mRefreshImage.setVisibility(GONE);
        mHintText.setVisibility(GONE);
        mProgress.setVisibility(VISIBLE);
        mErrorHelpView.setVisibility(GONE);
        // Screen stays on while loading and playing; the failure, exception and stop paths turn it
        // off again.
        mTextureView.setKeepScreenOn(true);
    }

    public void showPlaySuccess() {
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(GONE);
        mRefreshImage.setVisibility(GONE);
        mErrorHelpView.setVisibility(GONE);
        mHintText.setVisibility(View.GONE);
        if (mSurfaceCallback != null) {
            mSurfaceCallback.onSuccess();
        }
        // Audio is opened automatically, and the flag keeps the presenter's result so the toggle
        // and reset logic know whether audio is really on.
        mIsOpenAudio = mPresenter.openAudio(true);//播放成功后，自动打开音频
        //开始计流量
        mStartTrafficData = mPresenter.getTotalTraffic();
    }

    /**
     * Every failure on the sub stream triggers one silent retry on the main stream. Example:
     * startPlay requests SUB_STREAM_STANDARD, it fails, the camera is replayed on
     * MAIN_STREAM_HIGH, and only a failure on that stream reaches the error UI below. Needs
     * mLinkageValue, which startPlay sets.
     */
    public void showPlayFailed(int errorCode, int questError) {
        if (mPresenter.getStreamType() == StreamType.SUB_STREAM_STANDARD) {
            mPresenter.startPlay(mLinkageValue.getCameraIndexCode(),
                    mLinkageValue.getDecodeTag(),
                    mLinkageValue.obtainTransType(),
                    StreamType.MAIN_STREAM_HIGH);
            return;
        }

        mErrorCode = errorCode;

        mTextureView.setKeepScreenOn(false);
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(VISIBLE);
        mRefreshImage.setVisibility(VISIBLE);
        mHintText.setVisibility(View.VISIBLE);

        // In this case the generic connect-failure text is shown with the help link that opens the
        // error notes; otherwise the help link is hidden and the text comes from the error and
        // request codes.
        if (mPresenter.getFetchStreamType() == 0 && !TextUtils.isEmpty(mPresenter.getStringDataType(4))) {
            mErrorHelpView.setVisibility(VISIBLE);
            mHintText.setText(R.string.elsphone_video_device_connect_fail);
        } else {
            mErrorHelpView.setVisibility(View.GONE);
            mHintText.setText(StringDescUtils.getErrorDescId(mPresenter.getFetchStreamType() == 2, errorCode, questError));
        }
    }

    /**
     * Unlike showPlayFailed, no stream fallback is tried, onEnd is sent to the callback, and
     * recording and audio are switched off.
     */
    public void showPlayException(int errorCode) {
        mErrorCode = errorCode;

        mTextureView.setKeepScreenOn(false);
        mProgress.setVisibility(GONE);
        mSurfaceBg.setVisibility(VISIBLE);
        mRefreshImage.setVisibility(VISIBLE);
        mHintText.setVisibility(VISIBLE);
        if (mPresenter.getFetchStreamType() == 0 && !TextUtils.isEmpty(mPresenter.getStringDataType(4))) {
            mErrorHelpView.setVisibility(VISIBLE);
            mHintText.setText(R.string.elsphone_video_device_connect_fail);
        } else {
            mErrorHelpView.setVisibility(View.GONE);
            // No request error code is available on this path, so 0 is passed.
            mHintText.setText(StringDescUtils.getErrorDescId(mPresenter.getFetchStreamType() == 2, errorCode, 0));
        }

        if (mSurfaceCallback != null) {
            mSurfaceCallback.onEnd();
        }
        resetPreviewWindowStatus();
    }

    @PlayerStatus
    public int getPlayerStatus() {
        return mPresenter.getPlayerStatus();
    }

    /**
     * 开始播放
     */
    public void startPlay(LinkageValue linkageValue) {
        // Kept for the main-stream retry in showPlayFailed and for the camera name on the error
        // notes page.
        mLinkageValue = linkageValue;

        //UI修改
        showPlayLoading();
        //重置窗口状态
        resetPreviewWindowStatus();
        mPresenter.startPlay(mLinkageValue.getCameraIndexCode(),
                mLinkageValue.getDecodeTag(),
                mLinkageValue.obtainTransType(),
                StreamType.SUB_STREAM_STANDARD);//优先子码流
    }

    public void againPlay() {
        showPlayLoading();//显示loading
        // No stream type is passed, so the presenter decides which stream to replay.
        mPresenter.againPlay();
    }

    /**
     * 显示播放错误说明页面
     */
    private void showPlayErrorNotesView() {
        Fragment errorFragment = ((AppCompatActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager()
                .findFragmentByTag("error_fragment_preview");

        FragmentTransaction fragmentTransaction = ((AppCompatActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager()
                .beginTransaction();

        // An error page already added under this tag is reused: it is shown only if hidden, and
        // nothing is done if it is already visible.
        if (errorFragment != null) {
            if (!errorFragment.isVisible()) {
                fragmentTransaction.show(errorFragment).commit();
            }
        } else {
            // Up to five entries: the hex error code, the camera name when a selection exists,
            // then three presenter strings. Without a selection the list has four entries and the
            // later ones move up one position.
            ArrayList<String> errorDataList = new ArrayList<>(5);
            errorDataList.add(StringDescUtils.convertToHexString(false, mErrorCode)); // 错误码
            if (mLinkageValue != null) {
                errorDataList.add(mLinkageValue.getCameraName());  // 监控点名称
            }
            errorDataList.add(mPresenter.getStringDataType(1));
            errorDataList.add(mPresenter.getStringDataType(4));
            errorDataList.add(mPresenter.getStringDataType(5));

            Fragment fragment = ErrorNoteFragment.newInstance(errorDataList, "error_fragment_preview");

            fragmentTransaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter,
                    R.animator.isms_isecure_fragment_slide_right_exit);
            // Added over the activity's content view and tagged so the next call finds it instead
            // of stacking a second copy.
            fragmentTransaction.add(android.R.id.content, fragment, "error_fragment_preview");
            fragmentTransaction.commit();
        }
    }

    @Keep
    public void stopPlay() {
        //重置录像和音频状态
        resetPreviewWindowStatus();
        //流量统计
        final long endTrafficData = mPresenter.getTotalTraffic();
        // Example: baseline 1000 at success and 4500 now adds 3500 to the global statistics.
        final long totalTrafficData = endTrafficData - mStartTrafficData;
        HiTrafficStatisticsManager.getInstance().addUpTrafficData(totalTrafficData);

        mTextureView.setKeepScreenOn(false);
        mPresenter.stopPlay();
    }

    /**
     * 释放播放器
     */
    public void release() {
        mPresenter.release();
    }

    /**
     * executeRecord and executeSound are toggles, so calling them only when the flags are set
     * turns recording and audio off and never on.
     */
    private void resetPreviewWindowStatus() {
        if (mIsRecording) {
            executeRecord();
        }
        if (mIsOpenAudio) {
            executeSound();
        }
    }


    /**
     * Opening trusts the presenter's return value, so a failed open leaves the flag false; closing
     * clears the flag without looking at the result.
     */
    public void executeSound() {
        if (!mIsOpenAudio) {
            mIsOpenAudio = mPresenter.openAudio(true);
        } else {
            mIsOpenAudio = false;
            mPresenter.openAudio(false);
        }
    }

    public void executeCapture() {
        //保存图片
        HiMediaFile filePath = mPresenter.capture(getContext());

        //保存成功
        if (filePath != null) {
            AudioPlayUtil.playAudioFile(getContext(), R.raw.isms_paizhao);
            if (mFlashView != null) {
                AnimationUtil.takePictureFlash(mFlashView);
            }
        }
    }

    /**
     * Returns the recording state after the toggle. A failed start leaves the flag false and the
     * timer hidden; a successful start resets the count to 0 and starts the ticks.
     */
    public boolean executeRecord() {
        if (!mIsRecording) {
            mIsRecording = mPresenter.startRecord(getContext());

            if (mIsRecording) { //操作成功
                mRecordTimerText.setVisibility(VISIBLE);
                mRecordTimeCount = 0;
                startUpdateTime();
            }
        } else {
            closeRecord();
        }

        return mIsRecording;
    }

    /**
     * The flag is cleared first, and the timer text is hidden and emptied so the next recording
     * starts from a blank display.
     */
    private void closeRecord() {
        mIsRecording = false;
        mRecordTimerText.clearAnimation();
        mPresenter.stopRecord();
        mRecordTimerText.setVisibility(GONE);
        mRecordTimerText.setText("");
        cancelUpdateTime();
    }

    public boolean isRecording() {
        return mIsRecording;
    }


    private void startUpdateTime() {
        // A view that is not attached has no handler, so the tick is not posted and the timer does
        // not advance.
        if (mRecordTimerText.getHandler() != null) {
            mRecordTimerText.getHandler().postDelayed(mRecordTimerTask, 1000);
        }
    }

    private void cancelUpdateTime() {
        if (mRecordTimerText.getHandler() != null) {
            mRecordTimerText.getHandler().removeCallbacks(mRecordTimerTask);
        }
    }

    public long getTotalTraffic() {
        return mPresenter.getTotalTraffic();
    }

    /**
     * Only stored and returned here, for callers that track traffic between their own readings.
     */
    public long getLastTotalTraffic() {
        return mLastTotalTraffic;
    }

    public void setLastTotalTraffic(long lastTotalTraffic) {
        mLastTotalTraffic = lastTotalTraffic;
    }

    public void setSurfaceCallback(OnSurfaceViewCallback listener) {
        mSurfaceCallback = listener;
    }

    /**
     * Optional listener: onSuccess fires when playback succeeds, onEnd on an exception; plain
     * failures do not notify it.
     */
    private OnSurfaceViewCallback mSurfaceCallback;

    public interface OnSurfaceViewCallback {
        void onEnd();

        void onSuccess();
    }
}
