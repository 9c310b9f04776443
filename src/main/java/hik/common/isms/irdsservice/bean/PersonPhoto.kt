package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 人员照片
 */
@Keep
data class PersonPhoto(
    @SerializedName("picUri") val picUri: String? = null,
    @SerializedName("serverIndexCode") val serverIndexCode: String? = null
)
