/*
 * Forwards each DeviceList result to callback.onSuccess unchanged, acting as the success half of
 * the devices-by-region subscription.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.DeviceList

import io.reactivex.functions.Consumer

internal class DevicesByRegionSuccessConsumer(private val callback: IRDSInfoCallback<DeviceList>) :
    Consumer<DeviceList> {
    override fun accept(it: DeviceList) {
        callback.onSuccess(it)
    }
}
