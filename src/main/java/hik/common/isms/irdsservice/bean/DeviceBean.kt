package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 设备信息
 */
@Keep
data class DeviceBean(
    @SerializedName("indexCode") val indexCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("resourceType") val resourceType: String? = null,
    @SerializedName("deviceCode") val deviceCode: String? = null,
    @SerializedName("deviceType") val deviceType: String? = null,
    @SerializedName("devSerialNum") val devSerialNum: String? = null,
    @SerializedName("deviceKey") val deviceKey: String? = null,
    @SerializedName("manufacturer") val manufacturer: String? = null,
    @SerializedName("treatyType") val treatyType: String? = null,
    @SerializedName("ip") val ip: String? = null,
    @SerializedName("port") val port: String? = null,
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("password") val password: String? = null,
    @SerializedName("netZoneId") val netZoneId: String? = null,
    @SerializedName("belongIndexCode") val belongIndexCode: String? = null,
    @SerializedName("regionIndexCode") val regionIndexCode: String? = null,
    // 区域路径，形如 @根区域编码@...@所属区域编码@
    @SerializedName("regionPath") val regionPath: String? = null,
    @SerializedName("regionPathName") var regionPathName: String? = null,
    // 区域路径中每一级是否有权限：1 有，0 无，以 / 分隔
    @SerializedName("regionPathAvailableList") var regionPathAvailableList: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("updateTime") val updateTime: String? = null
)
