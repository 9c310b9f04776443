/*
 * Gson fills list and total from the privilege response. The list is null when the key is absent.
 */
package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 用户有权限的区域分页列表
 */
@Keep
data class PrivilegeRegionList(
    @SerializedName("list") val list: List<PrivilegeRegion>? = null,
    @SerializedName("total") val total: Int = 0
) {
    /**
     * One permitted region's code with its cascade and status flags, each 0 when absent.
     */
    @Keep
    data class PrivilegeRegion(
        @SerializedName("regionIndexCode") val regionIndexCode: String? = null,
        // 0 本级区域，1 级联区域
        @SerializedName("cascadeCode") val cascadeCode: Int = 0,
        // 1 启用
        @SerializedName("regionStatus") val regionStatus: Int = 0
    )
}
