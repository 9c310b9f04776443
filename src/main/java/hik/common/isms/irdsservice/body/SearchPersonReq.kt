package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按姓名查询人员
 */
@Keep
class SearchPersonReq(
    @SerializedName("userId") val userId: String?,
    @SerializedName("personName") val personName: String?,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("expressions") val expressions: List<ExpressionBean>
)
