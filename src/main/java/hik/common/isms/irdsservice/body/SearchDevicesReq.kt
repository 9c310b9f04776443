package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按区域、名称查询设备
 */
@Keep
class SearchDevicesReq(
    @SerializedName("deviceName") val deviceName: String? = null,
    @SerializedName("regionIndexList") val regionIndexList: Array<String>,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("paramsType") val paramsType: String,
    @SerializedName("regionDataScope") val regionDataScope: Int,
    @SerializedName("regionExpression") val regionExpression: List<ExpressionBean>
)
