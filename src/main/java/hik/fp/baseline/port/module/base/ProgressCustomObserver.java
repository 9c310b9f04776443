/*
 * An observer that keeps ProgressObserver's behaviour, ignores every emitted value, and on a
 * BaseException shows a toast. The toast text comes from looking up the exception's display
 * message as the name of a string resource. The context passed to either constructor is kept so
 * that lookup can be done later.
 */
package hik.fp.baseline.port.module.base;

import android.content.Context;
import android.content.res.Resources;

import hik.common.fp.basekit.base.IBaseView;
import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.rx.observer.ProgressObserver;
import hik.hui.toast.HuiToast;

public class ProgressCustomObserver extends ProgressObserver {

    private Context context;

    public ProgressCustomObserver(Context context, IBaseView view) {
        super(context, view);
        this.context = context;
    }

    public ProgressCustomObserver(Context context, IBaseView baseView, int delay) {
        super(context, baseView, delay);
        this.context = context;
    }

    /**
     * Values are discarded here; a subclass that needs the result must override this method.
     */
    @Override
    public void onNext(Object baseBean) {

    }

    @Override
    public void onError(Throwable e) {
        // The base handling runs first, and the toast below is added after it.
        super.onError(e);

        if (e instanceof BaseException) {
            BaseException exception = (BaseException) e;
            String displayMessage = exception.getDisplayMessage();

            // the display message is the name of a string resource
            Resources resources = context.getResources();
            // The lookup uses the app's own package name, so the name must match a string defined
            // in this application's resources.
            int resId = resources.getIdentifier(displayMessage, "string", context.getPackageName());
            HuiToast.showToast(context, context.getString(resId));
        }
    }
}
