/*
 * Drives one live-video preview window. It inflates the player layout, passes user gestures
 * (pan-tilt arrows, zoom, 3D area zoom, fisheye drags) to a PreviewWindowContract presenter, and
 * redraws the loading, success, failure and idle states as the presenter's preview and talk
 * LiveData change. Playback starts only when the window is visible and its TextureView has a
 * surface, so visibility changes and surface creation or destruction each restart or stop the
 * stream. Recording, sound, digital zoom, voice talk, auto cruise and fisheye are tracked in
 * fields and switched off together by resetPreviewWindowStatus. Outside code hears about changes
 * through the nested listener interfaces.
 */
package hik.bussiness.isms.vmsphone.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.ErrorNoteFragment;
import hik.bussiness.isms.vmsphone.ISMSTimer;
import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.VideoDescUtils;
import hik.bussiness.isms.vmsphone.data.bean.TalkStatus;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.bussiness.isms.vmsphone.widget.ptzgesture.PTZ3DView;
import hik.bussiness.isms.vmsphone.widget.ptzgesture.PTZGestureCommandView;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.hi.core.function.datastatistics.HiDataStatistics;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.AudioPlayUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.basic.widget.MarqueeTextView;
import hik.common.isms.corewrapper.core.HikBusinessLog;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.ISMSPlayerCallback;
import hik.common.isms.player.bean.CorrectType;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.PlaceType;
import hik.common.isms.player.bean.StreamType;
import hik.common.isms.player.widget.ISMSTextureView;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.CameraPlayCondition;
import hik.common.isms.vmslogic.data.bean.ControlType;
import hik.common.isms.vmslogic.data.bean.FetchStreamType;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.data.bean.PtzPresets;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.StringDataType;
import hik.common.isms.vmslogic.player.PlaySuccessCaptureListener;
import hik.common.isms.vmslogic.player.PreviewWindowContract;
import hik.common.isms.vmslogic.player.PreviewWindowPresenter;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the View side of the contract, as the TextureView's surface listener, and as the click
 * and touch handler for the add-channel, refresh and error-help controls.
 */
public class PreviewWindowView extends WindowItemView implements PreviewWindowContract.View,
        TextureView.SurfaceTextureListener,
        View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "PreviewWindowView";

    /**
     * Listeners told the outcome of each voice-talk open attempt. The list is null until the first
     * non-null setVoiceTalkOpenListener call and is dropped again when null is passed.
     */
    private List<OnVoiceTalkOpenListener> mVoiceListenerList;
    private PlayerViewOnClickListener mListener;
    /**
     * Callbacks that get surfaceDestroyed when the surface is destroyed, when playback fails, and
     * when a hidden window stops playing.
     */
    private List<OnSurfaceViewCallback> mSurfaceCallbackList;
    private OnPlayStatusChangeListener mOnPlayStatusChangeListener;
    private OnPlaySuccessCaptureListener mOnPlaySuccessCaptureListener;

    private ProgressBar mProgress;
    private TextView mRefreshImage;
    private ImageView mTalkFlagImage;
    private TextView mErrorHelpView;
    private MarqueeTextView mHintText;
    private View mSurfaceBg;
    private TextView mRecordFlagImage;
    private PTZGestureCommandView mGestureView;
    private PTZ3DView mThreeDView;
    private TextView mZoomText;
    /**
     * 流描述信息，显示码流（主码流、子码流）切换及语音喊话的提示
     */
    private TextView mStreamStateHintView;
    private ImageView mFlashView;
    private ImageButton mAddChannelImage;
    private ISMSTextureView mTextureView;

    /**
     * Assigned only in setPresenter. Nearly every method here dereferences it, so setPresenter
     * must have run before the view is used.
     */
    private PreviewWindowContract.Presenter mPresenter;

    /**
     * Created lazily on the first successful recording start and cleared in onDetachedFromWindow.
     */
    private ISMSTimer mRecordTimer;

    private boolean mIsRecording = false;
    private boolean mIsOpenAudio = false;
    private boolean mIsZoom = false;
    /**
     * True from initView and onAttachedToWindow until onDetachedFromWindow, and reported to the
     * presenter through isActive.
     */
    private boolean mActive;
    private boolean mIsPtzAuto = false;
    private boolean mIsThreeDMaxOpen;
    private boolean mIsPtzVisible = false;
    private boolean mIsQualityVisible = false;
    private boolean mIsFishEyeMode;
    /**
     * Last error passed to showPlayFailed. It becomes the first, hex-formatted entry of the
     * error-notes parameter list.
     */
    private int mErrorCode;
    private boolean mIsFishEyeVisible = false;

    /**
     * Elapsed recording seconds shown on the record flag. It is reset to 0 on each successful
     * recording start.
     */
    private int timeCount = 0;

    private OnClosePtzAutoListener mPtzAutoListener;

    /**
     * Wall-clock milliseconds of the last user-initiated talk close. It stays 0 until then, which
     * makes the first open run with no delay.
     */
    private long mCloseVoiceTalkTime;

    /**
     * 当前实况播放通道的资源数据对象
     */
    private ResourceBean mResourceBean;

    /**
     * Minimum gap of 5000 ms kept between closing voice talk and sending the next open request.
     */
    private static final long CLOSE_OPEN_TALK_MIN_DISTANCE_TIME = 5 * 1000L;

    /**
     * Talk state as set in this class: 4 while an open request is pending, 1 after the presenter
     * reports success, 2 after a failure and 3 after an exception. A close sets 0 unless the state
     * is 2 or 3.
     */
    @TalkStatus
    private int mCurrentVoiceTalkStatus;

    private OnErrorNotesShowListener mOnErrorNotesShowListener;

    private String mCameraName = "";
    /**
     * Traffic total stored for callers through setLastTotalTraffic. Nothing else in this class
     * writes it.
     */
    private long mLastTotalTraffic = 0;
    private String mCameraIndexCode = "";

    /**
     * Latest non-null state from the talk LiveData. It is stored even when it leaves
     * mCurrentVoiceTalkStatus unchanged.
     */
    private ISMSState mTalkISMSState;

    /**
     * Stream value set by the last completed quality switch, or -1 when none has run since
     * construction or release. At -1, getCameraPlayCondition falls back to the cached quality
     * setting.
     */
    int mCurStreamType = -1;

    /**
     * Handle of the delayed stream switch. release disposes it under the same lock the background
     * task checks.
     */
    private Disposable mQualityDisposable;

    /**
     * Both constructors end in initView, so child views and gesture listeners exist before the
     * view is attached.
     */
    public PreviewWindowView(Context context) {
        super(context);
        initView();
    }


    public PreviewWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The presenter instance is not stored here; mPresenter is filled in only through
     * setPresenter.
     */
    private void initView() {
        new PreviewWindowPresenter(this);
        inflate(getContext(), R.layout.vmsphone_layout_player_window_content, this);
        setBackground(null);
        mTextureView = findViewById(R.id.player_play_texture_view);
        mGestureView = findViewById(R.id.ptz_gesture_view);
        mThreeDView = findViewById(R.id.ptz_3d_view);
        mSurfaceBg = findViewById(R.id.player_play_view_background);
        mProgress = findViewById(R.id.player_progressbar);
        mAddChannelImage = findViewById(R.id.player_add_channel_image);
        mRefreshImage = findViewById(R.id.player_refresh_video_image);
        mErrorHelpView = findViewById(R.id.player_error_help);
        mHintText = findViewById(R.id.player_hint_text);
        mRecordFlagImage = findViewById(R.id.record_flag_image);
        mTalkFlagImage = findViewById(R.id.talk_flag_image);
        mFlashView = findViewById(R.id.player_flash_view);
        mStreamStateHintView = findViewById(R.id.isms_video_stream_state_hint_view);
        mZoomText = findViewById(R.id.playback_speed_text);
        // Each control gets both a touch listener, which selects this window on press, and a click
        // listener for its own action.
        mAddChannelImage.setOnTouchListener(this);
        mAddChannelImage.setOnClickListener(this);
        mRefreshImage.setOnTouchListener(this);
        mRefreshImage.setOnClickListener(this);
        mErrorHelpView.setOnTouchListener(this);
        mErrorHelpView.setOnClickListener(this);

        //普通摄像机云台View
        mGestureView.setOnArrowActionListener(new PTZGestureCommandView.OnArrowActionListener() {
            @Override
            public void onArrowAction(int direction, int speed, boolean isDownUpClick, boolean
                    isFirstClick) {
                if (isPtzAuto()) {//如果云台自动巡航中则关闭巡航
                    if (mPtzAutoListener != null) {
                        mPtzAutoListener.closePtzAuto();
                    }
                    ptzAutoCruise(false);
                }

                // A command of -1 is rejected only on the action-0 path. The action-1 path
                // forwards it unchanged.
                int cmd = mGestureView.getCommandIdByPosition(direction);
                if (isDownUpClick) {
                    mPresenter.ptzControl(1, cmd, speed);
                } else {
                    if (cmd == -1) {
                        GLog.e(TAG, "无效的萤石控制云台方向命令");
                        return;
                    }
                    //如果是按下事件下发开始指令
                    mPresenter.ptzControl(0, cmd, speed);

                }
            }
        });

        // Zoom in and zoom out map to commands 11 and 12, both sent with action 0 and speed 4, and
        // each one writes an operation log entry. onCloseZoom sends action 1 on command 11 only.
        mGestureView.setOnZoomActionListener(new PTZGestureCommandView.OnZoomActionListener() {
            @Override
            public void onZoomAction(boolean isOpen) {
                if (isPtzAuto()) {//如果云台自动巡航中则关闭巡航
                    if (mPtzAutoListener != null) {
                        mPtzAutoListener.closePtzAuto();
                    }
                }

                if (isOpen) {
                    mPresenter.ptzControl(0, 11, 4);
                } else {
                    mPresenter.ptzControl(0, 12, 4);
                }
                //写b日志
                String action = isOpen ? "log.action.zoomIn.displayName" : "log.action" +
                        ".zoomOut" +
                        ".displayName";
                writePTZBLog(action, "");
            }

            @Override
            public void onCloseZoom() {//关闭云台缩放
                mPresenter.ptzControl(1, 11, 4);
            }
        });

        //3Dview 回调
        mThreeDView.setOnZoom3DListener(new PTZ3DView.Zoom3DListener() {
            @Override
            public void onZoom3D(int height, int width, int locationX, int locationY) {
                mPresenter.sendPtzSelZoom(height, width, locationX, locationY);
            }
        });

        // For fisheye pan-tilt drags, the press gives the presenter the touch ratios plus the
        // texture view's current pixel size. Each move then forwards its deltas, the start point
        // and whether it is the first move.
        mTextureView.setOnFECPTZActionListener(new ISMSTextureView.OnFECPTZActionListener() {
            @Override
            public void onFECPTZActionDown(float xRatio, float yRatio) {
                mPresenter.setOriginalPTZParam(xRatio, yRatio, mTextureView.getWidth(),
                        mTextureView.getHeight());
                GLog.v(TAG, "宽度=" + mTextureView.getWidth() + ",高度=" + mTextureView.getHeight());
            }

            @Override
            public void onFECPTZActionMove(boolean isFirstDown, float deltaX, float deltaY,
                                           float startX, float startY) {
                mPresenter.handleFishEyePTZ(isFirstDown, deltaX, deltaY, startX, startY);
            }
        });

        mActive = true;
    }


    @Override
    public void onClick(View view) {
        // Every control first marks this window as selected. Refresh then restarts playback, error
        // help asks the listener to show the notes, and add-channel goes to the click listener.
        if (view.getId() == R.id.player_refresh_video_image) {
            this.setCurrentWindowItemSelected();
            againPlay();
        } else if (view.getId() == R.id.player_error_help) {
            this.setCurrentWindowItemSelected();
            if (mOnErrorNotesShowListener != null) {
                mOnErrorNotesShowListener.onErrorNotesShow(true);
            }
        } else if (view.getId() == R.id.player_add_channel_image) {
            this.setCurrentWindowItemSelected();
            if (mListener != null) {
                mListener.onAddChannelClick(view);
            }
        }
    }

    /**
     * Collects five log values for the error screen in a fixed order: the last error code in hex,
     * the camera name, then presenter string types 1, 4 and 5.
     */
    public void showPlayErrorNotesView() {
        ArrayList<String> logParamList = new ArrayList<>(5);
        logParamList.add(VideoDescUtils.convertToHexString(false, mErrorCode));
        logParamList.add(mCameraName);
        logParamList.add(mPresenter.getStringDataType(1));
        logParamList.add(mPresenter.getStringDataType(4));
        logParamList.add(mPresenter.getStringDataType(5));

        ErrorNoteFragment errorFragment = ErrorNoteFragment.newInstance(logParamList,
                "error_fragment_preview");
        errorFragment.setOnBackPressClickListener(new ErrorNoteFragment
                .OnBackPressClickListener() {
            @Override
            public void onBackPress(View view) {
                if (mOnErrorNotesShowListener != null) {
                    mOnErrorNotesShowListener.onErrorNotesShow(false);
                }
            }
        });
        // The host activity must be a FragmentActivity for this cast. The fragment is added over
        // android.R.id.content under the same tag, sliding in from the right.
        FragmentManager fragmentManager = ((FragmentActivity) ISMSUtils.getActivity(PreviewWindowView
                .this)).getSupportFragmentManager();
        ISecurePhoneFragmentUtils.addFragmentToActivity(fragmentManager,
                errorFragment,
                android.R.id.content, "error_fragment_preview",
                R.animator.isms_isecure_fragment_slide_right_enter,
                R.animator.isms_isecure_fragment_slide_right_exit);
    }

    /**
     * 保存presenter
     *
     * @param presenter view要保存的presenter
     */
    @Override
    public void setPresenter(PreviewWindowContract.Presenter presenter) {
        HikUtils.checkNotNull(presenter, "");
        mPresenter = presenter;
        // Capture info reaches the outside listener only when that listener is set and the map is
        // non-null and non-empty.
        mPresenter.setPlaySuccessCaptureListener(new PlaySuccessCaptureListener() {
            @Override
            public void showPlaySuccessCaptureThumbnail(HashMap<String, String> captureFileInfo) {
                if (mOnPlaySuccessCaptureListener != null && captureFileInfo != null && !captureFileInfo.isEmpty()) {
                    mOnPlaySuccessCaptureListener.onPlaySuccessCapture(captureFileInfo);
                }
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach lets onSurfaceTextureAvailable start playback once a surface
        // exists.
        mTextureView.setSurfaceTextureListener(this);
        mActive = true;
        // observeForever is not bound to a lifecycle, so both observers stay registered until
        // onDetachedFromWindow removes them.
        mPresenter.getPreviewState().observeForever(mPreviewStateObserver);
        mPresenter.getVoiceTalkState().observeForever(mVoiceTalkObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A presenter that reports status 1 is left as it is. Any other status stops the stream
        // and releases the presenter, which also clears the stored resource.
        if (mPresenter.getPlayerStatus() != 1) {
            stopPlay();
            release();
        }
        if (mRecordTimer != null) {
            mRecordTimer.stopTime();
            mRecordTimer = null;
        }
        mTextureView.setSurfaceTextureListener(null);
        mPresenter.getPreviewState().removeObserver(mPreviewStateObserver);
        mPresenter.getVoiceTalkState().removeObserver(mVoiceTalkObserver);
        mActive = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Chooses the video background color from the current screen orientation.
        if (ScreenUtils.isPortrait()) {
            mSurfaceBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vmsphone_skin_portrait_video_window_bg));
        } else {
            mSurfaceBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vmsphone_skin_land_video_window_bg));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the press selects the window. Returning false lets the same touch still reach the
        // click listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.setCurrentWindowItemSelected();
        }
        return false;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }


    /**
     * Idle layout: the background and add-channel button are shown, the spinner, refresh, help and
     * zoom label are hidden, the hint is cleared and the screen may sleep. The listener gets
     * status 1.
     */
    public void showPlayIdle() {
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.VISIBLE);
        mHintText.setText("");
        mTextureView.setKeepScreenOn(false);
        hideStreamDescribeView();
        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(1);
        }
    }

    /**
     * Loading layout keeps the background over the texture and shows the spinner. It does not hide
     * the stream hint, so a hint started by executeQuality stays up during the switch. The
     * listener gets status 2.
     */
    public void showPlayLoading() {
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.GONE);
        mProgress.setVisibility(View.VISIBLE);
        mHintText.setVisibility(View.GONE);
        mTextureView.setKeepScreenOn(false);
        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(2);
        }
    }

    public String getPlayCameraName() {
        return mCameraName;
    }

    /**
     * 显示播放成功状态
     */
    public void showPlaySuccess() {
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.GONE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mHintText.setVisibility(View.GONE);
        // This only changes the hint if executeQuality left it visible. It then shows the
        // resulting stream name and schedules the hint to hide.
        showQualitySwitchDescribeTip(true);
        // 播放时保持屏幕常亮
        mTextureView.setKeepScreenOn(true);

        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(3);
        }
        // Logs a successful start, with string type 5 as the trace id.
        writePreviewBLog(true, true);
    }

    /**
     * 显示播放异常视图
     *
     * @param errorCode 错误码
     */
    public void showPlayException(int errorCode) {
        showPlayFailed(errorCode, 0);
    }

    /**
     * 显示播放失败视图
     *
     * @param errorCode      错误码
     * @param questErrorCode 请求错误码
     */
    public void showPlayFailed(int errorCode, int questErrorCode) {
        // mResourceBean is null only before the first startPlay or after release, so a late
        // failure for a released window does not redraw it.
        if (mResourceBean == null) {
            GLog.e(TAG, "PreviewWindowView was idled,can't showPlayFailed again!");
            return;
        }
        mErrorCode = errorCode;
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.VISIBLE);
        // Fetch type 0 with a non-empty string type 4 shows the generic connect-failure text plus
        // the help button. Every other case shows text chosen from both error codes, with fetch
        // type 2 selecting the variant.
        if (mPresenter.getFetchStreamType() == 0 && !TextUtils.isEmpty(mPresenter.getStringDataType(4))) {
            mErrorHelpView.setVisibility(View.VISIBLE);
            mHintText.setText(R.string.vmsphone_device_connect_fail);
        } else {
            mErrorHelpView.setVisibility(View.GONE);
            mHintText.setText(VideoDescUtils.getErrorDescId(mPresenter.getFetchStreamType() == 2, errorCode, questErrorCode));
        }
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mHintText.setVisibility(View.VISIBLE);
        mTextureView.setKeepScreenOn(false);

        writePreviewBLog(true, false);
        hideStreamDescribeView();
        // Switches off recording, sound, zoom, talk, cruise and fisheye state, since no stream
        // remains for them.
        resetPreviewWindowStatus();
        // This one request error code also posts a LicenceLimitEvent on the default EventBus.
        if (questErrorCode == 467459) {
            EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
        }
        // A failure is reported to surface callbacks with surfaceDestroyed, the same call made
        // when the texture is actually destroyed.
        if (mSurfaceCallbackList != null && !mSurfaceCallbackList.isEmpty()) {
            for (OnSurfaceViewCallback callBack : mSurfaceCallbackList) {
                if (callBack == null) {
                    continue;
                }
                callBack.surfaceDestroyed();
            }
        }

        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(4);
        }
    }

    /**
     * 语音喊话开启后的处理
     *
     * @param isVoiceTalkStart 语音喊话是否开启成功
     */
    private void setVoiceTalkState(boolean isVoiceTalkStart) {
        // On success the success text shows for 3 s and the talk flag appears. On failure the hint
        // is hidden at once. Either way every non-null listener gets the result and a start-talk
        // log records the outcome.
        if (isVoiceTalkStart) {
            showVoiceDescribeTip(getResources().getString(R.string.vmsphone_start_talk_success));
            postDelayed(hideStreamDescribeTask, 3000L);
        } else {
            hideStreamDescribeView();
        }
        mTalkFlagImage.setVisibility(isVoiceTalkStart ? View.VISIBLE : View.GONE);
        if (this.mVoiceListenerList != null && !this.mVoiceListenerList.isEmpty()) {
            for (OnVoiceTalkOpenListener listener : this.mVoiceListenerList) {
                if (listener == null) {
                    continue;
                }
                listener.openResult(isVoiceTalkStart);
            }
        }
        writeTalkBLog(true, isVoiceTalkStart);
    }

    /**
     * 获取是否录像状态
     *
     * @return 是否录像状态
     */
    public boolean isRecording() {
        return mIsRecording;
    }

    /**
     * 获取是否有声音状态
     *
     * @return 是否有声音状态
     */
    public boolean isOpenAudio() {
        return mIsOpenAudio;
    }

    /**
     * 获取是否电子放大状态
     *
     * @return 是否电子放大状态
     */
    public boolean isZoom() {
        return mIsZoom;
    }

    /**
     * 获取语音喊话状态
     *
     * @return {@link TalkStatus}
     */
    public
    @TalkStatus
    int getVoiceTalkStatus() {
        return mCurrentVoiceTalkStatus;
    }

    /**
     * 获取最后一次语音喊话请求状态
     *
     * @return 最后一次语音喊话请求状态
     */
    public ISMSState getTalkISMSState() {
        return mTalkISMSState;
    }

    /**
     * 设置对讲状态
     *
     * @param voiceTalkStatus 语音喊话状态
     */
    public void setVoiceTalkStatus(@TalkStatus int voiceTalkStatus) {
        mCurrentVoiceTalkStatus = voiceTalkStatus;
    }

    /**
     * 获取是否是云台自动巡航状态
     *
     * @return 是否是云台自动巡航状态
     */
    public boolean isPtzAuto() {
        return mIsPtzAuto;
    }

    /**
     * 获取是否开启3D放大
     *
     * @return 是否开启3D放大
     */
    public boolean isPtz3DMax() {
        return mIsThreeDMaxOpen;
    }

    /**
     * 获取是否开启鱼眼模式
     *
     * @return 是否开启鱼眼模式
     */
    public boolean isFishEyeMode() {
        return mIsFishEyeMode;
    }

    /**
     * 获取是否可显示云台状态
     *
     * @return 是否可显示云台状态
     */
    public boolean isPtzVisible() {
        return mIsPtzVisible;
    }

    /**
     * 设置是否可显示云台状态
     *
     * @param ptzVisible 是否可显示云台
     * @see #executePtz()
     */
    public void setPtzVisible(boolean ptzVisible) {
        // This only stores the flag. The gesture view changes when executePtz is called.
        mIsPtzVisible = ptzVisible;
    }

    /**
     * 获取是否显示清晰度
     */
    public boolean isQualityVisible() {
        return mIsQualityVisible;
    }

    /**
     * 设置是否显示清晰度
     */
    public void setQualityVisible(boolean mIsQualityVisible) {
        this.mIsQualityVisible = mIsQualityVisible;
    }

    /**
     * 获取是否显示鱼眼控制
     *
     * @return true可以显示鱼眼控制
     */
    public boolean isFishEyeVisible() {
        return mIsFishEyeVisible;
    }


    /**
     * 设置是否显示鱼眼控制
     *
     * @param mIsFishEyeVisible true可以显示鱼眼控制
     */
    public void setFishEyeVisible(boolean mIsFishEyeVisible) {
        this.mIsFishEyeVisible = mIsFishEyeVisible;
        // Copies the flag into the texture view's fisheye pan-tilt mode.
        if (isFishEyeVisible()) {
            mTextureView.setFECPTZMode(true);
        } else {
            mTextureView.setFECPTZMode(false);
        }
    }

    /**
     * 获取当前实况播放的设备资源对象
     *
     * @return 实况播放的设备资源对象
     */
    public ResourceBean getResourceBean() {
        return mResourceBean;
    }

    /**
     * 获取预览播放状态
     *
     * @return 预览播放状态 {@link PlayerStatus}
     */
    public
    @PlayerStatus
    int getPlayerStatus() {
        return mPresenter.getPlayerStatus();
    }

    /**
     * 获取当前播放的码流类型
     *
     * @return 当前播放的码流类型
     */
    public StreamType getStreamType() {
        return mPresenter.getStreamType();
    }

    /**
     * 是否拥有该操作权限
     *
     * @param type {@link ControlType}
     * @return 返回是否拥有该操作权限
     */
    public boolean queryHaveControl(@ControlType String type) {
        return mPresenter.queryHaveControl(type);
    }

    /**
     * 获取指定类型的字符串数据
     *
     * @param type {@link StringDataType}
     * @return 指定类型的字符串数据
     */
    public String getStringDataType(@StringDataType int type) {
        return mPresenter.getStringDataType(type);
    }

    /**
     * 获取当前拉流方式
     *
     * @return 当前拉流方式 {@link FetchStreamType}
     */
    public
    @FetchStreamType
    int getFetchStreamType() {
        return mPresenter.getFetchStreamType();
    }

    /**
     * 获取鱼眼模式
     *
     * @return 获取鱼眼模式
     */
    public
    @PlaceType
    int getFishEyeType() {
        return mPresenter.getFishEyeType();
    }

    /**
     * 获取播放流量
     *
     * @return 流量值
     */
    public long getTotalTraffic() {
        return mPresenter.getTotalTraffic();
    }

    /**
     * 获取上次获取到的总的流量
     *
     * @return 上次获取流量值
     */
    public long getLastTotalTraffic() {
        return mLastTotalTraffic;
    }

    /**
     * 设置上次获取到的总的流量
     *
     * @param fixLastTotalTraffic 要暂存的上次获取流量值
     */
    public void setLastTotalTraffic(long fixLastTotalTraffic) {
        mLastTotalTraffic = fixLastTotalTraffic;
    }


    public void showPTZArrow(int position, boolean isDown) {
        // -1 means no direction, the same value the arrow handler rejects.
        if (position == -1) {
            return;
        }

        mGestureView.showPtzActionAnimation(position, isDown);
    }

    /**
     * 各种云台操作写BLog
     *
     * @param action 操作
     * @param detail 操作描述（可为空）
     */
    public void writePTZBLog(String action, String detail) {
        // Camera name and index code come from the last startPlay. After release the name is
        // empty.
        HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                "log.objectType.camera.displayName", mCameraName, mCameraIndexCode,
                action, detail, "", true, "");
    }

    /**
     * 各种操作写BLog
     *
     * @param isStart   是启动还是停止操作
     * @param isSuccess 操作按钮点击是否成功
     */
    private void writePreviewBLog(boolean isStart, boolean isSuccess) {
        // Defaults to a stop action with no trace id. The detail message depends on
        // isDirectlyConnect.
        String action = "log.action.stopPreview.displayName";
        String actionDetailMessageId = isDirectlyConnect() ?
                "log.actionMessageId" +
                        ".vms_preview_direct_preview_detail.message" :
                "log" +
                        ".actionMessageId.vms_preview_media_preview_detail.message";

        String traceId = "";
        if (isStart) {
            action = "log" +
                    ".action" +
                    ".startPreview.displayName";
            traceId = mPresenter.getStringDataType(5);
        }

        HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                "log.objectType.camera.displayName",
                mCameraName, mCameraIndexCode,
                action, "", actionDetailMessageId,
                isSuccess, traceId);
    }

    /**
     * 各种操作写BLog
     *
     * @param isStart   是启动还是停止操作
     * @param isSuccess 操作按钮点击是否成功
     */
    private void writeTalkBLog(boolean isStart, boolean isSuccess) {
        String action = "log.action.stopTalk.displayName";
        String traceId = "";
        if (isStart) {
            action = "log.action.startTalk.displayName";
            traceId = mPresenter.getStringDataType(6);
        }

        HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                "log.objectType.camera.displayName",
                mCameraName, mCameraIndexCode,
                action, "", "", isSuccess, traceId);
    }

    private boolean isDirectlyConnect() {
        // String type 3 decides which fetch type counts as direct: one tag needs fetch type 2, the
        // other needs fetch type 1, and any other tag returns false.
        String decodeTag = mPresenter.getStringDataType(3);
        if (TextUtils.equals("ezviz_net", decodeTag)) {
            return mPresenter.getFetchStreamType() == 2;
        } else if (TextUtils.equals("hikvision", decodeTag)) {
            return mPresenter.getFetchStreamType() == 1;
        }
        return false;
    }

    /**
     * 组装实况条件
     *
     * @return 实况条件
     */
    private CameraPlayCondition getCameraPlayCondition() {
        // Flags are read from VMSInfoCache on every call, so a changed setting applies at the next
        // start or replay.
        CameraPlayCondition condition = new CameraPlayCondition(true);
        condition.deviceDirectlyConnect = VMSInfoCache.getIns().getDeviceDirectlyConnect();
        // 萤石是否支持直连实况
        condition.ezvizDirectPreview = VMSInfoCache.getIns().getEzvizDirectPreview();
        // 萤石是否支持直连回放
        condition.ezvizDirectPlayback = VMSInfoCache.getIns().getEzvizDirectPlayback();
        condition.openHardDecode = VMSInfoCache.getIns().isDecode();
        condition.showSmartDetect = VMSInfoCache.getIns().getIntelligentDetection();

        // Example: with mCurStreamType at -1 and a cached quality equal to
        // MAIN_STREAM_HIGH.stream, the condition gets MAIN_STREAM_HIGH. A value matching neither
        // constant leaves the condition's own default stream type.
        int tempStream = mCurStreamType;
        if (tempStream == -1) {
            tempStream = VMSInfoCache.getIns().getStreamQuality();
        }
        if (tempStream == StreamType.MAIN_STREAM_HIGH.stream) {
            condition.streamType = StreamType.MAIN_STREAM_HIGH;
        } else if (tempStream == StreamType.SUB_STREAM_STANDARD.stream) {
            condition.streamType = StreamType.SUB_STREAM_STANDARD;
        }
        return condition;
    }

    /**
     * 设置云台控制是否可以触摸拖动
     */
    public void setGestureAllowTouch(boolean isAllowTouch) {
        mGestureView.setIsAllowTouch(isAllowTouch);
    }

    /**
     * 开始播放设备，同时显示相关加载动画
     *
     * @param resourceBean 播放的资源
     */
    public void startPlay(ResourceBean resourceBean) {
        // The resource and names are stored even while hidden, so setUserVisibleHint can later
        // start it through doStartPlay.
        mResourceBean = resourceBean;
        mCameraName = resourceBean.getName();
        mCameraIndexCode = resourceBean.getIndexCode();

        if (!getUserVisibleHint()) {
            return;
        }
        doStartPlay(resourceBean);
    }

    /**
     * 开始播放设备，同时显示相关加载动画
     *
     * @param resourceBean 播放的资源
     */
    private void doStartPlay(ResourceBean resourceBean) {
        // Order matters here: the loading UI first, then feature reset, then a freshly built
        // condition, and only then the presenter start.
        showPlayLoading();
        resetPreviewWindowStatus();
        // 组装实况条件
        CameraPlayCondition condition = getCameraPlayCondition();
        mPresenter.setCameraPlayCondition(condition);
        mPresenter.startPlay(resourceBean);
    }

    /**
     * 停止播放
     */
    @Keep
    public void stopPlay() {
        // Features are switched off while the presenter still holds the stream. The stop is then
        // logged as successful, with no trace id.
        resetPreviewWindowStatus();
        mPresenter.stopPlay();
        // 结束播放打印业务日志
        writePreviewBLog(false, true);
    }

    /**
     * 再次播放，显示相关加载动画
     */
    public void againPlay() {
        showPlayLoading();
        // Without a surface only the spinner shows. onSurfaceTextureAvailable calls againPlay
        // again once the surface exists, if the window is visible and not in status 1.
        if (mTextureView.getSurfaceTexture() != null) {
            // 有Texture才能去播
            mPresenter.setCameraPlayCondition(getCameraPlayCondition());
            mPresenter.againPlay();
        }
    }

    /**
     * 释放播放资源
     */
    public void release() {
        // This uses the same lock as the delayed switch in executeQuality. After disposal here,
        // that task has either already finished or sees isDisposed and skips changeStream.
        synchronized (this) {
            if (mQualityDisposable != null) {
                mQualityDisposable.dispose();
            }
        }
        resetPreviewWindowStatus();
        mCameraName = "";
        mResourceBean = null;
        mPresenter.release();
        // Resetting to -1 makes the next start use the cached quality setting.
        mCurStreamType = -1;
    }

    /**
     * 重置预览窗口各个按钮状态
     */
    private void resetPreviewWindowStatus() {
        // Each active feature is turned off through its own toggle, so the same presenter calls
        // and logs run as for a user tap and the flag ends up false.
        if (mIsRecording) {
            executeRecord();
        }
        if (mIsOpenAudio) {
            executeSound();
        }
        if (mIsZoom) {
            executeZoom();
        }
        // Status 1 closes through executeTalk, which also records the close time for the 5 s gap
        // and logs the stop. Status 4 is set to 0 and closed directly, which cancels the delayed
        // open task.
        if (mCurrentVoiceTalkStatus == 1) {
            executeTalk();
        }
        if (mCurrentVoiceTalkStatus == 4) {
            mCurrentVoiceTalkStatus = 0;
            closeVoiceTalk();
        }
        // This hides the gesture view but keeps mIsPtzVisible, so executePtz can show it again.
        if (mIsPtzVisible) {
            mGestureView.setVisibility(View.GONE);
        }
        if (mIsPtzAuto) {
            ptzAutoCruise(false);
        }
        // setQualityVisible(false) only clears the flag.
        if (mIsQualityVisible) {
            setQualityVisible(false);
        }
        if (mIsFishEyeMode) {
            closeFishEyeMode();
        }
        if (mIsFishEyeVisible) {
            setFishEyeVisible(false);
        }
    }

    /**
     * 执行码流切换
     */
    public void executeQuality(final StreamType streamType) {
        // Loading is shown unless fetch type is 0 and status is 3. In that case the current
        // picture stays up during the switch.
        if (mPresenter.getFetchStreamType() != 0 || getPlayerStatus() != 3) {
            showPlayLoading();
        }
        resetPreviewWindowStatus();
        // The hint slides in first because showQualitySwitchDescribeTip returns early while the
        // hint is not visible.
        if (mStreamStateHintView.getVisibility() != View.VISIBLE) {
            mStreamStateHintView.setVisibility(View.VISIBLE);
            mStreamStateHintView.startAnimation(AnimationUtils.makeInAnimation(getContext
                    (), true));
        }
        //先更新对应描述占位
        showQualitySwitchDescribeTip(false);
        // The switch runs on an io thread after a one-second sleep, and an interrupt during the
        // sleep abandons it. The Single never emits a value, so it is subscribed with no
        // callbacks.
        mQualityDisposable = Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
                // Holding the view's lock makes the disposed check and changeStream one step with
                // respect to release. mCurStreamType changes only when the switch was actually
                // sent.
                synchronized (PreviewWindowView.this) {
                    if (emitter.isDisposed()) {
                        return;
                    }
                    mPresenter.changeStream(streamType);
                    mCurStreamType = streamType.stream;
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe();

        // Only MAIN_STREAM_HIGH gets the main-stream detail message; any other stream type logs
        // the sub-stream one.
        String actionDetailMessageId = streamType == StreamType.MAIN_STREAM_HIGH ? "log.actionMessageId" +
                ".vms_preview_switch_to_main_stream_detail" +
                ".message" : "log.actionMessageId" +
                ".vms_preview_switch_to_sub_stream_detail" +
                ".message";
        HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                "log.objectType.camera.displayName",
                mCameraName, mCameraIndexCode,
                "log.action.switchStream.displayName", "",
                actionDetailMessageId, true, "");
    }

    /**
     * 显示码流切换时候的操作描述
     *
     * @param isShow true 显示播放成功的信息 ，false显示当前正在切换清晰度描述信息
     */
    private void showQualitySwitchDescribeTip(boolean isShow) {
        // Does nothing while the hint is hidden, which is why showPlaySuccess can call it on every
        // success.
        if (mStreamStateHintView.getVisibility() != View.VISIBLE) {//当前没有展示描述信息
            return;
        }
        // Cancels any pending hide so an earlier timer cannot clear the new text.
        removeCallbacks(hideStreamDescribeTask);
        if (isShow) {
            postDelayed(hideStreamDescribeTask, 3 * 1000L);
            String streamType = VideoDescUtils.getStreamDesc(mPresenter.getStreamType());
            String describe = getResources().getString(R.string.vmsphone_quality_switch_result_describe);
            String describe1 = MessageFormat.format(describe, streamType);
            // The formatted text is split around the first occurrence of the stream name so only
            // the name is colored. Example: "Switched to X." with name "X" gives startIndex 12,
            // prefix "Switched to ", colored "X" and suffix ".".
            int startIndex = describe1.indexOf(streamType);
            int offsetIndex = streamType.length();
            // toHexString of an opaque ARGB color gives eight digits, e.g. 0xFF2080FF gives
            // "ff2080ff". substring(2, 8) drops the alpha to leave "2080ff", so the font tag gets
            // "#2080ff".
            String colorValue = "#" + Integer.toHexString(mStreamStateHintView.getResources().getColor(R.color.hui_brand)).substring(2, 8);
            Spanned temp = Html.fromHtml(describe1.substring(0, startIndex) +
                    "<font color=" + colorValue + ">" + describe1.substring(startIndex, startIndex + offsetIndex) + "</font>"
                    + describe1.substring(startIndex + offsetIndex));
            //显示文案内容
            mStreamStateHintView.setText(temp);
        } else {
            ///显示正在切换
            mStreamStateHintView.setText(R.string.vmsphone_quality_switch_describe);
        }
    }

    /**
     * 隐藏码流描述信息
     */
    private void hideStreamDescribeView() {
        // Cancels any pending hide as well. The view only slides out when it is currently visible,
        // so repeated calls are harmless.
        removeCallbacks(hideStreamDescribeTask);
        if (mStreamStateHintView.getVisibility() == View.VISIBLE) {
            mStreamStateHintView.setVisibility(View.GONE);
            mStreamStateHintView.startAnimation(AnimationUtils.makeOutAnimation
                    (getContext(), false));
        }
    }

    private void showVoiceDescribeTip(String describe) {
        // Unlike the quality tip, this makes the hint visible itself. It cancels any pending hide
        // so the talk text stays until a caller schedules or forces the hide.
        if (mStreamStateHintView.getVisibility() != View.VISIBLE) {//当前没有展示描述信息
            mStreamStateHintView.setVisibility(View.VISIBLE);
            mStreamStateHintView.startAnimation(AnimationUtils.makeInAnimation(getContext(), true));
        }
        removeCallbacks(hideStreamDescribeTask);
        //显示文案内容
        mStreamStateHintView.setText(describe);
    }

    /**
     * 执行截图功能
     *
     * @return 截图文件，失败时为null
     */
    public HiMediaFile executeCapture() {
        // The sound, flash and log happen only when the presenter returns a file; a null result is
        // passed straight to the caller.
        HiMediaFile mediaFile = mPresenter.capture(getContext());
        if (mediaFile != null) {
            AudioPlayUtil.playAudioFile(getContext(), R.raw.isms_paizhao);
            AnimationUtil.takePictureFlash(mFlashView);
            HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName", mCameraName, mCameraIndexCode,
                    "log.action.localCapturePicture.displayName", "", "", true, "");
        }
        return mediaFile;
    }

    /**
     * 开启或关闭本地录像
     */
    public void executeRecord() {
        if (!mIsRecording) {
            // The presenter's result becomes the flag, so a refused start leaves the flag, the
            // record mark and the timer off.
            mIsRecording = mPresenter.startRecord(getContext());
            if (mIsRecording) {
                mRecordFlagImage.setVisibility(View.VISIBLE);
                timeCount = 0;
                if (mRecordTimer == null) {
                    mRecordTimer = new ISMSTimer(this);
                }
                mRecordTimer.startTime(new Runnable() {
                    @Override
                    public void run() {
                        // Each tick adds one second, redraws the mm:ss label and passes 1000 to
                        // updateTime, matching the one-second step timeCount assumes.
                        timeCount++;
                        mRecordFlagImage.setText(changeSecondToMinSec(timeCount));
                        mRecordTimer.updateTime(1000);
                    }
                });
            }
        } else {
            closeRecord();
        }
        // The action is chosen from mIsRecording after the toggle, so a start the presenter
        // refuses is logged with the stop action.
        HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                "log.objectType.camera.displayName",
                mCameraName, mCameraIndexCode,
                mIsRecording ? "log.action.startLocalRecord.displayName" :
                        "log.action.stopLocalRecord.displayName",
                "", "",
                true, "");
    }

    private String changeSecondToMinSec(int second) {
        // Example: 75 s gives "01:15". 6000 s gives "100:00", since minutes are not capped at two
        // digits.
        int minTemp = second / 60;
        int secTemp = second % 60;
        String min = "";
        String sec = "";
        if (minTemp < 10) {
            min = "0" + minTemp;
        } else {
            min = minTemp + "";
        }
        if (secTemp < 10) {
            sec = "0" + secTemp;
        } else {
            sec = secTemp + "";
        }
        return min + ":" + sec;
    }


    /**
     * 关闭录像
     */
    private void closeRecord() {
        // The flag is cleared before the presenter stop, and the record mark is hidden and the
        // timer stopped afterwards.
        mIsRecording = false;
        mPresenter.stopRecord();
        mRecordFlagImage.setVisibility(View.GONE);
        mRecordTimer.stopTime();
    }

    /**
     * 按是否可显示云台来显示或隐藏云台控制视图
     */
    public void executePtz() {
        if (isPtzVisible()) {
            mGestureView.setVisibility(View.VISIBLE);
        } else {
            mGestureView.setVisibility(View.GONE);
        }
    }

    /**
     * 3D选区放大功能
     */
    public void execute3dMax(boolean isOpen) {
        // Closing re-enables gesture touch only in landscape. Opening disables it while the 3D
        // view is shown. Either way the gesture view is touched only when pan-tilt is visible.
        if (!isOpen) {
            if (isPtzVisible()) {
                //当前横竖屏设置
                mGestureView.setIsAllowTouch(ScreenUtils.isLandscape());
            }
            mThreeDView.setVisibility(View.GONE);
            mIsThreeDMaxOpen = false;
        } else {
            //如果变焦变倍可以触摸则设置不可以触摸
            if (isPtzVisible()) {
                mGestureView.setIsAllowTouch(false);
            }
            mThreeDView.setVisibility(View.VISIBLE);
            mIsThreeDMaxOpen = true;
        }
    }

    /**
     * 打开或关闭声音
     */
    public void executeSound() {
        if (!mIsOpenAudio) {
            // Opening trusts the presenter's result. Closing always leaves the flag false,
            // whatever the presenter does.
            mIsOpenAudio = mPresenter.openAudio(true);
        } else {
            mIsOpenAudio = false;
            mPresenter.openAudio(false);
        }
    }

    /**
     * 开启或关闭电子放大
     */
    public void executeZoom() {
        if (!mIsZoom) {
            // While zoom is on, each pair of rectangles from the texture view is forwarded to the
            // presenter as a digital zoom.
            mTextureView.setOnZoomListener(new ISMSTextureView.OnZoomListener() {
                @Override
                public void onZoomChange(CustomRect originRect, CustomRect curRect) {
                    mPresenter.openDigitalZoom(originRect, curRect);
                }
            });

            final DecimalFormat decimalFormat = new DecimalFormat("0.0");
            mTextureView.setOnZoomScaleListener(new ISMSTextureView.OnZoomScaleListener() {
                @Override
                public void onZoomScale(float scale) {
                    // Pinching below 1.0 while zoom is on turns it off through the else branch,
                    // which removes both listeners. A scale of 1.75 is shown as "1.8" with the
                    // "0.0" pattern.
                    if (scale < 1.0F && mIsZoom) {
                        executeZoom();
                    }

                    if (scale >= 1.0F) {
                        mZoomText.setText(MessageFormat.format(getContext().getString(R.string.vmsphone_zoom_scale),
                                decimalFormat.format(scale)));
                    }
                }
            });
            mIsZoom = true;
            mZoomText.setVisibility(View.VISIBLE);
            // The label starts at 1.0 before any pinch.
            mZoomText.setText(MessageFormat.format(getContext().getString(R.string.vmsphone_zoom_scale),
                    decimalFormat.format(1.0)));
            HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName", mCameraName, mCameraIndexCode,
                    "log.action.zoomInDigital.displayName", "", "", true, "");
        } else {
            mIsZoom = false;
            mZoomText.setVisibility(View.GONE);
            mTextureView.setOnZoomListener(null);
            mTextureView.setOnZoomScaleListener(null);
            mPresenter.closeDigitalZoom();
        }
    }

    /**
     * 打开鱼眼模式
     *
     * @param correctType 矫正模式 {@link CorrectType}
     * @return 是否开启鱼眼模式成功
     */
    public boolean openFishEyeMode(@CorrectType int correctType) {
        // The flag is set only when the presenter reports that fisheye mode opened.
        if (mPresenter.openFishEyeMode(correctType)){
            mIsFishEyeMode = true;
            return true;
        }
        return false;
    }

    /**
     * 关闭鱼眼模式
     */
    public void closeFishEyeMode() {
        // The presenter is told to close even if fisheye mode was never opened, and the flag is
        // then cleared.
        mPresenter.closeFishEyeMode();
        mIsFishEyeMode = false;
    }

    /**
     * 开启或关闭语音喊话
     */
    public void executeTalk() {
        // Any status other than 1 opens talk, except 4, which means an open is already pending.
        // Opening logs an analytics event, shows the opening text, sets status 4 and turns the
        // speakerphone on.
        if (mCurrentVoiceTalkStatus != 1) {
            if (mCurrentVoiceTalkStatus == 4) {
                return;
            }
            //打印统计日志
            HiDataStatistics.getInstance().logEvent(getContext(), "VmsphoneTalk");
            showVoiceDescribeTip(getResources().getString(R.string.vmsphone_opening_voice_talk));
            mCurrentVoiceTalkStatus = 4;
            AudioManager audioManage = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManage != null && !audioManage.isSpeakerphoneOn()) {
                audioManage.setSpeakerphoneOn(true);
            }

            // Example: talk closed 2000 ms ago gives a delay of 3000 ms. Closed 7000 ms ago gives
            // no delay.
            long curTime = System.currentTimeMillis();
            long delayTime = 0;
            //距上次关闭语音的时间间隔
            long intervalDuration = curTime - mCloseVoiceTalkTime;
            //时间间隔大于5s直接开启,否则延迟到间隔满5s再开启语音
            delayTime = (intervalDuration > CLOSE_OPEN_TALK_MIN_DISTANCE_TIME) ? 0 :
                    (CLOSE_OPEN_TALK_MIN_DISTANCE_TIME - intervalDuration);
            // The open is sent through a posted runnable so closeVoiceTalk can cancel it with
            // removeCallbacks.
            postDelayed(mOpenVoiceTalkTask, delayTime);
        } else {
            // The close path records the time that the next open's delay is measured from, and
            // logs the stop.
            closeVoiceTalk();
            mCloseVoiceTalkTime = System.currentTimeMillis();
            writeTalkBLog(false, true);
        }
    }

    /**
     * 关闭语音喊话
     */
    public void closeVoiceTalk() {
        // A failure or exception status survives a close, so getVoiceTalkStatus still reports it.
        // Any other status becomes 0.
        if (mCurrentVoiceTalkStatus != 3 &&
                mCurrentVoiceTalkStatus != 2) {
            mCurrentVoiceTalkStatus = 0;
        }
        // Cancels an open request still waiting for its delay.
        removeCallbacks(mOpenVoiceTalkTask);
        mPresenter.closeVoiceTalk();
        mTalkFlagImage.setVisibility(View.GONE);
        hideStreamDescribeView();
    }


    /**
     * 云台相关操作
     *
     * @param action   操作
     * @param command  命令
     */
    public void ptzControl(int action, int command) {
        // Speed is fixed at 4, the same as the zoom gestures and auto cruise.
        mPresenter.ptzControl(action, command, 4);
    }

    /**
     * 执行预置点操作
     *
     * @param action      预置点命令
     * @param presetIndex 预置点Index
     */
    public void ptzPreset(int action, int presetIndex) {
        mPresenter.ptzPreset(action, presetIndex);
    }

    /**
     * 获取预置点信息
     *
     * @param callback 操作回调
     */
    public void getPresetPoints(InfoCallback<PtzPresets> callback) {
        mPresenter.getPresets(callback);
    }

    /**
     * 更新预置点信息
     *
     * @param presetName  预置点名
     * @param presetIndex 预置点Index
     * @param callback    操作回调
     */
    public void updatePresetPoint(String presetName, int presetIndex, InfoCallback<Boolean> callback) {
        mPresenter.updatePreset(presetName, presetIndex, callback);
    }

    /**
     * 删除预置点信息
     *
     * @param presetIndex 预置点Index
     * @param callback    操作回调
     */
    public void deletePresetPoint(int presetIndex, InfoCallback<Boolean> callback) {
        mPresenter.deletePreset(presetIndex, callback);
    }


    /**
     * 开启或关闭云台自动巡航
     */
    public void ptzAutoCruise(boolean isOpen) {
        // Command 29 starts with action 0 and stops with action 1. The flag is set after the start
        // call and cleared before the stop call, and both are logged as successful.
        if (isOpen) {
            mPresenter.ptzControl(0, 29, 4);
            mIsPtzAuto = true;
            HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName", mCameraName, mCameraIndexCode,
                    "log.action.startAutoScan.displayName", "", "", true, "");
        } else {
            mIsPtzAuto = false;
            // 停止云台操作
            mPresenter.ptzControl(1, 29, 4);
            HikBusinessLog.getIns().writeVMSLog("log.moduleid.preview.displayName",
                    "log.objectType.camera.displayName", mCameraName, mCameraIndexCode,
                    "log.action.stopAutoScan.displayName", "", "", true, "");
        }
    }


    public void setGestureViewShowFocalLengthAnimation(boolean isDown, int action) {
        mGestureView.showFocalLengthAnimation(isDown, action);
    }

    /**
     * 设置通讯描述布局到播放窗口底部的距离
     *
     * @param bottomMargin 要设置的到播放窗口底部的距离
     */
    public void setQualitySwitchDescribeViewMarginBottom(int bottomMargin) {
        // While the hint is hidden the margin is set at once; while it is visible the change
        // animates over 400 ms.
        if (mStreamStateHintView.getVisibility() != View.VISIBLE) {//当前没有展示描述信息
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mStreamStateHintView.getLayoutParams();
            layoutParams.bottomMargin = bottomMargin;
            mStreamStateHintView.setLayoutParams(layoutParams);
        } else {
            //当前描述信息显示,显示一个位移动画
            ViewMarginAnimation viewSizeChangeAnimation = new ViewMarginAnimation(mStreamStateHintView, bottomMargin);
            viewSizeChangeAnimation.setDuration(400L);
            mStreamStateHintView.startAnimation(viewSizeChangeAnimation);
        }
    }


    /**
     * Mode 1 uses the large add icon and 10 dp padding on all sides. Any other mode uses the small
     * icon and narrows to 6 dp the side of each control that faces the other.
     */
    public void changeWindowUI(int windowModeEnum) {
        int padding10 = SizeUtils.dp2px(10.0F);
        int padding6 = SizeUtils.dp2px(6.0F);
        if (windowModeEnum == 1) {
            mAddChannelImage.setImageResource(R.drawable.vmsphone_ic_add_video_white_nor_48);
            mErrorHelpView.setPadding(padding10, padding10, padding10, padding10);
            mRefreshImage.setPadding(padding10, padding10, padding10, padding10);
        } else {
            mAddChannelImage.setImageResource(R.drawable.vmsphone_ic_add_video_white_nor_24);
            mErrorHelpView.setPadding(padding6, padding10, padding10, padding10);
            mRefreshImage.setPadding(padding10, padding10, padding6, padding10);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the window becomes visible, any status other than 1 resumes through againPlay,
        // which still needs a surface. Status 1 starts the stored resource, if any, through
        // doStartPlay, the step startPlay skipped while the window was hidden.
        if (getUserVisibleHint()) {
            //播放该页面
            if (mPresenter.getPlayerStatus() != 1) {
                GLog.e(TAG, this.getWindowSerial() + "号窗口的可见状态：" + getUserVisibleHint
                        () + "，预览恢复播放");
                againPlay();
            } else {
                if (mResourceBean != null) {
                    doStartPlay(mResourceBean);
                }
            }
        } else {
            // When hidden, the window stops unless the presenter reports 1 or 5. The listener then
            // gets status 5 and the surface callbacks get surfaceDestroyed.
            if (getPlayerStatus() != 1 && mPresenter.getPlayerStatus() != 5) {
                GLog.e(TAG, this.getWindowSerial() + "号窗口的可见状态：" + getUserVisibleHint
                        () + "，预览停止播放");
                stopPlay();
                if (null != mOnPlayStatusChangeListener) {
                    mOnPlayStatusChangeListener.onPlayStatusChange(5);
                }

                if (mSurfaceCallbackList != null && !mSurfaceCallbackList.isEmpty()) {
                    for (OnSurfaceViewCallback callBack : mSurfaceCallbackList) {
                        if (callBack == null) {
                            continue;
                        }
                        callBack.surfaceDestroyed();
                    }
                }
            }
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        //这个回调表示Surface创建成功了 此时就可以去播放了
        if (getUserVisibleHint() && mPresenter.getPlayerStatus() != 1) {
            againPlay();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {

        // Only presenter statuses 3 and 2 are stopped here. The surface callbacks are told in
        // every case.
        if (mPresenter.getPlayerStatus() == 3 || mPresenter.getPlayerStatus() ==
                2) {
            stopPlay();
        }

        if (mSurfaceCallbackList != null && !mSurfaceCallbackList.isEmpty()) {
            for (OnSurfaceViewCallback callBack : mSurfaceCallbackList) {
                if (callBack == null) {
                    continue;
                }
                callBack.surfaceDestroyed();
            }
        }
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    public void setPlayerViewOnClickListener(PlayerViewOnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnPlayStatusChangeListener(OnPlayStatusChangeListener onPlayStatusChangeListener) {
        this.mOnPlayStatusChangeListener = onPlayStatusChangeListener;
    }

    public void setOnPlaySuccessCaptureListener(OnPlaySuccessCaptureListener onPlaySuccessCaptureListener) {
        this.mOnPlaySuccessCaptureListener = onPlaySuccessCaptureListener;
    }

    public void setOnErrorNotesShowListener(OnErrorNotesShowListener onErrorNotesShowListener) {
        this.mOnErrorNotesShowListener = onErrorNotesShowListener;
    }

    public OnErrorNotesShowListener getErrorNotesShowListener() {
        return mOnErrorNotesShowListener;
    }

    public void setVoiceTalkOpenListener(OnVoiceTalkOpenListener listener) {
        // Null clears and drops the list. A non-null listener is appended without a duplicate
        // check, so one added twice is called twice.
        if (listener == null && this.mVoiceListenerList != null) {
            this.mVoiceListenerList.clear();
            this.mVoiceListenerList = null;
            return;
        }

        if (this.mVoiceListenerList == null) {
            this.mVoiceListenerList = new ArrayList<>();
        }
        if (listener != null) {
            this.mVoiceListenerList.add(listener);
        }
    }

    public void setSurfaceCallback(OnSurfaceViewCallback listener) {
        // Same rules as setVoiceTalkOpenListener: null clears and drops the list, and a non-null
        // callback is appended even if already present.
        if (listener == null && this.mSurfaceCallbackList != null) {
            this.mSurfaceCallbackList.clear();
            this.mSurfaceCallbackList = null;
            return;
        }

        if (this.mSurfaceCallbackList == null) {
            this.mSurfaceCallbackList = new ArrayList<>();
        }
        if (listener != null) {
            this.mSurfaceCallbackList.add(listener);
        }

    }

    public void setPtzAutoListener(OnClosePtzAutoListener listener) {
        this.mPtzAutoListener = listener;
    }


    /**
     * Null states are ignored. Only SUCCESS, FAILED and EXCEPTION change the UI; every other
     * status is ignored.
     */
    private Observer<ISMSState> mPreviewStateObserver = new Observer<ISMSState>() {
        @Override
        public void onChanged(@Nullable ISMSState state) {
            if (state == null) {
                return;
            }
            ISMSPlayerCallback.Status bizStatus = state.getStatus();
            switch (bizStatus) {
                case SUCCESS:
                    showPlaySuccess();
                    break;
                case FAILED:
                    showPlayFailed(state.getErrorCode(), state.getQuestErrorCode());
                    break;
                case EXCEPTION:
                    showPlayException(state.getErrorCode());
                    break;
                default:
                    break;
            }
        }
    };

    private Observer<ISMSState> mVoiceTalkObserver = new Observer<ISMSState>() {
        @Override
        public void onChanged(@Nullable ISMSState state) {

            if (state == null) {
                return;
            }
            // Stored before the switch, so getTalkISMSState shows the latest presenter state even
            // when it is ignored below.
            mTalkISMSState = state;

            ISMSPlayerCallback.Status bizStatus = state.getStatus();
            switch (bizStatus) {
                case SUCCESS:
                    // Success counts only while an open is pending (4). A success that arrives
                    // after a close or reset has cleared that state leaves the UI unchanged.
                    if (mCurrentVoiceTalkStatus == 4) {
                        mCurrentVoiceTalkStatus = 1;
                        setVoiceTalkState(true);
                        GLog.d(TAG, "setVoiceTalkState success");
                    }
                    break;
                case FAILED:
                    // Failure and exception override any current status and hide the talk flag.
                    mCurrentVoiceTalkStatus = 2;
                    setVoiceTalkState(false);
                    break;
                case EXCEPTION:
                    mCurrentVoiceTalkStatus = 3;
                    setVoiceTalkState(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * One shared instance, so every show or hide path can cancel the pending hide with
     * removeCallbacks.
     */
    private final Runnable hideStreamDescribeTask = new Runnable() {
        @Override
        public void run() {
            hideStreamDescribeView();
        }
    };

    /**
     * Posted with a delay by executeTalk and removed by closeVoiceTalk.
     */
    private final Runnable mOpenVoiceTalkTask = new Runnable() {
        @Override
        public void run() {
            mPresenter.openVoiceTalk();
        }
    };

    /**
     * 关闭云台自动巡航监听
     */
    public interface OnClosePtzAutoListener {

        /**
         * Called by the arrow and zoom gesture handlers when they find auto cruise running.
         */
        void closePtzAuto();

    }

    /**
     * 语音喊话回调监听
     */
    public interface OnVoiceTalkOpenListener {

        /**
         * 开启语音的结果
         *
         * @param isVoiceTalkStart 语音喊话是否开启成功
         */
        void openResult(boolean isVoiceTalkStart);
    }

    /**
     * SURFACE回调
     */
    public interface OnSurfaceViewCallback {

        /**
         * 实况播放视图销毁
         */
        void surfaceDestroyed();
    }


    /**
     * 播放器窗口点击事件处理
     */
    public interface PlayerViewOnClickListener {

        /**
         * 添加视频
         */
        void onAddChannelClick(View view);
    }

    /**
     * 播放器播放状态改变的监听
     */
    public interface OnPlayStatusChangeListener {

        /**
         * 播放器播放状态改变
         *
         * @param playerStatus 播放状态 {@link PlayerStatus}
         */
        void onPlayStatusChange(
                @PlayerStatus int playerStatus);
    }

    /**
     * 播放器窗口播放成功抓拍的监听
     */
    public interface OnPlaySuccessCaptureListener {

        /**
         * 播放器窗口播放成功抓拍缩略图信息的展示
         *
         * @param captureFileInfo 抓拍文件信息
         */
        void onPlaySuccessCapture(HashMap<String, String> captureFileInfo);
    }

    /**
     * 播放器窗口错误说明界面显示的监听
     */
    public interface OnErrorNotesShowListener {

        /**
         * 播放器窗口播放失败显示错误日志
         *
         * @param isShow 是否显示错误日志界面,true显示，false不展示
         */
        void onErrorNotesShow(boolean isShow);
    }

    /**
     * 自定义操作，实现View底部外边距变化的动画
     */
    private class ViewMarginAnimation extends Animation {
        /**
         * The view's layout params must be RelativeLayout.LayoutParams, as both overrides cast
         * them.
         */
        private final View mView;

        private final int mTargetMargin;

        /**
         * Bottom margin captured in initialize. It is the starting value of each run.
         */
        private int initialHeight;

        ViewMarginAnimation(View view, int targetMargin) {
            this.mView = view;
            this.mTargetMargin = targetMargin;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Example: start margin 20, target 100, interpolatedTime 0.5 gives 20 + (int)(80 ×
            // 0.5) = 60.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            /*在动画的进展中，慢慢的增加/减少视图的bottomMargin，
            initialHeight为视图初始的bottomMargin值*/
            layoutParams.bottomMargin = initialHeight +
                    (int) ((mTargetMargin - initialHeight) * interpolatedTime);
            mView.setLayoutParams(layoutParams);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            //记录view初始的bottomMargin
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mView.getLayoutParams();
            // Read when the animation starts rather than in the constructor, so a run begins from
            // whatever margin the view has at that moment.
            initialHeight = layoutParams.bottomMargin;
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Tells the animation framework that this animation changes the view's bounds.
            return true;
        }
    }
}
