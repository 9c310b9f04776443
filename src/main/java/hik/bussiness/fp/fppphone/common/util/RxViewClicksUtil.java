/*
 * Lazily created singleton that passes a view's clicks to a consumer through throttleFirst. Once a
 * click is delivered, further clicks within the next 1000 ms on the main thread are dropped.
 */
package hik.bussiness.fp.fppphone.common.util;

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
        if (null == mRxViewClickUtil) {
            synchronized (RxViewClicksUtil.class) {
                if (null == mRxViewClickUtil) {
                    mRxViewClickUtil = new RxViewClicksUtil();
                }
            }
        }
        return mRxViewClickUtil;
    }

    /**
     * Taps at 0, 400 and 1200 ms deliver the ones at 0 and 1200 ms; the 400 ms tap falls inside
     * the first window and is ignored.
     */
    public void click(View view, Consumer onNext) {
        RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())//间隔1000ms认为是一次无效点击
                .subscribe(onNext);
    }
}
