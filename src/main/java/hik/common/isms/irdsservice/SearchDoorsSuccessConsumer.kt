/*
 * Forwards each DoorList search result to callback.onSuccess unchanged, acting as the success half
 * of the door search.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.DoorList

import io.reactivex.functions.Consumer

internal class SearchDoorsSuccessConsumer(private val callback: IRDSInfoCallback<DoorList>) :
    Consumer<DoorList> {
    override fun accept(it: DoorList) {
        callback.onSuccess(it)
    }
}
