package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Countdown that updates the task display on the given TextView when it ends. The view is held
 * weakly, so once it has been collected the timer stops itself.
 */
public class TimeCount extends CountDownTimer {

    private WeakReference<TextView> mTvView;
    private Context mContext;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCount(Context context, TextView view, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTvView = new WeakReference<>(view);
        this.mContext = context;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Ticks change nothing on screen. They only stop the countdown once the view is gone.
        if (mTvView.get() == null) {
            cancle();
            return;
        }
    }

    @Override
    public void onFinish() {
        if (mTvView.get() == null) {
            cancle();
            return;
        }

        DisplayUtil.showTaskHandle(mContext, 2, mTvView.get());
    }

    /**
     * Cancels the timer and drops the context reference.
     */
    public void cancle() {
        cancel();
        mContext = null;
    }
}
