package hik.common.fp.basekit.rx;

import hik.common.fp.basekit.exception.BaseException;

import java.util.List;

/**
 * 处理错误自定义接口
 */
public interface IErrorAction {
    /**
     * 获取错误码集合
     * @return
     */
    List<String> getErrorCode();

    /**
     * 事物处理
     * @param e
     */
    void doAction(BaseException e);

}
