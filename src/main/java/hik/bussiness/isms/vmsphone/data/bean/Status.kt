/*
 * The outcome of a request as RUNNING, SUCCESS or FAILED; list views switch their spinner, list
 * and error UI on it.
 */
package hik.bussiness.isms.vmsphone.data.bean

/**
 * 请求状态
 */
enum class Status {
    RUNNING,
    SUCCESS,
    FAILED
}
