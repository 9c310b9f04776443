/*
 * Passes each device-details array it receives to callback.onSuccess unchanged, even an empty one,
 * acting as an RxJava Consumer.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.DeviceBean

import io.reactivex.functions.Consumer

internal class DeviceDetailsSuccessConsumer(private val callback: IRDSInfoCallback<Array<DeviceBean>>) :
    Consumer<Array<DeviceBean>> {
    override fun accept(it: Array<DeviceBean>) {
        callback.onSuccess(it)
    }
}
