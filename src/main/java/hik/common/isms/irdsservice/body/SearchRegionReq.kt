package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按名称查询区域
 */
@Keep
class SearchRegionReq(
    @SerializedName("userId") val userId: String?,
    @SerializedName("regionName") val regionName: String?,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("paramsType") val paramsType: String,
    // 1 只查有权限的区域
    @SerializedName("regionDataScope") val regionDataScope: Int,
    @SerializedName("regionExpression") val regionExpression: List<ExpressionBean>
)
