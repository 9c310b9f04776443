/*
 * Pairs a request status with an optional message and code; LOADING and LOADED carry neither,
 * while error() fills both.
 */
package hik.bussiness.isms.vmsphone.data.bean

import androidx.annotation.Keep

@Keep
data class NetworkState(val status:Status,val msg:String?=null,val code:Int?=null) {
    companion object {
        val LOADING = NetworkState(Status.RUNNING)
        val LOADED = NetworkState(Status.SUCCESS)
        fun error(msg: String?,code:Int?) = NetworkState(Status.FAILED, msg,code)
    }
}
