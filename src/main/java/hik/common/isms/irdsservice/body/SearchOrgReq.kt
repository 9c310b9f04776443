package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 按名称查询组织
 */
@Keep
class SearchOrgReq(
    @SerializedName("userId") val userId: String?,
    @SerializedName("orgName") val orgName: String?,
    @SerializedName("pageNo") val pageNo: Int,
    @SerializedName("pageSize") val pageSize: Int,
    @SerializedName("expressions") val expressions: List<ExpressionBean>
)
