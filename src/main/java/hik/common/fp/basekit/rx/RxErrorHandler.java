/*
 * Turns any Throwable from a network call into a BaseException with a code and a user-facing
 * message, then lets callers toast it and run a registered IErrorAction whose code list holds that
 * code. Server business errors keep their own code, while HTTP status, socket, timeout, JSON and
 * other failures get the status or the fixed codes 103, 102, 101 and 104. ErrorHandleObserver
 * calls onErrorHandle, showErrorMessage and dealErrorAction in that order.
 */
package hik.common.fp.basekit.rx;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;

import hik.common.fp.R;
import hik.common.fp.basekit.dagger.AppDaggerHelper;
import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.utils.Converter;
import hik.hui.toast.HuiToast;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求错误处理类
 */
public class RxErrorHandler {
    private Context mContext;

    public RxErrorHandler(Context context) {
        mContext = context;
    }

    /**
     * 处理异常
     * @param t
     * @return
     */
    public BaseException onErrorHandle(Throwable t) {
        BaseException baseException = new BaseException();
        if (t instanceof BaseException) {
            baseException = (BaseException) t;

            // The message comes from a string resource named module name plus code, e.g. module
            // "order_" and code "7" look up "order_7"; Converter returns that name itself when no
            // such resource exists.
            if (!StringUtils.isEmpty(baseException.getModuleName())) {
                baseException.setDisplayMessage(Converter.getResourceString(baseException.getModuleName() +
                        baseException.getCode()));
            }

        } else if (t instanceof HttpException) {
            // HTTP status errors keep the numeric status as the code, e.g. a 404 response becomes
            // "404".
            HttpException httpException = (HttpException) t;
            baseException.setCode(String.valueOf(httpException.code()));
            baseException.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_http));
        } else if (t instanceof SocketException) {
            baseException.setCode("103");
            baseException.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_socket));
        } else if (t instanceof SocketTimeoutException) {
            baseException.setCode("102");
            baseException.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_socket_timeout));
        } else if (t instanceof JSONException) {
            baseException.setCode("101");
            baseException.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_json));
        } else {
            //未知错误
            baseException.setCode("104");
            // Anything the branches above don't match gets 104, which showErrorMessage then keeps
            // silent.
            baseException.setDisplayMessage(mContext.getResources().getString(R.string.fp_basekit_error_unknown));
        }

        return baseException;
    }

    public void showErrorMessage(BaseException e) {
        /** 未知异常，不显示异常信息 */
        if (!e.getCode().equals("104")) {
            HuiToast.showToast(AppDaggerHelper.getInstance().getApplication(),e.getDisplayMessage());
        }
    }

    /**
     * 执行错误事务
     * @param e
     */
    public void dealErrorAction(BaseException e) {
        if (!RxErrorActions.getInstance().isEmpty()) {
            for (IErrorAction action: RxErrorActions.getInstance().getActions()) {
                // Only the first action, in registration order, whose list contains the code runs;
                // later matches are skipped.
                if (action.getErrorCode().contains(e.getCode())) {
                    action.doAction(e);
                    return;
                }
            }
        }
    }
}
