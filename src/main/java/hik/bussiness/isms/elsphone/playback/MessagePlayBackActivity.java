/*
 * Plays recorded video for a list of linkage sources, one page per source in a view pager, around
 * an event's start and end time. onCreate reads the list, start index and time strings from the
 * intent and parses them, and onAttachedToWindow selects the first page. Each selection goes
 * through onPageSelected, which stops the old window and calls startPlay to wire the new window's
 * callbacks. Surface success enables the buttons and starts a 300 ms polling loop that moves the
 * time bar and OSD text. Record-parameter callbacks fill the time bar segments, and the shared
 * mDoSeeking flag pauses the UI updates while the user drags the bar. Pause and seek go through
 * showStopRecordDialog, which asks before stopping an active recording.
 */
package hik.bussiness.isms.elsphone.playback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ToastUtils;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.LinkageValue;
import hik.bussiness.isms.elsphone.utils.MyUtils;
import hik.bussiness.isms.elsphone.widgets.TimeBarView;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.utils.ISMSUtils;
import hik.common.isms.basic.widget.HackyViewPager;
import hik.common.isms.corewrapper.utils.HikTimeUtils;
import hik.common.isms.vmslogic.data.bean.RecordParam;
import hik.common.isms.vmslogic.data.bean.RecordSegment;
import hik.common.isms.vmslogic.player.OnRecordParamListener;
import hik.hui.dialog.HuiModalDialog;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 活动回放详情的处理类。
 */
public class MessagePlayBackActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessagePlayBackActivity";

    /**
     * 播放控制栏布局.
     */
    private RelativeLayout mVideoToolLayout;

    /**
     * 顶部工具条.
     */
    private RelativeLayout mPlaybackTopLayout;

    /**
     * 显示OSD上的时间的文本框.
     */
    private TextView mOSDTime;

    /**
     * 时间条,可方便的获取中间时刻的时间,及手动设置时间.
     */
    private TimeBarView mTimeBar;

    /**
     * Capture button; disabled until the window's surface success callback fires, and disabled
     * again while playback is paused.
     */
    private ImageButton mCaptureButton;

    /**
     * 录像按钮.
     */
    private ImageButton mRecordButton;

    /**
     * 暂停按钮按钮.
     */
    private ImageButton mPauseButton;

    /**
     * Shows the page position and camera name for the current page, set in startPlay.
     */
    private TextView mPagerIndexNameText;

    /**
     * 时间条中间时间游标的值.
     */
    private Date mMiddleLineDate = new Date();

    /**
     * 开始播放的时间.
     */
    private long mStartTime = System.currentTimeMillis();

    /**
     * 是否正在滑动.
     * <p>
     * 当正在滑动时, 不去从回放库中获取时间更新UI
     */
    private boolean mDoSeeking = false;

    /**
     * Activity正在显示的回放窗口.
     */
    private MessagePlayBackView mWindowView;

    /**
     * 回放开始播放的时间.
     */
    private String mStartTimeStr;

    /**
     * 回放结束播放的时间.
     */
    private String mEndTimeStr;

    /**
     * The End time to playback.
     * <p>
     * The value is from #mEndTimeStr
     */
    private long mEndTime;

    /**
     * 显示ViewPager的View.
     */
    private HackyViewPager mViewPager;

    /**
     * One playback view per entry in mValueList, in the same order, so a pager position indexes
     * both lists.
     */
    private List<MessagePlayBackView> mViews;

    /**
     * viewpager开始加载位置.
     */
    private int mCurrentIndex;

    /**
     * 联动源列表数据.
     */
    private List<LinkageValue> mValueList;

    /**
     * Count of linkage entries, 0 when the intent carries no list; used as the total in the page
     * label.
     */
    private int mSize;

    /**
     * 原始录像片段列表.
     * <p>
     * 当前选中的窗口获取到录像片段列表后,会存储在此处,拖动时间条时校正时间范围用
     */
    private LinkedList<RecordSegment> mSegmentList;

    /**
     * 回放OSD时间更新任务.
     */
    private final Runnable mGetOSDTimeTask = new Runnable() {
        @Override
        public void run() {

            // While dragging, only the UI update is skipped; the task still reposts itself at the
            // end.
            if (!mDoSeeking) {
                // 当正在滑动进度条时, 不从播放库中获取时间, 以免干扰用户
                long osdTime = mWindowView.getSystemTime();
                // A negative time from the window is ignored, so the bar and OSD keep their last
                // values.
                if (osdTime > -1) {
                    mTimeBar.setCurrentTime(osdTime);
                    mMiddleLineDate.setTime(osdTime);

                    String startTimeStr = HikTimeUtils.longTime2HHmmss(osdTime);
                    mOSDTime.setText(startTimeStr);
                }
            }
            // Reposting keeps the loop running every 300 ms; only cancelUpdateTime removes it.
            startUpdateTime();
        }
    };

    /**
     * 时间条滑动事件回调.
     */
    TimeBarView.TimePickedCallBack mPickedCallBack = new TimeBarView.TimePickedCallBack() {

        /***
         * 滑动到最小刻度.
         */
        @Override
        public void onMinScale() {
            //DO Nothing
        }

        /**
         * pick 时间后回调该方法.
         */
        @SuppressLint("CheckResult")
        @Override
        public void onTimePickedCallback(long currentTime) {

            // A pick is acted on only under player status 3 and once segments have arrived;
            // otherwise it is dropped, and mDoSeeking keeps its value.
            if (mWindowView.getPlayerStatus() != 3) {
                return;
            }

            if (mSegmentList == null || mSegmentList.size() == 0) {
                return;
            }

            // The Single emits true at once when nothing is recording; otherwise it waits for the
            // user's answer in the dialog.
            showStopRecordDialog().subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean isContinue) throws Exception {

                    // Declining keeps the recording and abandons the seek, so polling resumes and
                    // the bar returns to the played time on the next tick.
                    if (!isContinue) {
                        mDoSeeking = false;
                        startUpdateTime();
                        return;
                    }
                    // 如果点击位置不在数据范围内,校正一下
                    long startTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mSegmentList.getFirst().getBeginTime());
                    long stopTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mSegmentList.getLast().getEndTime());

                    // Clamping example: with segments from 10:00 to 10:30, a pick at 09:55 becomes
                    // 10:00 and is seeked. A pick at 10:30 or later is refused with a toast
                    // instead of being clamped.
                    long curTime = currentTime;
                    if (curTime < startTime) {
                        curTime = startTime;
                    } else if (curTime >= stopTime) {
                        mDoSeeking = false;

                        startUpdateTime();
                        ToastUtils.showShort(R.string.elsphone_event_no_have_record);
                        return;
                    }

                    // mDoSeeking stays true here; the seek success callback set in startPlay
                    // clears it and restarts polling.
                    mTimeBar.setSelectTime(curTime);
                    mWindowView.seekPlayback(curTime);
                }
            });
        }

        /**
         * 时间条滑动的时候回调改方法.
         */
        @Override
        public void onMoveTimeCallback(long milliseconds) {
            String startTimeStr = HikTimeUtils.longTime2HHmmss(milliseconds);
            mOSDTime.setText(startTimeStr);

            // Only under status 3 does dragging stop polling, so the loop cannot overwrite the OSD
            // text just set from the drag position.
            if (mWindowView.getPlayerStatus() == 3) {
                Log.e(TAG, "onMoveTimeCallback: cancelUpdateTime");
                mDoSeeking = true;
                cancelUpdateTime();
            }
        }

        @Override
        public void onBarMoving(long milliseconds) {
            //暂不使用
        }

        @Override
        public void onMaxScale() {
            //暂不使用
        }
    };

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            // do Nothing
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // do Nothing
        }

        // Each page change stops the previous window's playback and callbacks before starting the
        // new one, so one window plays and polls at a time.
        @Override
        public void onPageSelected(int position) {
            // 停止当前窗口的播放
            if (mWindowView != null) {
                // On the first selection mWindowView already holds the initial page's view from
                // initPlayBackViewPager, so that unstarted view is stopped too.
                stopPlayCurrentWindow();
            }
            mCurrentIndex = position;
            // mViews and mValueList share indexes, so position picks the view here and the linkage
            // entry in startPlay.
            mWindowView = mViews.get(position);

            startPlay(mWindowView, position);
        }
    };

    /**
     * 隐藏上下控制栏.
     */
    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            // The task does nothing when the bars were already hidden by the user.
            if (isVisible()) {
                hide();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyUtils.hideSystemUI(getWindow());

        // 设置布局文件
        setContentView(R.layout.elsphone_activity_detail_playback);
        if (getIntent() != null) {
            // Without the image_list extra, mValueList stays null, mViews is never built and
            // onAttachedToWindow starts nothing.
            mValueList = getIntent().getParcelableArrayListExtra("image_list");
            mCurrentIndex = getIntent().getIntExtra("image_current_index", 0);
            mStartTimeStr = getIntent().getStringExtra("happenTime");
            mEndTimeStr = getIntent().getStringExtra("endTime");
            mSize = mValueList != null ? mValueList.size() : 0;
        }
        //解析时间
        Date startDate = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(mStartTimeStr);
        // The start string is tried first with the plain date-time parser and, if that returns
        // null, with the T and zone parser.
        if (startDate != null) {
            mStartTime = startDate.getTime();
        } else {
            mStartTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mStartTimeStr);
        }

        // An empty end time is replaced by the current time, formatted and parsed back to
        // milliseconds.
        if (!TextUtils.isEmpty(mEndTimeStr)) {
            Date endDate = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(mEndTimeStr);
            if (endDate != null) {
                mEndTime = endDate.getTime();
            } else {
                mEndTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(mEndTimeStr);
            }
        } else {
            //结束时间为空，则结束时间是当前时间
            String currentTime = HikTimeUtils.getNowTime2yyyy_MM_dd_HHmmss();
            mEndTime = HikTimeUtils.yyyy_MM_dd_HHmmss2Date(currentTime).getTime();
        }

        // 初始化视图
        initView();
    }

    /**
     * 初始化组件.
     */
    private void initView() {
        mPlaybackTopLayout = findViewById(R.id.playback_top_layout);
        mViewPager = findViewById(R.id.message_detail_video_viewpager);

        mTimeBar = findViewById(R.id.message_detail_video_timebar);

        // 播放控制栏
        mVideoToolLayout = findViewById(R.id.message_detail_video_tool_layout);
        // 抓图
        mCaptureButton = findViewById(R.id.message_detail_video_capture_image);
        // 录像
        mRecordButton = findViewById(R.id.message_detail_video_record_image);
        // 暂停
        mPauseButton = findViewById(R.id.message_detail_video_pause_button);
        mPagerIndexNameText = findViewById(R.id.viewpager_index_name_text);
        mOSDTime = findViewById(R.id.osd_time_text);

        findViewById(R.id.message_image_back_button).setOnClickListener(this);
        mPauseButton.setOnClickListener(this);
        mCaptureButton.setOnClickListener(this);
        mRecordButton.setOnClickListener(this);
        initPlayBackViewPager();
        // The buttons stay disabled until a window's surface success callback enables them.
        mTimeBar.setTimeBarCallback(mPickedCallBack);
        //初始化时控制按钮不可点击处于不可点击状态
        mCaptureButton.setEnabled(false);
        mRecordButton.setEnabled(false);
        mPauseButton.setEnabled(false);
    }

    private void initPlayBackViewPager() {
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        // One view is created per linkage entry before the adapter receives the list.
        if (mValueList != null) {
            mViews = new ArrayList<>();

            for (int i = 0; i < mValueList.size(); i++) {
                MessagePlayBackView surface = new MessagePlayBackView(this);
                mViews.add(surface);
            }

            MessagePlayBackAdapter imageAdapter = new MessagePlayBackAdapter(mViews);
            // mWindowView is set below so that lifecycle methods have a window before any page is
            // selected. The intent index must lie inside the list, or the lookup throws.
            mViewPager.setAdapter(imageAdapter);

            float pageInterval = getResources().getDimension(R.dimen.isms_size_15dp);
            mViewPager.setPageMargin((int) pageInterval);

            // 获取正在显示的窗口视图
            mWindowView = mViews.get(mCurrentIndex);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager == null || mViews == null) {
            return;
        }
        // ViewPager reports no page selection when the current item is already 0, so page 0 is
        // started by calling the listener directly. Any other index goes through setCurrentItem,
        // which fires onPageSelected.
        if (mCurrentIndex == 0) {
            onPageChangeListener.onPageSelected(0);
        } else {
            mViewPager.setCurrentItem(mCurrentIndex);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 界面再显示时需要进行一次预览操作
        if (mWindowView != null && (mWindowView.getPlayerStatus() == 5)) {
            Log.d(TAG, "onStart: This is again preview !");
            // Status 5 restarts playback when the activity is visible again; onStop stops playback
            // only under statuses 2 and 3.
            mWindowView.againPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here resets record and pause selection and disables the buttons. It does not
        // cancel polling or clear the time bar as stopPlayCurrentWindow does.
        if (mWindowView != null && (mWindowView.getPlayerStatus() == 2
                || mWindowView.getPlayerStatus() == 3)) {
            mWindowView.stopPlay();
            mRecordButton.setSelected(false);
            mPauseButton.setSelected(false);
            //此时控制按钮不可点击处于不可点击状态
            mCaptureButton.setEnabled(false);
            mRecordButton.setEnabled(false);
            mPauseButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Capture acts only under status 3; record and pause check the status inside their
        // handlers.
        if (id == R.id.message_detail_video_capture_image) {//抓图
            if (mWindowView.getPlayerStatus() == 3) {
                mWindowView.executeCapture();
            }
        } else if (id == R.id.message_detail_video_record_image) {//录像
            handleRecordAction();
        } else if (id == R.id.message_detail_video_pause_button) {//暂停
            handlePauseAction();
        } else if (id == R.id.message_image_back_button) {
            finish();
        } else if (view == mWindowView) {
            // Clicks on the window itself toggle the control bars; startPlay registers this
            // activity as that window's click listener.
            showHideControlView();
        }
    }

    /**
     * 启动当前正在显示视频.
     */
    private void startPlay(MessagePlayBackView windowView, int position) {
        // The OSD shows the event start time until polling replaces it with the window's time.
        mOSDTime.setText(HikTimeUtils.longTime2HHmmss(mStartTime));
        windowView.setOnClickListener(this);
        windowView.setSurfaceCallback(new MessagePlayBackView.OnSurfaceViewCallback() {
            @Override
            public void onSuccess() {
                setButtonOnClickState(true);
                startUpdateTime();
            }

            @Override
            public void onEnd() {
                setButtonOnClickState(false);
            }
        });

        windowView.setSeekSuccessCallback(new MessagePlayBackView.OnSeekSuccessCallback() {
            @Override
            public void onSuccess() {
                //拖动完毕后选中进度条的位置开始更新时间
                mDoSeeking = false;
                startUpdateTime();
            }
        });

        // 设置录像片段回调
        windowView.setRecordParamListener(new OnRecordParamListener() {
            @Override
            public void onChange(@Nullable RecordParam recordParam) {
                updateTimeBarRecordSegment(recordParam);
            }
        });

        // A null entry leaves the window unstarted, with callbacks set and buttons disabled.
        LinkageValue linkageValue = mValueList.get(position);
        if (linkageValue != null) {
            // With mCurrentIndex 1 and mSize 4, the label reads (2/4), then two spaces and the
            // camera name.
            mPagerIndexNameText.setText(MessageFormat.format("({0}/{1})  {2}",
                    mCurrentIndex + 1, mSize, linkageValue.getCameraName()));
            // Example: for an event from 10:00:00 to 10:02:00, the window plays from 09:55:00 to
            // 10:07:00 and starts at 10:00:00, since 300000 ms is five minutes.
            mTimeBar.setResourceIndexCode(linkageValue.getCameraIndexCode());
            // 回放范围在前后各扩展5分钟
            windowView.startPlay(linkageValue, mStartTime - 300000L,
                    mEndTime + 300000L, mStartTime);
        }
    }

    /**
     * 停止当前正在播放的窗口并清空相关资源.
     */
    private void stopPlayCurrentWindow() {
        // 停止时间更新任务
        cancelUpdateTime();
        // 禁止功能按钮点击
        setButtonOnClickState(false);
        // 清空时间条的显示数据
        resetTimeBar();

        // Callbacks are detached before stopPlay, so events from the old window no longer reach
        // the activity once another page is selected.
        mWindowView.setOnClickListener(null);
        mWindowView.setSurfaceCallback(null);
        mWindowView.setSeekSuccessCallback(null);
        mWindowView.setRecordParamListener(null);
        // 停止播放
        mWindowView.stopPlay();
    }

    /**
     * 设置功能按钮使能可用状态.
     */
    private void setButtonOnClickState(boolean isEnable) {
        // Disabling also clears the selected state of all three buttons; enabling leaves the
        // selection as it is.
        if (isEnable) {
            mCaptureButton.setEnabled(true);
            mRecordButton.setEnabled(true);
            mPauseButton.setEnabled(true);
        } else {
            //全部按钮不选中
            mRecordButton.setSelected(false);
            mPauseButton.setSelected(false);
            mCaptureButton.setSelected(false);

            //按钮处于不可点击状态
            mCaptureButton.setEnabled(false);
            mRecordButton.setEnabled(false);
            mPauseButton.setEnabled(false);
        }

        // Both branches clear the flag, so polling updates the UI again when restarted, even if a
        // drag was in progress.
        mDoSeeking = false;
    }

    /**
     * 更新时间条录像片段.
     *
     * @param recordInfo 录像回调信息
     */
    private void updateTimeBarRecordSegment(RecordParam recordInfo) {
        // 如果返回的数据为空则重置timebar
        if (recordInfo == null) {
            resetTimeBar();
            return;
        }

        LinkedList<RecordSegment> segmentList = recordInfo.getSegmentList();

        // Null or empty lists reset the bar but leave mSegmentList at its previous value.
        if (segmentList == null || segmentList.isEmpty()) {
            resetTimeBar();
            return;
        }
        // The list is kept so that onTimePickedCallback can clamp picks to its range.
        mSegmentList = segmentList;
        //在收到片段信息回调后，默认滑动条定位到第一个录像片段的开始时间
        mTimeBar.addFileInfoList(segmentList);
        // Outside status 3 the cursor jumps to the first segment's start; under status 3 polling
        // already drives the cursor.
        if (mWindowView.getPlayerStatus() != 3) {
            mMiddleLineDate.setTime(HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(segmentList.getFirst().getBeginTime()));
            mTimeBar.setCurrentTime(mMiddleLineDate.getTime());
        }
    }

    /**
     * 重置时间条录像片段.
     */
    private void resetTimeBar() {
        // Resetting places the cursor at the default start calendar's time.
        mMiddleLineDate.setTime(HikTimeUtils.getDefaultStartCalendar().getTimeInMillis());
        mTimeBar.reset(mMiddleLineDate);
    }

    /**
     * 暂停或恢复功能.
     */
    @SuppressLint("CheckResult")
    private void handlePauseAction() {
        // Pause and resume need status 3, and a running recording is stopped first only if the
        // user confirms.
        if (mWindowView.getPlayerStatus() != 3) {
            return;
        }

        showStopRecordDialog().subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean isContinue) throws Exception {
                if (!isContinue) {
                    return;
                }
                // A true result is treated as paused: pause is selected while record and capture
                // are disabled; false re-enables them.
                if (mWindowView.executePauseOrResume()) {
                    // 停止
                    mPauseButton.setSelected(true);
                    mRecordButton.setEnabled(false);
                    mCaptureButton.setEnabled(false);
                } else {
                    // 开始
                    mPauseButton.setSelected(false);
                    mRecordButton.setEnabled(true);
                    mCaptureButton.setEnabled(true);
                }

                // 录像中需要特殊处理 - 如果停止了,则回复到未选中态
                if (!mWindowView.isRecording()) {
                    // A confirmed dialog has already stopped recording through handleRecordAction,
                    // so the record button is deselected when no recording remains.
                    mRecordButton.setSelected(false);
                }
            }
        });
    }

    /**
     * 录像功能.
     */
    private void handleRecordAction() {

        if (mWindowView.getPlayerStatus() != 3) {
            return;
        }

        // The state is read back after executeRecord, so the button follows what the window
        // reports rather than assuming a toggle.
        mWindowView.executeRecord();
        if (mWindowView.isRecording()) {
            // Starting a recording slides the top bar away; stopping leaves the bars unchanged.
            mPlaybackTopLayout.setAnimation(AnimationUtil.moveToViewTop());
            mPlaybackTopLayout.setVisibility(View.GONE);
            mRecordButton.setSelected(true);
        } else {
            mRecordButton.setSelected(false);
        }
    }

    /**
     * 如果正在录像, 则提示是否停止.
     */
    private Single<Boolean> showStopRecordDialog() {
        // The recording check runs on each subscribe, so every caller gets a fresh decision. No
        // scheduler is applied, so with no recording true is emitted on the subscribing thread
        // during subscribe.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final SingleEmitter<Boolean> e) throws Exception {
                if (!mWindowView.isRecording()) {
                    e.onSuccess(true);
                    return;
                }
                final HuiModalDialog huiModalDialog = new HuiModalDialog.Build(MessagePlayBackActivity.this).
                        setContentText(ISMSUtils.getString(R.string.elsphone_playback_stop_record_tip)).
                        setButtonText(ISMSUtils.getString(R.string.elsphone_cancle)
                                , ISMSUtils.getString(R.string.elsphone_ok)).build();

                huiModalDialog.show();
                huiModalDialog.setOnButtonClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        huiModalDialog.dismiss();
                        // Cancel emits false, and the recording continues.
                        e.onSuccess(false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm calls handleRecordAction, which toggles the recording off under
                        // status 3, before emitting true. The caller therefore proceeds with no
                        // recording running.
                        handleRecordAction();
                        huiModalDialog.dismiss();
                        e.onSuccess(true);
                    }
                });
            }
        });
    }

    /**
     * 开启前端时间更新任务.
     */
    private void startUpdateTime() {

        // A view that is not attached has no handler, so nothing is posted and the loop does not
        // start.
        if (mWindowView.getHandler() != null) {
            mWindowView.getHandler().postDelayed(mGetOSDTimeTask, 300);
        }
    }

    /**
     * 停止前端时间更新任务.
     */
    private void cancelUpdateTime() {

        if (mWindowView.getHandler() != null) {
            // Removes pending posts of the task from the current window's handler.
            mWindowView.getHandler().removeCallbacks(mGetOSDTimeTask);
        }
    }

    /**
     * 显示 / 隐藏控制条.
     */
    public void showHideControlView() {

        // Visibility is judged by the bottom bar only; showing slides both bars in.
        if (isVisible()) {
            hide();
        } else {
            mVideoToolLayout.setAnimation(AnimationUtil.moveToViewLocation());
            mPlaybackTopLayout.setAnimation(AnimationUtil.moveToViewTopLocation());
            mVideoToolLayout.setVisibility(View.VISIBLE);
            mPlaybackTopLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置10秒隐藏任务.
     */
    private void setHideControlViewTask() {
        // Removing first means repeated calls restart the 10-second countdown instead of stacking
        // posts.
        if (mWindowView != null) {
            mWindowView.removeCallbacks(hideControlViewTask);
            mWindowView.postDelayed(hideControlViewTask, 10000);
        }
    }

    /**
     * 是否显示控制view的状态.
     *
     * @return true: 显示; false: 隐藏.
     */
    public boolean isVisible() {
        return (mVideoToolLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * 隐藏上下控制栏.
     */
    private void hide() {
        mVideoToolLayout.setVisibility(View.GONE);
        mVideoToolLayout.setAnimation(AnimationUtil.moveToViewBottom());
        // A recording start may already have hidden the top bar, so its exit animation runs only
        // if it is still visible.
        if (mPlaybackTopLayout.getVisibility() == View.VISIBLE) {
            mPlaybackTopLayout.setVisibility(View.GONE);
            mPlaybackTopLayout.setAnimation(AnimationUtil.moveToViewTop());
        }
    }

    /**
     * 重写返回事件方法.
     * <p>
     * 回放控制页面有错误提示时, 只隐藏错误提示, 不响应用户点击返回按钮事件
     */
    @Override
    public void onBackPressed() {
        // A visible error fragment takes the first back press; the next one goes to the default
        // handling.
        if (!hideErrorNoteFragment()) {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏提示信息的Fragment.
     * <p>
     * 如果回放控制页面有错误提示Fragment正在显示, 则隐藏该Fragment
     *
     * @return true: 正在显示, 且处理完点击事件; false: 隐藏与当前无关系.
     */
    private boolean hideErrorNoteFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("error_fragment_playback");
        if (fragment != null && fragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter,
                    R.animator.isms_isecure_fragment_slide_right_exit);
            transaction.hide(fragment);
            // commitAllowingStateLoss lets the hide go through even after state has been saved,
            // but the hide can be lost if that state is restored.
            transaction.commitAllowingStateLoss();
            return true;
        }
        return false;
    }
}
