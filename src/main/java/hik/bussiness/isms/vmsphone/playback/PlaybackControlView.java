/*
 * Binds playback controls (capture, record, date and storage pickers, window-mode buttons, a time
 * bar and a recent-resource list) to one PlaybackWindowView at a time, chosen through
 * setCurrentItemView, which must run before most other methods because they read mCurPlayerView.
 * Time-bar drags and picks become seeks on that window, clamped to the loaded record segments.
 * While the window is in status 3 an ISMSTimer repeatedly runs mGetOSDTimeTask to move the time
 * bar to the window's OSD time. A seek flag pauses that polling until the window reports the seek
 * finished. Any action that changes playback while recording first goes through
 * showStopRecordDialog, which asks the user and stops recording before continuing.
 */
package hik.bussiness.isms.vmsphone.playback;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cf.androidpickerlibrary.PositionPicker;
import com.cf.androidpickerlibrary.wheelview.WheelView;
import com.altelor.GLog;

import hik.bussiness.isms.vmsphone.ISMSTimer;
import hik.bussiness.isms.vmsphone.R;
import hik.bussiness.isms.vmsphone.VMSInfoCache;
import hik.bussiness.isms.vmsphone.resource.recent.RecentListView;
import hik.bussiness.isms.elsphone.widgets.TimeBarView;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroup;
import hik.bussiness.isms.vmsphone.widget.window.WindowGroupAdapter;
import hik.bussiness.isms.vmsphone.widget.window.WindowItemView;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordQueryCondition;
import hik.common.isms.vmslogic.data.bean.RecordSegment;
import hik.common.isms.vmslogic.data.bean.ResourceBean;
import hik.hui.dialog.HuiModalDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 【功能描述】 回放操作View
 *
 */
public class PlaybackControlView extends RelativeLayout implements View.OnClickListener {

    private Button mCaptureButton;
    private Button mEditingButton;
    private TimeBarView mTimeBar;
    private TextView mStorageText;
    private TextView mDateButton;
    private WindowGroupAdapter mWindowHelper;
    /**
     * Shared cursor time for the time bar; it is mutated in place by OSD polling, resetTimeBar and
     * updateTimeBarRecordSegment rather than replaced.
     */
    private Date mMiddleLineDate = new Date();
    private Button mModelOneButton;
    private Button mModelFourButton;
    /**
     * True from the first time-bar move in status 3 until the seek ends, is cancelled or the
     * buttons are reset; while true, OSD polling skips its update so the bar is not pulled back
     * under the user's finger.
     */
    private boolean mDoSeeking = false;

    private View mRecentView;
    private RecentListView mRecentListView;
    private ScrollView mScrollView;
    /**
     * Segments of the last non-empty record query; onTimePickedCallback takes seek bounds from its
     * first begin time and last end time.
     */
    private LinkedList<RecordSegment> mSegmentList;
    /**
     * Read once from XML attributes in the constructor; initView depends on both flags, so they
     * are set before it runs.
     */
    private final boolean mHideResource;
    private final boolean mHideSwitchScreen;
    private LinearLayout mReloadLayout;
    private OnPlaybackControlListener mOnControlListener;
    private PlaybackWindowView mCurPlayerView;

    private ISMSTimer mTimerUtil;

    private final Runnable mGetOSDTimeTask = new Runnable() {

        @Override
        public void run() {
            // Skipping here leaves the timer unscheduled until resumeUpdateTimeRunnable or another
            // start restarts it.
            if(mDoSeeking) {
                return;
            }
            long osdTime = mCurPlayerView.getSystemTime();
            // A negative OSD time is treated as unavailable, so the bar keeps its last position,
            // but polling still reschedules below.
            if (osdTime > -1) {
                mMiddleLineDate.setTime(osdTime);
                mTimeBar.setCurrentTime(osdTime);
            }
            mTimerUtil.updateTime(600);
        }
    };

    private Runnable mResumeUpdateTimeRunnable = new Runnable() {

        @Override
        public void run() {
            // Pausing before resuming restarts the timer from a known state whether or not it was
            // already running.
            mTimerUtil.pauseUpdateTime();
            mTimerUtil.resumeUpdateTime();
        }
    };
    /**
     * Time-bar gestures: moves pause OSD polling and mark a seek, a final pick confirms the
     * stop-record prompt and seeks, and every event is forwarded to mOnControlListener.
     */
    TimeBarView.TimePickedCallBack mPickedCallBack = new TimeBarView.TimePickedCallBack() {

        @SuppressLint("CheckResult")
        @Override
        public void onTimePickedCallback(long currentTime) {
            if (mOnControlListener != null) {
                mOnControlListener.onTimeBarDrag(false, currentTime);
            }

            // The drag is still reported to the listener above, but seeking happens only in status
            // 3.
            if (mCurPlayerView.getPlayerStatus() != 3) {
                return;
            }

            // 停止录像提示
            showStopRecordDialog().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isContinue) throws Exception {
                    // On cancel the timer resumes at once; no seek was started, so there is
                    // nothing to wait for.
                    if (!isContinue) {
                        mDoSeeking = false;
                        mTimerUtil.resumeUpdateTime();
                        return;
                    }

                    // Bounds example: segments from 08:00 to 18:00; a pick at 07:30 is clamped to
                    // 08:00 and seeks there, while a pick at 18:00 or later shows a no-record
                    // toast and resumes polling after the delay.
                    if (mSegmentList == null || mSegmentList.size() == 0) {
                        return;
                    }

                    long startTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mSegmentList.getFirst().getBeginTime());
                    long stopTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mSegmentList.getLast().getEndTime());
                    long curTime = currentTime;
                    if (curTime < startTime) {
                        curTime = startTime;
                    } else if (curTime >= stopTime) {
                        ToastUtils.showShort(getContext().getString(R.string.vmsphone_no_have_record));
                        mDoSeeking = false;
                        resumeUpdateTime();
                        return;
                    }
                    // mDoSeeking stays true after this until the window calls seekPlaybackSuccess,
                    // which clears it and restarts polling.
                    mTimeBar.setSelectTime(curTime);
                    mCurPlayerView.seekPlayback(curTime);
                }
            });
        }

        @Override
        public void onMoveTimeCallback(long currentTime) {
            // Only the first effect matters: repeated move callbacks keep the flag set and the
            // timer paused.
            if (mCurPlayerView.getPlayerStatus() == 3) {
                mDoSeeking = true;
                mTimerUtil.pauseUpdateTime();
            }
            if (mOnControlListener != null) {
                mOnControlListener.onTimeBarDrag(true, currentTime);
            }
        }

        @Override
        public void onMinScale() {
        }

        @Override
        public void onMaxScale() {
        }

        @Override
        public void onBarMoving(long currentTime) {
            if (mOnControlListener != null) {
                mOnControlListener.onTimeBarCurrentTime(currentTime);
            }
        }
    };

    public PlaybackControlView(Context context) {
        this(context, null);
    }

    public PlaybackControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both flags default to false, so without the attributes every resource and switch view
        // stays visible.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.isms_playback_control_view);
        mHideResource = typedArray.getBoolean(R.styleable.isms_playback_control_view_hide_resource, false);
        mHideSwitchScreen = typedArray.getBoolean(R.styleable.isms_playback_control_view_hide_screen_switch, false);
        typedArray.recycle();
        initView();
    }

    private void initView() {
        // Inflates the layout with this view as parent, so every findViewById below searches this
        // control's own children.
        inflate(getContext(), R.layout.vmsphone_layout_multi_playback_control_content, this);

        mScrollView = findViewById(R.id.playback_scroll_view);

        mTimeBar = (TimeBarView) findViewById(R.id.player_time_bar);
        mCaptureButton = (Button) findViewById(R.id.player_action_capture_button);
        mEditingButton = (Button) findViewById(R.id.player_action_editing_button);
        mModelOneButton = (Button) findViewById(R.id.player_action_model_one_button);
        mModelFourButton = (Button) findViewById(R.id.player_action_model_four_button);

        if (mHideSwitchScreen) {
            mModelOneButton.setVisibility(GONE);
            mModelFourButton.setVisibility(GONE);
        }

        mRecentView = findViewById(R.id.recent_view);
        mRecentListView = findViewById(R.id.isms_video_recent_list_view);

        View collectView = findViewById(R.id.isms_video_collect_layout);
        collectView.setOnClickListener(this);
        View resourceView = findViewById(R.id.isms_video_organization_layout);
        resourceView.setOnClickListener(this);

        // Besides hiding the views, the recent list is told not to load data, so hiding avoids its
        // fetch as well.
        if (mHideResource) {
            mRecentView.setVisibility(GONE);
            mRecentListView.setLoadData(false);
            collectView.setVisibility(GONE);
            resourceView.setVisibility(GONE);
        }

        mReloadLayout = (LinearLayout) findViewById(R.id.reload_layout);
        mDateButton = (TextView) findViewById(R.id.date_button);
        mStorageText = (TextView) findViewById(R.id.storage_text);

        mCaptureButton.setOnClickListener(this);
        mEditingButton.setOnClickListener(this);
        mModelOneButton.setOnClickListener(this);
        mModelFourButton.setOnClickListener(this);
        mStorageText.setOnClickListener(this);
        mDateButton.setOnClickListener(this);

        // The bar starts at the current device time until a window's record info or query
        // condition moves it.
        mTimeBar.setCurrentTime(Calendar.getInstance().getTimeInMillis());
        mTimeBar.setTimeBarCallback(mPickedCallBack);

        mDateButton.setText(R.string.vmsphone_record_date);
        // The timer is bound to this view; onDetachedFromWindow replaces it, so no other object
        // should hold this instance.
        mTimerUtil = new ISMSTimer(this);
        mRecentListView.setResourceType("playback");
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Capture and editing also accept the landscape button ids, so one listener serves both
        // layouts if those buttons are wired to it.
        if (viewId == R.id.player_action_capture_button || viewId == R.id.land_action_capture_button) {
            handleCaptureAction();
        } else if (viewId == R.id.player_action_editing_button || viewId == R.id.land_action_editing_button) {
            handleRecordAction();
        } else if (viewId == R.id.date_button) {
            showCalendarDialog();
        } else if (viewId == R.id.storage_text) {
            showStoragePicker();
        } else if (viewId == R.id.isms_video_collect_layout) {
            if (mOnControlListener != null) {
                mOnControlListener.onViewClick(v);
            }
        } else if (viewId == R.id.isms_video_organization_layout) {
            if (mOnControlListener != null) {
                mOnControlListener.onViewClick(v);
            }
        } else if (viewId == R.id.player_action_model_one_button) {
            // The one-button selects mode 1 and the four-button selects mode 2; showSwitchButton
            // shows whichever leads to the other mode.
            switchWindowMode(1);
        } else if (viewId == R.id.player_action_model_four_button) {
            switchWindowMode(2);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-run on attach and on configuration change so visibility matches the current
        // orientation.
        layoutControlView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both runnables use mTimerUtil, so they are removed before it is stopped and replaced.
        removeCallbacks(mGetOSDTimeTask);
        removeCallbacks(mResumeUpdateTimeRunnable);
        mTimerUtil.stopTime();
        // A fresh timer lets a later reattach and setCurrentItemView start polling again after the
        // old one was stopped.
        mTimerUtil = new ISMSTimer(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutControlView();
    }

    private void resumeUpdateTime() {
        // Delays the restart of OSD polling by 1500 ms after a seek ends or is abandoned; a
        // pending post is removed on detach.
        postDelayed(mResumeUpdateTimeRunnable, 1500);
    }

    public void setWindowGroupHelper(@NonNull WindowGroup windowGroup) {
        mWindowHelper = windowGroup.getWindowGroupAdapter();
    }

    /**
     * 设置当前操作的播放View
     *
     * @param curPlayerView 操作画面
     */
    public void setCurrentItemView(WindowItemView curPlayerView) {
        // The cast throws if the window is not a PlaybackWindowView. Button state is refreshed
        // first, then the time bar and labels are filled from the window's record data, or cleared
        // when its status is 1.
        mCurPlayerView = (PlaybackWindowView) curPlayerView;

        setAllActionButtonStatus(); // 设置所有按钮状态

        if (mCurPlayerView.getPlayerStatus() != 1) {
            // 播放状态
            updateTimeBarRecordSegment();
            setRecordQueryCondition();
        } else {
            // 未播放状态，清空时间轴
            resetTimeBar();
            resetRecordQueryCondition();
        }

        // Replaces any previous listeners on the window. When query results arrive, labels and
        // segments refresh and OSD polling starts only if record info came back.
        mCurPlayerView.setOnShowQueryRecordInfo(new PlaybackWindowView.OnShowQueryRecordInfoListener() {
            @Override
            public void showQueryRecordInfo(@Nullable RecordQueryCondition condition, @Nullable RecordParam recordParam) {
                setRecordQueryCondition();
                updateTimeBarRecordSegment();
                if (recordParam != null) {
                    mTimerUtil.startTime(mGetOSDTimeTask);
                }
            }

            @Override
            public void seekPlaybackSuccess() {
                mDoSeeking = false;
                resumeUpdateTime();
            }
        });
        mCurPlayerView.setSurfaceCallback(new PlaybackWindowView.OnSurfaceViewCallback() {
            @Override
            public void surfaceDestroyed() {
                resetAllActionButtonStatus();
            }
        });
    }

    /**
     * 清空所有控件状态
     */
    public void resetAllControlViewStatus() {
        // The resource index is removed before the bar is reset, and the timer stopped last, so no
        // polling task moves the freshly reset bar.
        mTimeBar.removeResourceIndexCode();
        resetAllActionButtonStatus();
        resetTimeBar();
        resetRecordQueryCondition();
        mTimerUtil.stopTime();
    }

    /**
     * 获取最近浏览
     */
    public void getRecentResource() {
        mRecentListView.getRecentResource(false);
    }

    /**
     * 更新最近浏览画面播放状态
     *
     * @param playWins              获取已播放画面信息
     * @param shouldReloadResource  是否重新加载资源
     */
    public void updateRecentViewedPlayStatus(HashMap<String, PlaybackWindowView> playWins, boolean shouldReloadResource) {
        mRecentListView.updateRecentViewedPlayStatus(playWins, shouldReloadResource);
    }

    /**
     * 更新预览画面截图
     *
     * @param capturePicPaths 截图路径
     */
    public void updateRecentViewImage(HashMap<String, String> capturePicPaths) {
        mRecentListView.updateRecentViewImage(capturePicPaths);
    }

    /**
     * 改变视频源监听
     *
     * @param onResourceChangeListener 视频源改变监听
     */
    public void setOnResourceChangeListener(RecentListView.OnResourceChangeListener onResourceChangeListener) {
        mRecentListView.setOnResourceChangeListener(onResourceChangeListener);
    }

    /**
     * 设置最近浏览可见与否
     *
     * @param visibility 是否可见
     */
    public void setRecentViewVisibility(int visibility) {
        mRecentView.setVisibility(visibility);
    }

    /**
     * 播放动画
     *
     * @param playWins      获取已播放画面信息
     * @param currResBean   当前播放的资源信息
     */
    public void updateRecentViewLoading(HashMap<String, PlaybackWindowView> playWins, ResourceBean currResBean) {
        mRecentListView.updateRecentViewLoading(playWins, currResBean);
    }

    /**
     * In status 3, capture, editing, date and storage are enabled only when not paused, and the
     * editing button's selection mirrors recording. Polling starts if stopped, and a pending seek
     * is abandoned with a delayed timer restart. Any other status disables the buttons and stops
     * the timer.
     */
    public void setAllActionButtonStatus() {
        if(mCurPlayerView.getPlayerStatus() == 3) {
            // 播放状态下，按钮可用
            mEditingButton.setSelected(mCurPlayerView.isRecording()); // 录像按钮状态
            mCaptureButton.setEnabled(!mCurPlayerView.isPause()); // 抓拍按钮
            mEditingButton.setEnabled(!mCurPlayerView.isPause()); // 剪辑按钮
            mDateButton.setEnabled(!mCurPlayerView.isPause());
            mStorageText.setEnabled(!mCurPlayerView.isPause());

            if (mTimerUtil.isStop()) {
                mTimerUtil.startTime(mGetOSDTimeTask);
            }

            if (mDoSeeking) {
                mDoSeeking = false;
                resumeUpdateTime();
            }
        } else {
            resetAllActionButtonStatus();
            mTimerUtil.stopTime();
        }
    }

    /**
     * 初始化播放按钮状态（未播放状态）
     */
    private void resetAllActionButtonStatus() {
        mCaptureButton.setEnabled(false);
        mEditingButton.setEnabled(false);
        mCaptureButton.setSelected(false);
        mEditingButton.setSelected(false);

        // Date and storage stay usable only in status 5, or in status 4 with an error code other
        // than 63963155. Example: status 4 with code 63963155 disables them, status 4 with another
        // code enables them, and status 3 disables them.
        if (mCurPlayerView.getPlayerStatus() != 5
                && (mCurPlayerView.getPlayerStatus() != 4 || mCurPlayerView.getErrorCode() == 63963155)) {
            mDateButton.setEnabled(false);
            mStorageText.setEnabled(false);
        } else {
            mDateButton.setEnabled(true);
            mStorageText.setEnabled(true);
        }
        // Clearing the flag here means a seek in progress no longer blocks polling once the
        // buttons are reset.
        mDoSeeking = false;
    }

    /**
     * 重置时间轴
     */
    private void resetTimeBar() {
        // Without a query condition the cursor falls back to HikTimeUtils' default start calendar.
        RecordQueryCondition queryCondition = mCurPlayerView.getRecordQueryCondition();
        if (queryCondition != null) {
            Calendar calendar = queryCondition.getCurrCalendar();
            mMiddleLineDate.setTime(calendar.getTimeInMillis()); // 记录当前日期
        } else {
            mMiddleLineDate.setTime(HikTimeUtils.getDefaultStartCalendar().getTimeInMillis());
        }
        mTimeBar.reset(mMiddleLineDate); // 设置时间轴年月日时分秒
    }

    /**
     * 更新时间轴录像段
     */
    private void updateTimeBarRecordSegment() {
        // The index code is set even when no record info exists, so the bar stays tied to the
        // current resource.
        updateTimeBarResourceIndex();

        RecordParam recordParam = mCurPlayerView.getRecordInfo();
        if (recordParam == null) {
            resetTimeBar();
            return;
        }

        LinkedList<RecordSegment> list = recordParam.getSegmentList();
        if (list == null || list.isEmpty()) {
            resetTimeBar();
        } else {
            // Only a non-empty list replaces mSegmentList; the seek bounds come from the list held
            // here.
            mSegmentList = list;
            mTimeBar.addFileInfoList(list);
            // In status 3 the OSD polling drives the cursor; otherwise the cursor jumps to the
            // first segment's begin time.
            if (mCurPlayerView.getPlayerStatus() != 3) {
                mMiddleLineDate.setTime(HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(list.getFirst().getBeginTime()));
                mTimeBar.setCurrentTime(mMiddleLineDate.getTime());
            }
        }
    }

    /**
     * 更新时间轴资源录像索引
     */
    private void updateTimeBarResourceIndex() {
        ResourceBean resourceBean = mCurPlayerView.getResourceBean();
        if (resourceBean != null) {
            mTimeBar.setResourceIndexCode(resourceBean.getIndexCode());
        }
    }


    /**
     * 根据查询条件，相应填充显示
     */
    private void setRecordQueryCondition() {
        RecordQueryCondition queryCondition = mCurPlayerView.getRecordQueryCondition();
        if (queryCondition == null) {
            mDateButton.setText(R.string.vmsphone_record_date);
            mStorageText.setText(R.string.vmsphone_storage_position);
        } else {
            // Shows the query's day via getDateTimeStr and its record position via
            // getRecordPosName.
            mDateButton.setText(getDateTimeStr(queryCondition.getCurrCalendar().getTime()));
            mStorageText.setText(getRecordPosName(queryCondition.getRecordPos()));
        }
    }

    private void resetRecordQueryCondition() {
        mDateButton.setText(R.string.vmsphone_record_date);
        mStorageText.setText(R.string.vmsphone_storage_position);
    }

    /**
     * 抓拍
     */
    private void handleCaptureAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        mCurPlayerView.executeCapture();
    }

    /**
     * 录像
     */
    private void handleRecordAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        mCurPlayerView.executeRecord();
        // Selection is read back after executing, so the button shows the window's actual
        // recording state rather than a toggled guess.
        mEditingButton.setSelected(mCurPlayerView.isRecording()); // 录像按钮状态
    }

    /**
     * 电子放大
     */
    private void handleZoomAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        // Zoom is refused with a toast when VMSInfoCache reports decode mode.
        if (VMSInfoCache.getIns().isDecode()) {
            ToastUtils.showShort(R.string.vmsphone_decode_not_support);
            return;
        }

        mCurPlayerView.executeZoom();
        // Zooming in a multi-window layout forces mode 1, and scrolling between windows is allowed
        // only while not zoomed.
        if (mCurPlayerView.isZoom()
                && mWindowHelper != null
                && mWindowHelper.getWindowMode() != 1) {
            mWindowHelper.setWindowMode(1);
        }
        if (mWindowHelper != null) {
            mWindowHelper.setIsAllowScroller(!mCurPlayerView.isZoom());
        }
    }

    /**
     * 暂停和恢复
     */
    @SuppressLint("CheckResult")
    private void handlePauseAction() {
        if (mCurPlayerView.getPlayerStatus() != 3) {
            return;
        }

        showStopRecordDialog().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isContinue) throws Exception {
                if (!isContinue) {
                    return;
                }

                // Runs only after the stop-record prompt passes; resuming re-enables capture and
                // editing and clears the editing selection, while pausing disables both.
                mCurPlayerView.executePauseOrResume();
                if (mCurPlayerView.isPause()) {
                    mCaptureButton.setEnabled(false);
                    mEditingButton.setEnabled(false);
                } else {
                    mCaptureButton.setEnabled(true);
                    mEditingButton.setEnabled(true);
                    mEditingButton.setSelected(false);
                }
            }
        });
    }

    /**
     * 代码切屏
     *
     * @param winMode 窗口模式
     */
    public void switchWindowMode(int winMode) {
        // Does nothing until setWindowGroupHelper has supplied an adapter.
        if (mWindowHelper != null) {
            mWindowHelper.setWindowMode(winMode);
        }
    }

    /**
     * 显示切换按钮
     *
     * @param winMode 窗口模式
     */
    public void showSwitchButton(int winMode) {
        // Mode values other than 1 and 2 leave both buttons unchanged.
        switch (winMode) {
            case 1:
                mModelOneButton.setVisibility(GONE);
                mModelFourButton.setVisibility(VISIBLE);
                break;
            case 2:
                mModelOneButton.setVisibility(VISIBLE);
                mModelFourButton.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 显示日历
     */
    private void showCalendarDialog() {
        if (mCurPlayerView.getPlayerStatus() == 1) {
            // 未播放状态
            return;
        }

        final RecordQueryCondition queryCondition = mCurPlayerView.getRecordQueryCondition();
        if (queryCondition == null) {
            // 未查询录像信息
            return;
        }

        // Picking a day re-queries from that calendar time to HikTimeUtils.getDayEndTime of it,
        // keeping the current record position, after the stop-record prompt.
        TimePickBottomDialog bottomDialog = new TimePickBottomDialog(getContext(), queryCondition);
        if (bottomDialog.isShowing()) {
            return;
        }
        bottomDialog.show();
        bottomDialog.setOnButtonClickListener(new TimePickBottomDialog.OnButtonClickListener() {

            // 停止录像提示
            @SuppressLint("CheckResult")
            @Override
            public void onDoneClick(final Calendar calendar) {
                showStopRecordDialog().subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isContinue) throws Exception {
                        if (!isContinue) {
                            return;
                        }
                        String dateStr = getDateTimeStr(calendar.getTime());
                        GLog.d("PlaybackControlView", "Selected date :" + dateStr);
                        mDateButton.setText(dateStr);
                        // The resource index is removed before the new query so the old segments'
                        // index is not kept while the window reloads.
                        mTimeBar.removeResourceIndexCode();
                        mCurPlayerView.setQueryConditionAndPlay(queryCondition.getRecordPos() + "",
                                calendar.getTimeInMillis(),
                                HikTimeUtils.getDayEndTime(calendar.getTimeInMillis()),
                                null);
                        // 按钮状态
                        resetAllActionButtonStatus();
                    }
                });
            }
        });
    }

    private void showStoragePicker() {
        if (mCurPlayerView.getPlayerStatus() == 1) {
            // 未播放状态
            return;
        }

        final RecordQueryCondition queryCondition = mCurPlayerView.getRecordQueryCondition();
        if (queryCondition == null) {
            // 未查询录像信息
            return;
        }

        final List<String> recLocation = new ArrayList<>(3);
        final List<Integer> recPos = new ArrayList<>(3);
        // Builds two parallel lists, display names and numeric positions, in the condition's
        // order; a non-numeric entry makes Integer.valueOf throw. Example: entries "0" and "1"
        // with record position 1 give names center and device and a selected index of 1.
        for (String pos : queryCondition.getRecLocation()) {
            int location = Integer.valueOf(pos);
            recLocation.add(getRecordPosName(location));
            recPos.add(Integer.valueOf(pos));
        }
        // Matching by name returns the first entry with that name; positions other than 1 and 6
        // share the center name, and a name not in the list yields -1.
        int curPos = recLocation.indexOf(getRecordPosName(queryCondition.getRecordPos()));
        PositionPicker positionPicker = new PositionPicker(getContext());
        positionPicker.setData(recLocation);
        positionPicker.setShowPosition(curPos);

        positionPicker.setContentBackground(getContext().getResources().getColor(R.color.isms_skin_common_bg));
        WheelView wheelView = positionPicker.getPositionWheel();
        if (wheelView != null) {
            wheelView.setDividerColor(getContext().getResources().getColor(R.color.hui_neutral_12));
            wheelView.setTextColorCenter(getContext().getResources().getColor(R.color.hui_neutral_70));
            wheelView.setTextColorOut(getContext().getResources().getColor(R.color.hui_neutral_40));
        }

        positionPicker.setPositionListener(new PositionPicker.OnPositionListener() {

            // 停止录像提示
            @SuppressLint("CheckResult")
            @Override
            public void onPositionListener(final int position) {
                showStopRecordDialog().subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isContinue) throws Exception {
                        if (!isContinue) {
                            return;
                        }
                        mStorageText.setText(recLocation.get(position));
                        // Keeps the query's current day, from its calendar time to that day's end,
                        // and changes only the record position.
                        long startTime = queryCondition.getCurrCalendar().getTimeInMillis();
                        mTimeBar.removeResourceIndexCode();
                        mCurPlayerView.setQueryConditionAndPlay(recPos.get(position) + "", startTime,
                                HikTimeUtils.getDayEndTime(startTime), null);
                        resetAllActionButtonStatus(); // 按钮状态
                    }
                });
            }
        });
        positionPicker.show();
    }

    /**
     * 显示停止录像提示
     *
     * @return true-继续操作；false-取消操作
     */
    private Single<Boolean> showStopRecordDialog() {
        // Each subscription runs the check anew and emits once: true immediately when not
        // recording, otherwise after the user taps a button in a dialog that cannot be dismissed
        // by back or outside touch.
        return Single.create(new SingleOnSubscribe<Boolean>() {

            @Override
            public void subscribe(final SingleEmitter<Boolean> e) throws Exception {
                if (!mCurPlayerView.isRecording()) {
                    // 未录像状态
                    e.onSuccess(true);
                    return;
                }

                // 停止录像提示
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
                        e.onSuccess(false);
                    }
                }, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 停止录像
                        handleRecordAction();
                        huiModalDialog.dismiss();
                        if (mOnControlListener != null) {
                            // The listener receives the continue button view, the same callback
                            // used for the collect and organization layouts.
                            mOnControlListener.onViewClick(v);
                        }
                        e.onSuccess(true);
                    }
                });
            }
        });
    }

    /**
     * 布局控件（横竖屏）
     */
    private void layoutControlView() {
        // Portrait shows the scroll, reload and time-bar areas and refreshes buttons and switch
        // buttons; landscape keeps only the time bar.
        if (ScreenUtils.isPortrait()) {
            mScrollView.setVisibility(VISIBLE);
            mReloadLayout.setVisibility(VISIBLE);
            mTimeBar.setVisibility(VISIBLE);

            setAllActionButtonStatus();
            if (mWindowHelper != null && !mHideSwitchScreen) {
                showSwitchButton(mWindowHelper.getWindowMode());
            }
        } else if (ScreenUtils.isLandscape()) {
            mTimeBar.setVisibility(VISIBLE);
            mReloadLayout.setVisibility(GONE);
            mScrollView.setVisibility(GONE);
        }
    }

    /**
     * 获取录像类型名称
     *
     * @param recPos 录像类型编号
     * @return 录像类型名称
     */
    private String getRecordPosName(int recPos) {
        String name;
        // Positions 0 and any unlisted value map to the center name, 1 to device and 6 to cloud.
        switch (recPos) {
            case 0:
                name = ISMSUtils.getString(R.string.vmsphone_record_type_center);
                break;
            case 1:
                name = ISMSUtils.getString(R.string.vmsphone_record_type_device);
                break;
            case 6:
                name = ISMSUtils.getString(R.string.vmsphone_record_type_cloud);
                break;
            default:
                name = ISMSUtils.getString(R.string.vmsphone_record_type_center);
        }

        return name;
    }

    /**
     * 获取日期字符串
     *
     * @param date 日期
     * @return 日期字符串
     */
    private String getDateTimeStr(Date date) {
        // A null date gives an empty label instead of reaching the formatter.
        if (date == null) {
            return "";
        }
        return HikTimeUtils.date2yyyyMMdd(date);
    }

    void setOnPlaybackControlListener(OnPlaybackControlListener onEntryListener) {
        mOnControlListener = onEntryListener;
    }

    /**
     * 监听器
     */
    interface OnPlaybackControlListener {
        void onTimeBarDrag(boolean isMove, long time);

        void onTimeBarCurrentTime(long currentTime);

        void onViewClick(View ui);
    }
}
