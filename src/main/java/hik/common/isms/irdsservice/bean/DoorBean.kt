package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 门禁点信息
 */
@Keep
data class DoorBean(
    @SerializedName("indexCode") val indexCode: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("regionIndexCode") val regionIndexCode: String? = null,
    @SerializedName("regionPath") val regionPath: String? = null
)
