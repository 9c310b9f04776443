package hik.bussiness.isms.vmsphone.data.bean

import androidx.annotation.Keep

/**
 * 某个区域（上级区域编号）的请求状态，根区域和搜索为空串
 */
@Keep
data class TargetNetworkState(val networkState: NetworkState, val parentIndexCode: String = "")
