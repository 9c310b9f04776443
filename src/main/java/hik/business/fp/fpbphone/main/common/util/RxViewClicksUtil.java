/*
 * Attaches throttled click handling to a View through one shared instance. click passes only the
 * first click in each one-second window to the consumer, timed on the main thread scheduler, so a
 * quick double tap runs the handler once.
 */
package hik.business.fp.fpbphone.main.common.util;

import android.annotation.SuppressLint;
import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class RxViewClicksUtil {

    public static RxViewClicksUtil mRxViewClickUtil = null;

    private RxViewClicksUtil() {

    }

    public static RxViewClicksUtil getInstance() {
        if (mRxViewClickUtil == null) {
            synchronized (RxViewClicksUtil.class) {
                if (mRxViewClickUtil == null) {
                    mRxViewClickUtil = new RxViewClicksUtil();
                }
            }
        }
        return mRxViewClickUtil;
    }

    @SuppressLint("CheckResult")
    public void click(View view, Consumer onNext) {
        // RxView.clicks sets the view's click listener, so calling click again on the same view
        // replaces the earlier handler.
        RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(onNext);
    }

}
