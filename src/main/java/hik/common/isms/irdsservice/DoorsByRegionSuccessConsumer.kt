/*
 * Forwards each DoorList result to callback.onSuccess unchanged, acting as the success half of the
 * doors-by-region subscription.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.DoorList

import io.reactivex.functions.Consumer

internal class DoorsByRegionSuccessConsumer(private val callback: IRDSInfoCallback<DoorList>) :
    Consumer<DoorList> {
    override fun accept(it: DoorList) {
        callback.onSuccess(it)
    }
}
