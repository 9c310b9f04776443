/*
 * Reports a failed devices-by-region query through callback.onError, using the code and message of
 * apiException, or "unknown error" when the message is null.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

internal class DevicesByRegionErrorConsumer(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        // The base HikErrorConsumer handling runs before apiException is read for the callback.
        super.accept(throwable)
        callback.onError(
            apiException.errorCode,
            apiException.message ?: "unknown error"
        )
    }
}
