/*
 * Reports a failed root-organization request through callback.onError, using apiException's code
 * and message, or "unknown error" when the message is null.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

internal class RootOrgErrorConsumer(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        // The base handling runs first, and then apiException is read.
        super.accept(throwable)
        callback.onError(
            apiException.errorCode,
            apiException.message ?: "unknown error"
        )
    }
}
