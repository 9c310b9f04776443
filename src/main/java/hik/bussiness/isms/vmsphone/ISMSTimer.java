/*
 * Runs a Runnable after a delay on an Android Handler and lets it be reposted, paused, resumed,
 * cancelled or stopped. startTime records the task and interval, sets the running mark and posts
 * the task once. A Handler post runs only once, so later runs happen only when updateTime is
 * called. The pause flag and the running mark decide whether updateTime reposts, and stopTime also
 * discards the Handler.
 */
package hik.bussiness.isms.vmsphone;

import android.os.Handler;
import android.util.Log;
import android.view.View;

/**
 * 描述: 定时器任务
 */

public class ISMSTimer {

    private final static String TAG = "ISMSTimer";

    private Handler mHandler = null;
    private Runnable mTask = null;
    private int mUpdateTime = 0;
    private boolean mTimerMark = false;
    private boolean mPauseUpdateTime = false ;

    /**
     * 函数描述: 构造函数
     * @param v view
     */
    public ISMSTimer(View v){
        // getHandler is null while the view is not attached to a window. In that case startTime
        // creates a Handler on the calling thread's Looper.
        mHandler = v.getHandler();
    }

    /**
     * 函数描述: 启动定时器
     * @param task 任务
     * @param updateTimeTemp 更新时间
     */
    public void startTime(Runnable task, int updateTimeTemp) {
        // A negative delay is ignored and nothing is posted; a delay of 0 posts the task to run as
        // soon as the queue reaches it.
        if (task == null || updateTimeTemp < 0){
            return;
        }

        if(null == mHandler) {
            mHandler = new Handler();
        }

        this.mTask = task;
        mTimerMark  = true;
        mUpdateTime = updateTimeTemp;
        mPauseUpdateTime = false ;
        mHandler.postDelayed(mTask, updateTimeTemp);
        Log.d(TAG, "ISMSTimer startTime, updateTime=" + updateTimeTemp);
    }

    // 立即启动
    public void startTime(Runnable doThing){
        if(doThing == null){
            return;
        }
        // This form leaves mUpdateTime unchanged. A later updateTime() therefore reposts with the
        // last interval given to the two-argument startTime, or 0 if none was given.
        if(mHandler == null){
            mHandler = new Handler();
        }

        mTask = doThing;
        mTimerMark = true;
        mPauseUpdateTime = false ;

        mHandler.postDelayed(mTask,0);
        Log.d(TAG, "ISMSTimer startTime !");
    }


    public boolean isStop() {
        return !mTimerMark;
    }

    public void setTimeMark(boolean ret) {
            mTimerMark = ret;
    }

    //更新时间(内部)
    public void updateTime() {
        if(mHandler == null){
            return;
        }

        if (mTimerMark) {
            //未暂停时才继续投递任务
            if (!mPauseUpdateTime) {
                // Reposts only while running and not paused. Nothing repeats unless this method is
                // called again.
                mHandler.postDelayed(mTask, mUpdateTime);
            }
        } else {
            mHandler.postDelayed(null, 0);
        }
    }

    //手动更新时间
    public void updateTime(int updateTimeTemp){
        if(mHandler == null){
            return;
        }

        if (mTimerMark) {
            //未暂停时才继续投递任务
            if (!mPauseUpdateTime) {
                mHandler.postDelayed(mTask, updateTimeTemp);
            }
        } else {
            mHandler.postDelayed(null, 0);
        }
    }

    public void pauseUpdateTime() {
        mPauseUpdateTime = true ;
        if(mHandler != null) {
            mHandler.removeCallbacks(mTask);
        }
        Log.d(TAG, "ISMSTimer pauseUpdateTime !");
    }

    public void resumeUpdateTime() {
        if (mPauseUpdateTime) {
            mPauseUpdateTime = false ;
            // Reposting here restarts the cycle with the stored interval. Calling resume without a
            // prior pause only logs.
            updateTime();
        }
        Log.d(TAG, "ISMSTimer resumeUpdateTime !");
    }

    public void cancelTime() {
        if(mHandler != null) {
            // Unlike pause and stop, this leaves the flags unchanged, so a later updateTime call
            // posts the task again.
            mHandler.removeCallbacks(mTask);
        }

        Log.d(TAG, "ISMSTimer cancelTime !");
    }


    public void stopTime() {
        mTimerMark = false;

        if(mHandler != null) {
            mHandler.removeCallbacks(mTask);
            // With the Handler dropped, updateTime does nothing until startTime creates a new
            // Handler. That new one is bound to the calling thread, not taken from the view.
            mHandler = null;
        }

        Log.d(TAG, "ISMSTimer stopTime !");
    }
}
