/*
 * Turns the array returned by a region-details request into a single RegionBean for the callback,
 * or into an error when the array holds nothing.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.RegionBean

import io.reactivex.functions.Consumer

internal class RegionDetailsSuccessConsumer(private val callback: IRDSInfoCallback<RegionBean>) :
    Consumer<Array<RegionBean>> {
    override fun accept(result: Array<RegionBean>) {
        // An empty array becomes onError(2002). Otherwise only the first element is delivered, so
        // for an array of three regions, result[0] is passed on and the other two are dropped.
        if (result.size == 0) {
            callback.onError(2002, "not found region details")
        } else {
            callback.onSuccess(result[0])
        }
    }
}
