/*
 * Drives one video playback window: it forwards start, seek, stop and release requests to a
 * presenter and redraws its overlay controls from the playback state the presenter publishes. The
 * presenter's live data (playback state, query condition and record info) is observed between
 * attach and detach, and each state change maps to one of the show* methods. Those methods toggle
 * the progress bar, background, refresh and help buttons, and hint text, and they report a numeric
 * status to an optional listener. Local recording, audio, pause and digital zoom are toggle flags
 * that resetPlaybackWindowStatus turns back off before any new play, stop or failure.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.ErrorNoteFragment;
import hik.bussiness.isms.vmsphone.ISMSTimer;
import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.VideoDescUtils;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.hi.core.function.media.entity.HiMediaFile;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.AudioPlayUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.utils.ISecurePhoneFragmentUtils;
import hik.common.isms.basic.widget.MarqueeTextView;
import hik.common.isms.corewrapper.core.HikBusinessLog;
import hik.common.isms.corewrapper.utils.HikUtils;
import hik.common.isms.player.ISMSPlayerCallback;
import hik.common.isms.player.bean.CustomRect;
import hik.common.isms.player.bean.PlaybackSpeed;
import hik.common.isms.player.widget.ISMSTextureView;
import hik.common.isms.vmslogic.data.bean.CameraPlayCondition;
import hik.common.isms.vmslogic.data.bean.ControlType;
import hik.common.isms.vmslogic.data.bean.ISMSState;
import hik.common.isms.vmslogic.data.bean.PlayerStatus;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition;
import hik.common.isms.vmslogic.data.bean.RecordSegment;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.common.isms.vmslogic.data.bean.StringDataType;
import hik.common.isms.vmslogic.player.PlaySuccessCaptureListener;
import hik.common.isms.vmslogic.player.PlaybackWindowContract;
import hik.common.isms.vmslogic.player.PlaybackWindowPresenter;

import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A window item that renders playback into a texture view and acts as the view side of the
 * playback contract, handling clicks, touches and surface lifecycle itself.
 */
public class PlaybackWindowView extends WindowItemView implements PlaybackWindowContract.View
    , View.OnClickListener, View.OnTouchListener, TextureView.SurfaceTextureListener {

    private static final String TAG = "PlaybackWindowView";

    /**
     * Assigned only through setPresenter. The attach, detach and play methods dereference it
     * without checks, so it must be set before the view is attached.
     */
    private PlaybackWindowContract.Presenter mPresenter;

    private ISMSTextureView mTextureView;
    private View mSurfaceBg;

    private ProgressBar mProgress;
    /**
     * Reported through isActive. It is true after construction and attach, and false after detach.
     */
    private boolean mActive;

    private ImageButton mAddChannelImage;
    private TextView mRefreshImage;
    private TextView mErrorHelpView;
    private ImageView mFlashView;
    private TextView mZoomText;
    private MarqueeTextView mHintText;

    private ResourceBean mResourceBean;

    /**
     * Created lazily the first time a local recording starts. It is stopped and dropped on detach,
     * so a later recording creates a new one.
     */
    private ISMSTimer mRecordTimer;

    private TextView mRecordFlagImage;

    private OnErrorNotesShowListener mOnErrorNotesShowListener;

    private PlayerViewOnClickListener mListener;

    private OnShowQueryRecordInfoListener mShowListener;

    /**
     * Stays null until the first setSurfaceCallback call. Passing null clears and nulls it again.
     */
    private List<OnSurfaceViewCallback> mSurfaceCallbackList;

    private OnPlayStatusChangeListener mOnPlayStatusChangeListener;

    private OnPlaySuccessCaptureListener mOnPlaySuccessCaptureListener;

    /**
     * These toggle flags are read back by the public getters only while the presenter status is 3,
     * the value showPlaySuccess reports. In any other state the getters answer false.
     */
    private boolean mIsRecording = false;
    private boolean mIsOpenAudio = false;
    private boolean mIsZoom = false;
    private boolean mIsPause = false;
    private String mCameraIndexCode = "";

    private String mCameraName;
    /**
     * Holds the last failure code from showPlayFailed. showPlayErrorNotesView formats it as hex
     * and getErrorCode returns it.
     */
    private int mErrorCode;


    /**
     * Counts elapsed recording seconds. It resets to 0 on each recording start and is incremented
     * once per timer tick.
     */
    int timeCount = 0;

    /**
     * Once hideChannelImage sets this, showPlayIdle stops showing the add-channel button. Nothing
     * in this class clears it again.
     */
    private boolean mIsHideAddChannel = false;

    /**
     * Translates each playback state into a UI state. Null states are ignored, and statuses other
     * than the four handled ones fall through without any change.
     */
    private Observer<ISMSState> mPlaybackStateObserver = new Observer<ISMSState>() {
        @Override
        public void onChanged(@Nullable ISMSState state) {
            if (null == state) {
                return;
            }
            ISMSPlayerCallback.Status status = state.getStatus();
            switch (status) {
                case SUCCESS:
                    // A successful seek only notifies the record-info listener and leaves the
                    // overlay alone. Any other success switches the window to the playing UI.
                    if (state.getExtraCode() == ISMSState.PLAYBACK_SEEK_SUCCESS) {
                        if (null != mShowListener) {
                            mShowListener.seekPlaybackSuccess();
                        }
                    } else {
                        showPlaySuccess();
                    }
                    break;
                case FINISH:
                    showPlayEnd();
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

    /**
     * Forwards a new query condition with a null record param, so the listener can tell which of
     * the two values changed.
     */
    private Observer<RecordQueryCondition> mRecordQueryConditionObserver = new Observer<RecordQueryCondition>() {
        @Override
        public void onChanged(@Nullable RecordQueryCondition recordParam) {
            if (null != mShowListener) {
                mShowListener.showQueryRecordInfo(recordParam, null);
            }
        }
    };

    /**
     * Forwards new record info with a null query condition, mirroring the observer above.
     */
    private Observer<RecordParam> mRecordParamObserver = new Observer<RecordParam>() {
        @Override
        public void onChanged(@Nullable RecordParam recordParam) {
            if (null != mShowListener) {
                mShowListener.showQueryRecordInfo(null, recordParam);
            }
        }
    };

    public PlaybackWindowView(Context context) {
        super(context);
        initView();
    }

    public PlaybackWindowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The presenter instance is not stored here; mPresenter is filled only when setPresenter
        // is called.
        new PlaybackWindowPresenter(this);

        inflate(getContext(), R.layout.vmsphone_layout_player_window_content, this);

        mTextureView = (ISMSTextureView) findViewById(R.id.player_play_texture_view);
        mSurfaceBg = findViewById(R.id.player_play_view_background);
        mProgress = (ProgressBar) findViewById(R.id.player_progressbar);
        mAddChannelImage = (ImageButton) findViewById(R.id.player_add_channel_image);
        mRefreshImage = (TextView) findViewById(R.id.player_refresh_video_image);
        mErrorHelpView = (TextView) findViewById(R.id.player_error_help);
        mRecordFlagImage = (TextView) findViewById(R.id.record_flag_image);
        mFlashView = (ImageView) findViewById(R.id.player_flash_view);
        mZoomText = (TextView) findViewById(R.id.playback_speed_text);
        mHintText = (MarqueeTextView) findViewById(R.id.player_hint_text);


        // Each button gets both listeners: onTouch selects this window on press and returns false,
        // so the click handler still runs afterwards.
        mAddChannelImage.setOnTouchListener(this);
        mAddChannelImage.setOnClickListener(this);
        mRefreshImage.setOnTouchListener(this);
        mRefreshImage.setOnClickListener(this);
        mErrorHelpView.setOnTouchListener(this);
        mErrorHelpView.setOnClickListener(this);

        mActive = true;
    }

    @Override
    public void onClick(View v) {
        // Every button first marks this window as the selected item, then refreshes the stream,
        // asks the listener to show error notes, or passes the add-channel click on.
        if (v.getId() == R.id.player_refresh_video_image) {
            setCurrentWindowItemSelected();
            againPlay();
        } else if (v.getId() == R.id.player_error_help) {
            setCurrentWindowItemSelected();
            if (null != mOnErrorNotesShowListener) {
                mOnErrorNotesShowListener.onErrorNotesShow(true);
            }
        } else if (v.getId() == R.id.player_add_channel_image) {
            setCurrentWindowItemSelected();
            if (mListener != null) {
                mListener.onAddChannelClick(v);
            }
        }
    }

    /**
     * Builds the argument list in a fixed order for the error-note fragment: hex error code,
     * camera name, then presenter strings of types 1, 4 and 5.
     */
    public void showPlayErrorNotesView() {
        ArrayList<String> params = new ArrayList<>(5);

        params.add(VideoDescUtils.convertToHexString(false, mErrorCode));
        params.add(mCameraName);
        params.add(mPresenter.getStringDataType(1));
        params.add(mPresenter.getStringDataType(4));
        params.add(mPresenter.getStringDataType(5));
        ErrorNoteFragment errorNoteFragment = ErrorNoteFragment.newInstance(params, "error_fragment_playback");
        // Going back from the fragment tells the listener that the error notes are hidden,
        // matching the true sent when the help button is clicked.
        errorNoteFragment.setOnBackPressClickListener(new ErrorNoteFragment.OnBackPressClickListener() {
            @Override
            public void onBackPress(View v) {
                if (null != mOnErrorNotesShowListener) {
                    mOnErrorNotesShowListener.onErrorNotesShow(false);
                }
            }
        });
        // The cast assumes the view is hosted in a FragmentActivity; any other host fails here
        // with a ClassCastException.
        FragmentManager fm = ((FragmentActivity) ISMSUtils.getActivity(this)).getSupportFragmentManager();
        ISecurePhoneFragmentUtils.addFragmentToActivity(fm, errorNoteFragment, android.R.id.content, "error_fragment_playback",
            R.animator.isms_isecure_fragment_slide_right_enter, R.animator.isms_isecure_fragment_slide_right_exit);
    }

    @Override
    public void setPresenter(PlaybackWindowContract.Presenter presenter) {
        // Rejects a null presenter up front, before the capture-thumbnail listener is attached to
        // it.
        HikUtils.checkNotNull(presenter, "");
        mPresenter = presenter;
        mPresenter.setPlaySuccessCaptureListener(new PlaySuccessCaptureListener() {
            @Override
            public void showPlaySuccessCaptureThumbnail(HashMap<String, String> windowThumbnail) {
                // A thumbnail map is forwarded only when a listener exists and the map is non-null
                // and non-empty.
                if (null != mOnPlaySuccessCaptureListener && null != windowThumbnail && !windowThumbnail.isEmpty()) {
                    mOnPlaySuccessCaptureListener.onPlaySuccessCapture(windowThumbnail);
                }
            }
        });
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Picks the window background color from the current screen orientation. The incoming
        // configuration itself is not read.
        if (ScreenUtils.isPortrait()) {
            mSurfaceBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vmsphone_skin_portrait_video_window_bg));
        } else {
            mSurfaceBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.vmsphone_skin_land_video_window_bg));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Surface callbacks are registered only while attached. Detach removes the listener again.
        mTextureView.setSurfaceTextureListener(this);
        mActive = true;
        // observeForever keeps these observers alive regardless of any lifecycle, so
        // onDetachedFromWindow must remove all three or they would keep calling into a detached
        // view.
        mPresenter.getPlaybackState().observeForever(mPlaybackStateObserver);
        mPresenter.getRecordQueryCondition().observeForever(mRecordQueryConditionObserver);
        mPresenter.getRecordInfo().observeForever(mRecordParamObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //防止页面退出后播放依然在进行中
        if (mPresenter.getPlayerStatus() != 1) {
            stopPlay();
            release();
        }
        if (null != mRecordTimer) {
            mRecordTimer.stopTime();
            mRecordTimer = null;
        }
        mTextureView.setSurfaceTextureListener(null);

        mPresenter.getPlaybackState().removeObserver(mPlaybackStateObserver);
        mPresenter.getRecordQueryCondition().removeObserver(mRecordQueryConditionObserver);
        mPresenter.getRecordInfo().removeObserver(mRecordParamObserver);
        mActive = false;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return mTextureView.getSurfaceTexture();
    }

    /**
     * Resets the overlay to its empty-window look and reports status 1. The add-channel button
     * reappears unless hideChannelImage was called.
     */
    public void showPlayIdle() {
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(!mIsHideAddChannel ? View.VISIBLE : View.GONE);
        mHintText.setText("");
        mTextureView.setKeepScreenOn(false);
        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(1);
        }
    }

    /**
     * Hides every button and shows only the spinner over the background, then reports status 2.
     * Play requests call this right after asking the presenter to start.
     */
    public void showPlayLoading() {
        mProgress.setVisibility(View.VISIBLE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mHintText.setVisibility(View.GONE);
        mTextureView.setKeepScreenOn(false);
        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(2);
        }
    }

    /**
     * Hides all overlays so the video surface is visible, and keeps the screen awake while frames
     * play. It reports status 3 and logs a successful start.
     */
    public void showPlaySuccess() {
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.GONE);
        mRefreshImage.setVisibility(View.GONE);
        mErrorHelpView.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        // This is the only state that keeps the screen on; every other show* method turns it off.
        mTextureView.setKeepScreenOn(true);
        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(3);
        }
        writePlaybackBlog(true, true);
    }

    /**
     * An exception is shown as a failure with a quest error code of 0, so it never triggers the
     * licence event below.
     */
    public void showPlayException(int errorCode) {
        showPlayFailed(errorCode, 0);
    }

    public void showPlayFailed(int errorCode, int questErrorCode) {
        // After release clears the resource, a late failure state has no camera to describe, so it
        // is logged and dropped.
        if (null == mResourceBean) {
            GLog.e(TAG, "PlaybackWindowView was idled,can't showPlayFailed again!");
            return;
        }
        mErrorCode = errorCode;
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.VISIBLE);
        mRefreshImage.setText(R.string.vmsphone_search_refresh);
        // When the fetch stream type is 0 and the type-4 string is non-empty, a fixed
        // connection-failure hint and the help button are shown instead of the code-specific
        // description.
        if (mPresenter.getFetchStreamType() == 0 && !TextUtils.isEmpty(mPresenter.getStringDataType(4))) {
            mErrorHelpView.setVisibility(View.VISIBLE);
            mHintText.setText(R.string.vmsphone_device_connect_fail);
        } else {
            mErrorHelpView.setVisibility(View.GONE);
            mHintText.setText(getErrorDesc(errorCode, questErrorCode));
            // For this error code the refresh button, made visible above, is hidden again.
            if (errorCode == 63963155) {
                mRefreshImage.setVisibility(View.GONE);
            }
        }
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mHintText.setVisibility(View.VISIBLE);
        mTextureView.setKeepScreenOn(false);
        writePlaybackBlog(true, false);
        // Failure also turns off pause, recording, audio and zoom so the next play starts clean.
        resetPlaybackWindowStatus();
        // This quest error code posts a licence-limit event on the default bus.
        if (questErrorCode == 467459) {
            EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
        }
        // Surface-destroyed listeners are notified on failure as well as when the surface is
        // really destroyed.
        callSurfaceCallback();

        if (null != mOnPlayStatusChangeListener) {
            mOnPlayStatusChangeListener.onPlayStatusChange(4);
        }
    }

    /**
     * Chooses the flag passed to the description lookup. For error 63963144 it depends on a cached
     * direct-playback setting and the resource's decode tag; for other codes it is whether the
     * fetch stream type is 2.
     */
    private String getErrorDesc(int serverErrorCode, int sdkError) {
        if (serverErrorCode == 63963144) {
            // A fallback decode tag is used when no resource is set, and it never equals the tag
            // tested on the next line.
            String decodeTag = mResourceBean == null ? "hikvision" : mResourceBean.getDecodeTag();
            return VideoDescUtils.getErrorDescId(VMSInfoCache.getIns().getEzvizDirectPlayback() && TextUtils.equals(decodeTag, "ezviz_net"), serverErrorCode, sdkError);
        }
        return VideoDescUtils.getErrorDescId(mPresenter.getFetchStreamType() == 2, serverErrorCode, sdkError);
    }

    public void showPlayEnd() {
        mProgress.setVisibility(View.GONE);
        mSurfaceBg.setVisibility(View.VISIBLE);
        mRefreshImage.setVisibility(View.VISIBLE);
        mRefreshImage.setText(R.string.vmsphone_playback_play_again);
        mErrorHelpView.setVisibility(View.GONE);
        mAddChannelImage.setVisibility(View.GONE);
        mZoomText.setVisibility(View.GONE);
        mHintText.setVisibility(View.GONE);
        // The finished text is stored while the hint stays hidden, so a later
        // setVisibility(VISIBLE) elsewhere would show it.
        mHintText.setText(getContext().getString(R.string.vmsphone_playback_is_finished));
        ToastUtils.showShort(R.string.vmsphone_playback_is_finished);
        mTextureView.setKeepScreenOn(false);
        // Logged as a stop operation that succeeded.
        writePlaybackBlog(false, true);

        resetPlaybackWindowStatus();

        callSurfaceCallback();
    }

    /**
     * Mode 1 gets the large add icon with even 10dp padding. Any other mode gets the small icon,
     * with 6dp on the sides where the help and refresh buttons face each other.
     */
    public void changeWindowUI(int currWindowModeEnum) {
        int padding10 = SizeUtils.dp2px(10);
        int padding6 = SizeUtils.dp2px(6);
        if (currWindowModeEnum == 1) {
            mAddChannelImage.setImageResource(R.drawable.vmsphone_ic_add_video_white_nor_48);
            mErrorHelpView.setPadding(padding10, padding10, padding10, padding10);
            mRefreshImage.setPadding(padding10, padding10, padding10, padding10);
        } else {
            mAddChannelImage.setImageResource(R.drawable.vmsphone_ic_add_video_white_nor_24);
            mErrorHelpView.setPadding(padding6, padding10, padding10, padding10);
            mRefreshImage.setPadding(padding10, padding10, padding6, padding10);
        }
    }

    /**
     * Hides the button now and keeps it hidden when showPlayIdle runs later.
     */
    public void hideChannelImage() {
        mIsHideAddChannel = true;
        mAddChannelImage.setVisibility(View.GONE);
    }

    /**
     * Returns the latest record info the presenter published, or null if none has been set.
     */
    public RecordParam getRecordInfo() {
        return mPresenter.getRecordInfo().getValue();
    }

    public String getStringDataType(@StringDataType int type) {
        return mPresenter.getStringDataType(type);
    }

    public RecordQueryCondition getRecordQueryCondition() {
        return mPresenter.getRecordQueryCondition().getValue();
    }

    public String getPlayCameraName() {
        return mCameraName;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * The recording flag can survive a stopped stream, so it is trusted only while the status is
     * 3.
     */
    public boolean isRecording() {
        if (mPresenter.getPlayerStatus() != 3) {
            return false;
        }
        return mIsRecording;
    }

    public boolean isOpenAudio() {
        if (mPresenter.getPlayerStatus() != 3) {
            return false;
        }
        return mIsOpenAudio;
    }

    public boolean isZoom() {
        if (mPresenter.getPlayerStatus() != 3) {
            return false;
        }
        return mIsZoom;
    }

    public boolean isPause() {
        if (mPresenter.getPlayerStatus() != 3) {
            return false;
        }
        return mIsPause;
    }

    public ResourceBean getResourceBean() {
        return mResourceBean;
    }

    @PlayerStatus
    public int getPlayerStatus() {
        return mPresenter.getPlayerStatus();
    }

    @PlaybackSpeed
    public int getPlaybackSpeed() {
        return mPresenter.getPlaybackSpeed();
    }

    public boolean queryHaveControl(@ControlType String type) {
        return mPresenter.queryHaveControl(type);
    }

    /**
     * Reads the preview and playback connection options, hardware decoding and smart detection
     * flags fresh from the shared cache on every play.
     */
    private CameraPlayCondition getCameraPlayCondition() {
        CameraPlayCondition condition = new CameraPlayCondition(true);
        condition.deviceDirectlyConnect = VMSInfoCache.getIns().getDeviceDirectlyConnect();
        condition.ezvizDirectPreview = VMSInfoCache.getIns().getEzvizDirectPreview();
        condition.ezvizDirectPlayback = VMSInfoCache.getIns().getEzvizDirectPlayback();
        condition.openHardDecode = VMSInfoCache.getIns().isDecode();
        condition.showSmartDetect = VMSInfoCache.getIns().getIntelligentDetection();
        return condition;
    }

    // startPlay bean
    public void startPlay(ResourceBean bean) {
        // The resource, name and index code are kept so that logs, error notes and later replays
        // refer to this camera.
        this.mResourceBean = bean;
        mCameraName = bean.getName();
        mCameraIndexCode = bean.getIndexCode();
        doStartPlay(bean);
    }

    private void doStartPlay(ResourceBean bean) {
        // 重置状态
        resetPlaybackWindowStatus();
        CameraPlayCondition condition = getCameraPlayCondition();
        mPresenter.setCameraPlayCondition(condition);
        mPresenter.startPlay(bean);
        showPlayLoading();
    }

    /**
     * Unlike startPlay, the presenter is asked to play by the camera index code alone rather than
     * by the full resource.
     */
    public void startPlayFromLiveView(ResourceBean bean) {
        this.mResourceBean = bean;
        mCameraName = bean.getName();
        mCameraIndexCode = bean.getIndexCode();
        // 重置状态
        resetPlaybackWindowStatus();
        CameraPlayCondition condition = getCameraPlayCondition();
        mPresenter.setCameraPlayCondition(condition);
        mPresenter.startPlayByIndexCode(mCameraIndexCode);
        showPlayLoading();
    }

    /**
     * Replaces the record search window and starts playing. The seek time may be null, while both
     * range bounds are required.
     */
    public void setQueryConditionAndPlay(String recordStyle, @NonNull Long formTime, @NonNull Long toTime, Long seekTime) {
        // 重置状态
        resetPlaybackWindowStatus();
        mPresenter.setQueryConditionAndPlay(recordStyle, formTime, toTime, seekTime);
        showPlayLoading();
    }

    // Play again
    public void againPlay() {
        // The presenter is asked to replay only if the texture already has a surface; otherwise
        // just the loading UI is shown, and onSurfaceTextureAvailable later calls this method
        // again.
        if (mTextureView.getSurfaceTexture() != null) {
            mPresenter.setCameraPlayCondition(getCameraPlayCondition());
            mPresenter.againPlay();
        }
        showPlayLoading();
    }

    public boolean seekPlayback(long seekTime) {
        return mPresenter.seekPlayback(seekTime);
    }

    // Stop play
    public void stopPlay() {
        // Features are switched off before the presenter stops, and the stop is logged as
        // successful.
        resetPlaybackWindowStatus();
        mPresenter.stopPlay();
        writePlaybackBlog(false, true);
    }

    /**
     * Besides resetting features, clears the camera name and resource, which makes later
     * showPlayFailed calls a no-op until a new startPlay.
     */
    public void release() {
        resetPlaybackWindowStatus();
        mCameraName = "";
        mResourceBean = null;
        mPresenter.release();
    }

    /**
     * Each execute method toggles, so calling it while its flag is set switches that feature off.
     * Pause goes first because it may itself close recording and audio.
     */
    private void resetPlaybackWindowStatus() {
        if (mIsPause) executePauseOrResume();
        if (mIsRecording) executeRecord();
        if (mIsOpenAudio) executeSound();
        if (mIsZoom) executeZoom();
    }

    /**************************************** UI operator *************************************/
    // Capture a picture
    public HiMediaFile executeCapture() {
        // The shutter sound and flash animation play only when the presenter returned a file; null
        // is passed on to the caller.
        HiMediaFile his = mPresenter.capture(getContext());
        if (null != his) {
            AudioPlayUtil.playAudioFile(getContext(), R.raw.isms_paizhao);
            AnimationUtil.takePictureFlash(mFlashView);
        }
        return his;
    }

    // Set the video start / stop
    public void executeRecord() {
        // Recording counts as started only if the presenter reports success; on failure the flag
        // stays false and no timer starts.
        if (!mIsRecording) {
            mIsRecording = mPresenter.startEditing(getContext());
            if (mIsRecording) {
                mRecordFlagImage.setVisibility(View.VISIBLE);
                timeCount = 0;
                if (null == mRecordTimer) mRecordTimer = new ISMSTimer(this);
                // Each tick adds one second, redraws the label and schedules the next tick 1000 ms
                // later.
                mRecordTimer.startTime(new Runnable() {
                    @Override
                    public void run() {
                        timeCount++;
                        mRecordFlagImage.setText(changeSecondToMinSec(timeCount));
                        mRecordTimer.updateTime(1000);
                    }
                });
                // Only a successful recording start is logged; stopping a recording is not.
                HikBusinessLog.getIns().writeVMSLog(
                            "log.moduleid.playback.displayName",
                            "log.objectType.camera.displayName",
                            mCameraName,
                            mCameraIndexCode,
                            "log.action.startLocalRecord.displayName",
                            "",
                            "", true,
                            "");
            }
        } else {
            closeRecord();
        }
    }

    /**
     * Formats whole seconds as two-digit minutes and seconds, for example 75 gives 1 and 15, shown
     * as 01:15. Minutes are not capped, so 6000 seconds gives 100:00.
     */
    private String changeSecondToMinSec(int time) {
        int min = time / 60;
        int sec = time % 60;
        DecimalFormat df = new DecimalFormat("00");
        String minStr = df.format(min);
        String secStr = df.format(sec);
        return minStr + ":" + secStr;
    }

    /**
     * The timer must exist here; it is created whenever a recording starts, which is the only way
     * mIsRecording becomes true.
     */
    private void closeRecord() {
        mIsRecording = false;
        mPresenter.stopEditing();
        mRecordFlagImage.setVisibility(View.GONE);
        mRecordTimer.stopTime();
    }

    // Set pause / recovery
    public void executePauseOrResume() {
        // A successful pause also ends recording and mutes audio, so both stay off after resume.
        if (!mIsPause) {
            mIsPause = mPresenter.pause();
            if (mIsPause) {
                mHintText.setText(MessageFormat.format("{0} {1}", mCameraName, getContext().getString(R.string.vmsphone_playback_pausing)));
                mHintText.setVisibility(View.VISIBLE);
                if (mIsRecording) {
                    executeRecord();
                }
                if (mIsOpenAudio) {
                    executeSound();
                }
            }
        } else {
            // Resuming clears the flag before asking the presenter, and it does not restore the
            // recording or audio that the pause turned off.
            mIsPause = false;
            mPresenter.resume();
            mHintText.setText(mCameraName);
            mHintText.setVisibility(View.VISIBLE);
        }
    }

    // Set sound on / off
    public void executeSound() {
        // Audio counts as open only if the presenter accepts the request; closing always clears
        // the flag.
        if (!mIsOpenAudio) {
            mIsOpenAudio = mPresenter.openAudio(true);
        } else {
            mIsOpenAudio = false;
            mPresenter.openAudio(false);
        }
    }

    public long getSystemTime() {
        return mPresenter.getSystemTime();
    }

    // Set digital zoom
    public void executeZoom() {
        if (!mIsZoom) {
            // While zoom is on, every gesture change passes the original and current rectangles to
            // the presenter's digital zoom.
            mTextureView.setOnZoomListener(new ISMSTextureView.OnZoomListener() {
                @Override
                public void onZoomChange(CustomRect oRect, CustomRect curRect) {
                    mPresenter.openDigitalZoom(oRect, curRect);
                }
            });
            final DecimalFormat decimalFormat = new DecimalFormat("0.0");
            mTextureView.setOnZoomScaleListener(new ISMSTextureView.OnZoomScaleListener() {
                @Override
                public void onZoomScale(float scale) {
                    // A scale below 1 while zoomed toggles zoom off, which removes both listeners;
                    // scales of 1 or more update the label, for example 2.5 is shown as 2.5.
                    if (scale < 1.0f && mIsZoom) { // Scale less than 1 represent full state, automatically exit the mode
                        executeZoom();
                    }
                    if (scale >= 1.0f) {
                        mZoomText.setText(MessageFormat.format(getContext().getString(R.string.vmsphone_zoom_scale), decimalFormat.format(scale)));
                    }
                }
            });
            mIsZoom = true;
            mZoomText.setVisibility(View.VISIBLE);
            // The label starts at 1.0 before any gesture arrives.
            mZoomText.setText(MessageFormat.format(getContext().getString(R.string.vmsphone_zoom_scale), decimalFormat.format((double) 1)));
            HikBusinessLog.getIns().writeVMSLog(
                    "log.moduleid.playback.displayName",
                    "log.objectType.camera.displayName",
                    mCameraName,
                    mCameraIndexCode,
                    "log.action.zoomInDigital.displayName",
                    "",
                    "", true,
                    "");
        } else {
            // Turning off removes both texture-view listeners before the presenter closes the
            // digital zoom.
            mIsZoom = false;
            mZoomText.setVisibility(View.GONE);
            mTextureView.setOnZoomListener(null);
            mTextureView.setOnZoomScaleListener(null);
            mPresenter.closeDigitalZoom();
        }
    }

    /**
     * write log 写回放客户端操作日志
     *
     * @param isStartOperation 开始或者停止回放
     * @param isSuccess        是否开始成功
     */
    private void writePlaybackBlog(boolean isStartOperation, boolean isSuccess) {
        // The operation name, storage detail key and trace id start as the stop, central-storage
        // and empty defaults, and are overridden below.
        String detailDesc = getPlaybackDetailStr();
        String startOperation = "log.action.stopPlayback.displayName";
        String localBackDetailDesc = "log.actionMessageId.vms_playback_central_storage_detail.message";
        String traceId = "";
        RecordQueryCondition condition = getRecordQueryCondition();
        // A record position of 1 switches the detail key to device storage.
        if (null != condition && condition.getRecordPos() == 1) {
            localBackDetailDesc = "log.actionMessageId.vms_playback_device_storage_detail.message";
        }
        // Only start operations carry the trace id, taken from the presenter's type-5 string.
        if (isStartOperation) {// 开始回放
            startOperation = "log.action.startPlayback.displayName";
            traceId = mPresenter.getStringDataType(5);
        }
        HikBusinessLog.getIns().writeVMSLog(
                "log.moduleid.playback.displayName",
                "log.objectType.camera.displayName",
                mCameraName,
                mCameraIndexCode,
                startOperation,
                detailDesc,
                localBackDetailDesc, isSuccess,
                traceId);
    }

    /**
     * 录像段的起止时间
     *
     * @return 录像的开始和结束时间间的时间段
     */
    private String getPlaybackDetailStr() {
        // Returns an empty string when there is no record info or no segments.
        RecordParam recordParam = mPresenter.getRecordInfo().getValue();
        if (null == recordParam) {
            return "";
        }
        LinkedList<RecordSegment> segments = recordParam.getSegmentList();
        if (null == segments || segments.isEmpty()) {
            return "";
        }
        RecordSegment first = segments.getFirst();
        String firstBeginTime = first.getBeginTime();

        RecordSegment last = segments.getLast();
        String lastEndTime = last.getEndTime();
        // Joins the first segment's begin time and the last segment's end time with a comma; with
        // one segment both come from the same entry.
        return firstBeginTime + "," + lastEndTime;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // On becoming visible, play is restarted unless the status is 1. On hiding, play is
        // stopped unless the status is 1 or 5, and the listener is told 5.
        if (getUserVisibleHint()) {
            if (mPresenter.getPlayerStatus() != 1) {
                GLog.e(TAG, getWindowSerial() + "号窗口的可见状态：" + getUserVisibleHint() + "，回放恢复播放");
                againPlay();
            }
        } else {
            // getPlayerStatus simply returns the presenter's status, so both checks read the same
            // value.
            if (getPlayerStatus() != 1 && mPresenter.getPlayerStatus() != 5) {
                GLog.e(TAG, getWindowSerial() + "号窗口的可见状态：" + getUserVisibleHint() + "，回放停止播放");
                stopPlay();
                if (null != mOnPlayStatusChangeListener) {
                    mOnPlayStatusChangeListener.onPlayStatusChange(5);
                }
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Selects this window on finger down and returns false so the touch is not consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            setCurrentWindowItemSelected();
        }
        return false;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // A new surface restarts play only for a visible window whose status is not 1.
        if (getUserVisibleHint()) {
            if (mPresenter.getPlayerStatus() != 1) {
                againPlay();
            }
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Play is stopped only in statuses 2 and 3, the values the loading and success UIs report.
        if (mPresenter.getPlayerStatus() == 3
            || mPresenter.getPlayerStatus() == 2) {
            stopPlay();
        }
        callSurfaceCallback();
        // Returning true leaves releasing the surface texture to the TextureView itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    public void setOnErrorNotesShowListener(OnErrorNotesShowListener listener) {
        this.mOnErrorNotesShowListener = listener;
    }

    public void setPlayerViewOnClickListener(PlayerViewOnClickListener listener) {
        this.mListener = listener;
    }

    public void setOnShowQueryRecordInfo(OnShowQueryRecordInfoListener listener) {
        this.mShowListener = listener;
    }

    /**
     * 设置surface销毁回调监听器，传入null时清空
     *
     * @param listener 回调监听
     */
    public void setSurfaceCallback(OnSurfaceViewCallback listener) {
        // Passing null clears every registered callback. Non-null listeners are appended,
        // duplicates included, and all of them are called in order.
        if (null == listener && null != mSurfaceCallbackList) {
            mSurfaceCallbackList.clear();
            mSurfaceCallbackList = null;
            return;
        }
        if (null == mSurfaceCallbackList) mSurfaceCallbackList = new ArrayList<>();
        if (null != listener) {
            mSurfaceCallbackList.add(listener);
        }
    }

    /**
     * 通知所有surface销毁回调
     */
    private void callSurfaceCallback() {
        if (null == mSurfaceCallbackList || mSurfaceCallbackList.isEmpty()) {
            return;
        }
        // Null entries are skipped rather than ending the loop.
        for (OnSurfaceViewCallback callBack : mSurfaceCallbackList) {
            if (null == callBack) continue;
            callBack.surfaceDestroyed();
        }
    }

    public void setOnPlayStatusChangeListener(OnPlayStatusChangeListener listener) {
        this.mOnPlayStatusChangeListener = listener;
    }

    public void setOnPlaySuccessCaptureListener(OnPlaySuccessCaptureListener listener) {
        this.mOnPlaySuccessCaptureListener = listener;
    }

    /**
     * 错误描述界面显示回调
     */
    public interface OnErrorNotesShowListener {
        /**
         * Receives true when the help button opens the error notes and false when the notes
         * fragment goes back.
         */
        void onErrorNotesShow(boolean isShow);
    }

    /**
     * 添加视图按钮点击回调
     */
    public interface PlayerViewOnClickListener {
        void onAddChannelClick(View v);
    }

    /**
     * 查询录像段的回调
     */
    public interface OnShowQueryRecordInfoListener {
        /**
         * Exactly one of the two arguments is non-null, depending on whether the query condition
         * or the record info changed.
         */
        void showQueryRecordInfo(@Nullable RecordQueryCondition recordParam, @Nullable RecordParam recordSegment);

        void seekPlaybackSuccess();
    }

    /**
     * surface销毁的对外回调
     */
    public interface OnSurfaceViewCallback {
        /**
         * Called when the surface is destroyed and also after play fails or ends.
         */
        void surfaceDestroyed();
    }

    public interface OnPlayStatusChangeListener {
        /**
         * Receives the statuses the show methods report, from 1 to 4, and 5 when the window is
         * hidden while playing.
         */
        void onPlayStatusChange(@PlayerStatus int playStatus);
    }

    public interface OnPlaySuccessCaptureListener {
        /**
         * Called with a non-empty thumbnail map after a capture on play success.
         */
        void onPlaySuccessCapture(HashMap<String, String> windowThumbnail);
    }
}
