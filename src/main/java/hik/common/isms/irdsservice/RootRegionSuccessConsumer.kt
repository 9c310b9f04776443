/*
 * Forwards each RegionList result to callback.onSuccess unchanged, acting as the success half of
 * the root-region request.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.RegionList

import io.reactivex.functions.Consumer

internal class RootRegionSuccessConsumer(private val callback: IRDSInfoCallback<RegionList>) :
    Consumer<RegionList> {
    override fun accept(it: RegionList) {
        callback.onSuccess(it)
    }
}
