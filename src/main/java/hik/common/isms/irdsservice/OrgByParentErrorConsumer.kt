/*
 * Handles a failed query for the child organizations under a parent organization. It lets the base
 * class handle the throwable and then reports the apiException code and message to the callback.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

/**
 * 按父组织查询下级组织列表失败回调
 * */
internal class OrgByParentErrorConsumer(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        super.accept(throwable)

        // When the message is null, the callback receives "unknown error" instead.
        callback.onError(
            apiException.errorCode,
            apiException.message ?: "unknown error"
        )
    }
}
