/*
 * Reports a failed regions-by-parent query through callback.onError, using apiException's code and
 * message, or "unknown error" when the message is null.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

internal class RegionsByParentErrorConsumer(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        // The base class handles the throwable before apiException is read.
        super.accept(throwable)
        callback.onError(
            apiException.errorCode,
            apiException.message ?: "unknown error"
        )
    }
}
