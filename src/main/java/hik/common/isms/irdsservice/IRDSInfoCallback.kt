/*
 * Carries a query's outcome: the data, or a numeric error code with a message.
 */
package hik.common.isms.irdsservice

/**
 * 资源目录查询结果回调
 */
interface IRDSInfoCallback<T> {
    fun onSuccess(data: T)

    fun onError(errorCode: Int, errorMessage: String)
}
