/*
 * Forwards a keyword search error to the callback after the base handler runs, taking the code and
 * message from apiException, or unknown error if the message is null.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.HikErrorConsumer

class SearchRegionByKeywordErrorConsumer internal constructor(private val callback: IRDSInfoCallback<*>) :
    HikErrorConsumer<Throwable>() {

    override fun accept(throwable: Throwable) {
        super.accept(throwable)
        val errorCode = this.apiException.errorCode
        val errorMsg = this.apiException.message ?: "unknown error"
        callback.onError(errorCode, errorMsg)
    }
}
