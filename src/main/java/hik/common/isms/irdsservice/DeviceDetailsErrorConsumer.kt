/*
 * Reports a failed device-details request through callback.onError, using the code and message of
 * the inherited apiException, or "unknown error" when the message is null.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

internal class DeviceDetailsErrorConsumer(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        // The base class handles the throwable first, and only then is apiException read below.
        super.accept(throwable)

        callback.onError(
            apiException.errorCode,
            apiException.message ?: "unknown error"
        )
    }
}
