package hik.common.isms.irdsservice.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 查询条件：字段 key 与 values 按 operator 比较（0 等于其中之一）
 */
@Keep
class ExpressionBean(
    @SerializedName("key") val key: String,
    @SerializedName("operator") val operator: Int,
    @SerializedName("values") val values: Array<String>
)
