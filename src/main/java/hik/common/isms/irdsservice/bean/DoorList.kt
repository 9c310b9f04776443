package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 门禁点分页列表
 */
@Keep
data class DoorList(
    @SerializedName("list") var list: List<DoorBean>? = null,
    @SerializedName("total") val total: Int = 0,
    @SerializedName("pageNo") val pageNo: Int = 0,
    @SerializedName("pageSize") val pageSize: Int = 0
)
