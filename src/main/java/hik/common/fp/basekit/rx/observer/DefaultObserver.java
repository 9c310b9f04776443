package hik.common.fp.basekit.rx.observer;

import io.reactivex.Observer;

/**
 * http结果默认处理类
 */
public abstract class DefaultObserver<T> implements Observer<T> {

}
