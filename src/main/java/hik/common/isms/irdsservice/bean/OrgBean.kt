package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 组织信息
 */
@Keep
data class OrgBean(
    @SerializedName("orgIndexCode") val orgIndexCode: String? = null,
    @SerializedName("orgName") val orgName: String? = null,
    @SerializedName("parentOrgIndexCode") val parentOrgIndexCode: String? = null,
    // 组织路径，形如 @根组织编码@...@本组织编码@
    @SerializedName("orgPath") val orgPath: String? = null,
    // 组织路径名称，由客户端按路径填充
    @SerializedName("orgPathName") var orgPathName: String? = null
)
