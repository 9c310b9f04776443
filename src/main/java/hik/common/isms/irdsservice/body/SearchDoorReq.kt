package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按名称查询门禁点
 */
@Keep
class SearchDoorReq(
    @SerializedName("userId") val userId: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("paramsType") val paramsType: String,
    @SerializedName("regionDataScope") val regionDataScope: Int,
    @SerializedName("regionExpression") val regionExpression: List<ExpressionBean>
)
