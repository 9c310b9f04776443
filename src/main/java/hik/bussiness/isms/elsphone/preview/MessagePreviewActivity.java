/*
 * Plays live preview for a list of linked cameras passed in the intent, one pager page per camera,
 * with playback running only on the selected page. The intent list and start index produce one
 * MessagePreviewView per entry. Each page selection stops the previous window if it is playing or
 * buffering, then starts the new one and updates the "(n/size) name" title. The active view's
 * surface callback enables capture and record once playback succeeds, and it starts a timer on
 * that view's handler that adds each tick's byte delta to a running total. Tapping the active view
 * toggles the top and tool bars, pause stops playback, and resume restarts a stopped window.
 */
package hik.bussiness.isms.elsphone.preview;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import hik.bussiness.isms.elsphone.R;
import hik.bussiness.isms.elsphone.data.bean.LinkageValue;
import hik.bussiness.isms.elsphone.utils.MyUtils;
import hik.common.isms.basic.base.BaseActivity;
import hik.common.isms.basic.utils.AnimationUtil;
import hik.common.isms.basic.widget.HackyViewPager;
import hik.common.isms.player.utils.ISMSTrafficUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class MessagePreviewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "MessagePreviewActivity";

    private HackyViewPager mViewPager;

    private RelativeLayout mPreviewTopLayout;
    private RelativeLayout mPreviewToolLayout;
    private ImageButton mCaptureButton;
    private ImageButton mRecordButton;
    /**
     * One view per list entry in the same order, so a pager position indexes both this list and
     * mValueList.
     */
    private List<MessagePreviewView> mViews;
    private List<LinkageValue> mValueList;
    /**
     * Page to show, read from the intent with a default of 0 and updated on each selection; it
     * must lie inside the list because it is used with mViews.get.
     */
    private int mCurrentIndex;
    /**
     * Denominator of the page title; stays 0 when the intent carries no list.
     */
    private int mSize;

    private TextView mPagerIndexNameText;
    /**
     * The selected page's view, and the target of capture, record and the traffic timer; only this
     * view carries the click listener and surface callback.
     */
    private MessagePreviewView mWindowView;
    private TextView mFlowText;
    /**
     * Sum of positive per-tick traffic deltas across every page viewed; nothing in this class
     * resets it.
     */
    private long mTotalTraffic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtils.hideSystemUI(getWindow());
        setContentView(R.layout.elsphone_activity_detail_preview);
        if (getIntent() != null) {
            mValueList = getIntent().getParcelableArrayListExtra("image_list");
            mCurrentIndex = getIntent().getIntExtra("image_current_index", 0);

            mSize = mValueList != null ? mValueList.size() : 0;
        }
        initView();

    }

    private void initView() {
        mViewPager = findViewById(R.id.preview_viewpager);
        mPreviewTopLayout = findViewById(R.id.preview_top_layout);
        mPreviewToolLayout = findViewById(R.id.preview_tool_layout);
        mCaptureButton = findViewById(R.id.preview_capture_image);
        mRecordButton = findViewById(R.id.preview_record_image);
        mPagerIndexNameText = findViewById(R.id.viewpager_index_name_text);
        mFlowText = findViewById(R.id.flow_hint_text);
        findViewById(R.id.message_image_back_button).setOnClickListener(this);
        mCaptureButton.setOnClickListener(this);
        mRecordButton.setOnClickListener(this);
        initPlayBackViewPager();
        // Both buttons stay disabled until the surface callback's onSuccess reports that playback
        // has started.
        mCaptureButton.setEnabled(false);
        mRecordButton.setEnabled(false);
        // The initial readout shows zero current traffic and the zero starting total.
        mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(0), ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
    }

    private void initPlayBackViewPager() {
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
        if (mValueList != null) {
            mViews = new ArrayList<>();
            for (int i = 0; i < mValueList.size(); i++) {
                MessagePreviewView messagePreviewView = new MessagePreviewView(this);
                mViews.add(messagePreviewView);
            }
            MessagePreviewAdapter imageAdapter = new MessagePreviewAdapter(mViews);
            mViewPager.setAdapter(imageAdapter);
            mViewPager.setPageMargin((int) getResources().getDimension(R.dimen.isms_size_15dp));
            // The view is chosen before setCurrentItem, so a selection event fired here finds it
            // idle and stops nothing; the list must be non-empty for this get to succeed.
            mWindowView = mViews.get(mCurrentIndex);
            mViewPager.setCurrentItem(mCurrentIndex);
        }
    }


    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // status 3: playing, status 2: buffering
            if (mWindowView != null && (mWindowView.getPlayerStatus() == 3
                    || mWindowView.getPlayerStatus() == 2)) {
                stopTrafficTimer();
                mWindowView.stopPlay();
            }
            mCurrentIndex = position;
            mWindowView = mViews.get(position);
            // Starting playback also rebinds the listeners, so the new view becomes the only one
            // that reacts to taps and surface events.
            startPlay(mWindowView, position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager == null || mViews == null) {
            return;
        }
        // Selecting a page that is already current reports no selection, so page 0 is started by
        // calling the listener directly; any other index goes through setCurrentItem.
        if (mCurrentIndex == 0) {
            onPageChangeListener.onPageSelected(0);
        } else {
            mViewPager.setCurrentItem(mCurrentIndex);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWindowView != null) {
            // status 5: stopped
            if (mWindowView.getPlayerStatus() == 5) {
                Log.d(TAG, "onResume: This is again preview !");
                mWindowView.againPlay();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWindowView != null && (mWindowView.getPlayerStatus() == 2 ||
                mWindowView.getPlayerStatus() == 3)) {
            // Record is deselected and both buttons disabled, so that after resuming nothing can
            // act before onSuccess enables them again.
            mRecordButton.setSelected(false);
            mRecordButton.setEnabled(false);
            mCaptureButton.setEnabled(false);
            stopTrafficTimer();
            mWindowView.stopPlay();
        }
    }


    /**
     * Clears the listeners on every view first, so a callback arriving late from an earlier page
     * cannot toggle the buttons or restart the timer.
     */
    private void startPlay(MessagePreviewView windowView, int position) {
        for (MessagePreviewView view : mViews) {
            view.setOnClickListener(null);
            view.setSurfaceCallback(null);
        }
        // Buttons are disabled until this view's onSuccess fires.
        setButtonOnClickState(false);
        windowView.setOnClickListener(this);
        windowView.setSurfaceCallback(new MessagePreviewView.OnSurfaceViewCallback() {
            @Override
            public void onSuccess() {
                // The traffic timer starts only once the surface reports success, so ticks never
                // run on a view that has not begun playing.
                startTrafficTimer();
                setButtonOnClickState(true);
            }

            @Override
            public void onEnd() {
                setButtonOnClickState(false);
            }
        });
        // A null entry gets listeners but no playback, so the buttons stay disabled; for index 2
        // of 5 the title reads "(3/5)  name".
        if (mValueList.get(position) != null) {
            LinkageValue linkageValue = mValueList.get(position);
            if (linkageValue != null) {
                mPagerIndexNameText.setText(MessageFormat.format("({0}/{1})  {2}",
                        mCurrentIndex + 1, mSize, linkageValue.getCameraName()));
                windowView.startPlay(linkageValue);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.preview_capture_image) {
            // Capture is ignored unless the player status is 3.
            if (mWindowView.getPlayerStatus() == 3) {
                mWindowView.executeCapture();
            }
        } else if (v.getId() == R.id.preview_record_image) {
            handleRecordAction();
        } else if (v.getId() == R.id.message_image_back_button) {
            finish();
        } else if (v == mWindowView) {
            showHideControlView();
        }
    }


    private void setButtonOnClickState(boolean isEnable) {
        if (isEnable) {
            mCaptureButton.setEnabled(true);
            mRecordButton.setEnabled(true);
        } else {
            // Disabling also clears the selected state, so the record indicator does not carry
            // over to the next page.
            mRecordButton.setSelected(false);
            mCaptureButton.setSelected(false);
            mCaptureButton.setEnabled(false);
            mRecordButton.setEnabled(false);
        }
    }

    private void handleRecordAction() {
        // The recording state is read after executeRecord to decide the UI: recording hides the
        // top bar with an animation and marks the button selected, and otherwise the mark is
        // cleared.
        if (mWindowView.getPlayerStatus() == 3) {
            mWindowView.executeRecord();
            if (mWindowView.isRecording()) {
                mPreviewTopLayout.setAnimation(AnimationUtil.moveToViewTop());
                mPreviewTopLayout.setVisibility(View.GONE);
                mRecordButton.setSelected(true);
            } else {
                mRecordButton.setSelected(false);
            }
        }
    }

    private void startTrafficTimer() {

        // Ticks run on the active view's handler; when that is null no tick is scheduled and the
        // readout stays put.
        if (mWindowView.getHandler() != null) {
            mWindowView.getHandler().postDelayed(mTrafficRefreshTask, 400);
        }
    }

    private void stopTrafficTimer() {

        // Removal uses the current mWindowView's handler, so this must run before mWindowView is
        // switched to another page.
        if (mWindowView.getHandler() != null) {
            mWindowView.getHandler().removeCallbacks(mTrafficRefreshTask);
        }
        // The readout resets the current rate to zero but keeps the accumulated total.
        mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(0), ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
        mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(0), ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
        mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(0), ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
    }


    // Refreshes the current and accumulated traffic display, then reschedules itself
    private final Runnable mTrafficRefreshTask = new Runnable() {
        @Override
        public void run() {
            // Each tick takes the view's total minus the last recorded total, then records the new
            // total; for example, a total of 5000 and a last value of 3000 shows 2000 and adds
            // 2000 to mTotalTraffic. When the view is not playing, both values stay 0.
            long streamFlow = 0;
            long flowLast = 0;
            if (mWindowView.getPlayerStatus() == 3) {
                streamFlow += mWindowView.getTotalTraffic();
                flowLast += mWindowView.getLastTotalTraffic();
                mWindowView.setLastTotalTraffic(mWindowView.getTotalTraffic());
            }

            // Only positive deltas are accumulated, so the running total never decreases.
            if (streamFlow - flowLast > 0) {
                mTotalTraffic += streamFlow - flowLast;
            }
            mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(streamFlow - flowLast),
                    ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));

            mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(streamFlow - flowLast),
                    ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
            mFlowText.setText(String.format("%s  %s", ISMSTrafficUtils.getCurrentTraffic(streamFlow - flowLast),
                    ISMSTrafficUtils.getTotalTraffic(mTotalTraffic)));
            // Reschedules itself every 400 ms until stopTrafficTimer removes the pending tick.
            startTrafficTimer();
        }
    };


    private void showHideControlView() {
        // Visibility is judged by the tool layout alone, since recording can hide the top bar by
        // itself.
        if (isVisible()) {
            hide();
        } else {
            mPreviewToolLayout.setAnimation(AnimationUtil.moveToViewLocation());
            mPreviewTopLayout.setAnimation(AnimationUtil.moveToViewTopLocation());
            mPreviewToolLayout.setVisibility(View.VISIBLE);
            mPreviewTopLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isVisible() {
        return mPreviewToolLayout.getVisibility() == View.VISIBLE;
    }

    private void hide() {
        // The top bar is animated out only if it is still shown, for example when recording has
        // not already hidden it.
        if (mPreviewTopLayout.getVisibility() == View.VISIBLE) {
            mPreviewTopLayout.setVisibility(View.GONE);
            mPreviewTopLayout.setAnimation(AnimationUtil.moveToViewTop());
        }
        mPreviewToolLayout.setVisibility(View.GONE);
        mPreviewToolLayout.setAnimation(AnimationUtil.moveToViewBottom());
    }
    /**
     * Hides the bars if they are still shown when the delayed post fires.
     */
    private final Runnable hideControlViewTask = new Runnable() {
        @Override
        public void run() {
            if (isVisible()) {
                hide();
            }
        }
    };
    /**
     * Removing any pending post first keeps only one 10-second countdown queued on the active
     * view.
     */
    private void setHideControlViewTask() {
        if (mWindowView != null) {
            mWindowView.removeCallbacks(hideControlViewTask);
            mWindowView.postDelayed(hideControlViewTask, 10000);
        }
    }
    @Override
    public void onBackPressed() {
        // A visible error fragment is hidden first and consumes the back press; otherwise the
        // activity closes normally.
        if (!hideErrorNoteFragment()) {
            super.onBackPressed();
        }
    }

    private boolean hideErrorNoteFragment() {
        // Looks up the fragment by its tag; returns true only when that fragment was visible and a
        // hide was committed.
        Fragment configFragment = getSupportFragmentManager().findFragmentByTag("error_fragment_preview");
        if (configFragment != null && configFragment.isVisible()) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter,
                    R.animator.isms_isecure_fragment_slide_right_exit);
            ft.hide(configFragment);
            // Allowing state loss lets the hide commit even after the activity has saved its
            // state.
            ft.commitAllowingStateLoss();
            return true;
        } else {
            return false;
        }
    }
}
