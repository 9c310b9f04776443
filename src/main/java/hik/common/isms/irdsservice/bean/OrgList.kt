package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 组织分页列表
 */
@Keep
data class OrgList(
    @SerializedName("list") var list: MutableList<OrgBean>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageNo") val pageNo: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 0
)
