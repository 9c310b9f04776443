/*
 * Passes each door-details array it receives, even an empty one, unchanged to callback.onSuccess,
 * acting as an RxJava Consumer.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.DoorBean

import io.reactivex.functions.Consumer

internal class DoorsDetailsSuccessConsumer(private val callback: IRDSInfoCallback<Array<DoorBean>>) :
    Consumer<Array<DoorBean>> {
    override fun accept(it: Array<DoorBean>) {
        callback.onSuccess(it)
    }
}
