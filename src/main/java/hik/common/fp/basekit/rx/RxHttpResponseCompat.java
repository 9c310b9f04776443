/*
 * Provides RxJava transformers that unwrap the server's BaseBean envelope: a successful bean
 * becomes a stream of its payload, a failed one an error carrying a BaseException with the bean's
 * code, message and module name. Each transformer subscribes upstream on the io scheduler and
 * delivers on the Android main thread, so observers may touch views. The three variants differ
 * only in what they emit on success and in how they treat null data.
 */
package hik.common.fp.basekit.rx;

import hik.common.fp.basekit.base.BaseBean;
import hik.common.fp.basekit.exception.BaseException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHttpResponseCompat {
    /**
     * Emits the bean's data and then completes; when data is null the stream completes without any
     * onNext, so an empty successful response reaches only onComplete.
     */
    public static <T> ObservableTransformer<BaseBean<T>, T> compatResult() {
        return upstream -> upstream.flatMap(tBaseBean -> {
            // 正常返回
            if (tBaseBean.success()) {
                return Observable.<T>create(emitter -> {
                    try {
                        // 判断数据是否正常
                        if (tBaseBean.getData() != null) {
                            emitter.onNext(tBaseBean.getData());
                        }

                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
            // 服务端返回的业务错误
            return Observable.error(new BaseException(tBaseBean.getCode(), tBaseBean.getMsg()
                    , tBaseBean.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 将BaseBean对象返回，而不是将BaseBean内的data数据返回
     * @param <T>
     * @return
     */
    public static <T> ObservableTransformer<BaseBean<T>, BaseBean<T>> compatBaseResult() {
        return upstream -> upstream.flatMap(tBaseBean -> {
            // 正常返回
            if (tBaseBean.success()) {
                return Observable.<BaseBean<T>>create(emitter -> {
                    try {
                        // 判断数据是否正常
                        if (tBaseBean.getData() != null) {
                            // Emits the whole bean, but like compatResult only when its data is
                            // non-null; a success with null data just completes.
                            emitter.onNext(tBaseBean);
                        }

                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
            // 服务端返回的业务错误
            return Observable.error(new BaseException(tBaseBean.getCode(), tBaseBean.getMsg()
                    , tBaseBean.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 不知道data种类
     * @return
     */
    public static ObservableTransformer<BaseBean, Object> compatObject() {
        return upstream -> upstream.flatMap(baseBean -> {
            // 正常返回
            if (baseBean.success()) {
                return Observable.create(emitter -> {
                    try {
                        Object object = baseBean.getData();
                        // Unlike the two transformers above, success always produces exactly one
                        // onNext: the data, or the Integer 1 when data is null, so callers can
                        // react to successes without a body.
                        if (object != null) {
                            emitter.onNext(object);
                        } else {
                            // data 为空时发送占位值
                            emitter.onNext(1);
                        }

                        emitter.onComplete();
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                });
            }
            // 服务端返回的业务错误
            return Observable.error(new BaseException(baseBean.getCode(), baseBean.getMsg(), baseBean.getModuleName()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
