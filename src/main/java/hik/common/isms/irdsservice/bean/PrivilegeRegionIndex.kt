/*
 * Carries a total and the array of region codes read from JSON. Equals and hashCode are overridden
 * so the codes array is compared and hashed by its content, and both cover the same two fields.
 */
package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @ClassName:      PrivilegeRegionIndex
 * @Description:     区域权限List
 */
@Keep
data class PrivilegeRegionIndex(
    // 总数
    @SerializedName("total") val total: Int,
    // 具有权限的区域编码列表
    @SerializedName("list") val list: Array<String>
) {

    // 编码数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PrivilegeRegionIndex

        if (total != other.total) return false
        if (!list.contentEquals(other.list)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = total
        // For a total of 2 this gives 62 plus the array's content hash. Any array with the same
        // strings in the same order gives the same result.
        result = 31 * result + list.contentHashCode()
        return result
    }
}
