/*
 * Holds one person's record, with each field read from the JSON key named in its annotation, and
 * it extends Resource. A data class's generated equals and hashCode would compare the photo array
 * by reference, so both are written by hand to compare it by content. Equality uses only the
 * fields declared here, and the two methods must cover the same fields to keep the equals/hashCode
 * contract.
 */
package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @ClassName:      PersonBean
 * @Description:     人员信息
 */
@Keep
data class PersonBean(

    // 所属组织编号
    @SerializedName("orgIndexCode") val orgIndexCode: String? = null,
    // 人员平台id
    @SerializedName("personId") val personId: String? = null,
    // 组织路径名称
    @SerializedName("orgPathName") var orgPathName: String? = null,
    // 所属组织路径
    @SerializedName("orgPath") val orgPath: String? = null,
    // 姓名
    @SerializedName("personName") val personName: String? = null,
    // 证件类型
    @SerializedName("certificateType") val certificateType: Int,
    // 证件编号
    @SerializedName("certificateNo") val certificateNo: String? = null,
    // 人员照片列表，数组
    @SerializedName("personPhoto") var personPhoto: Array<PersonPhoto>,
    // 手机号
    @SerializedName("phoneNo") val phoneNo: String? = null,
    // 信息更新时间
    @SerializedName("updateTime") val updateTime: String? = null,
    // 信息创建时间
    @SerializedName("createTime") val createTime: String? = null
) : Resource() {

    // 照片数组按内容比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass never equals a PersonBean,
        // which keeps equals symmetric.
        if (javaClass != other?.javaClass) return false

        // This cast cannot fail, because the class check above has already passed.
        other as PersonBean

        if (orgIndexCode != other.orgIndexCode) return false
        if (personId != other.personId) return false
        if (orgPathName != other.orgPathName) return false
        if (orgPath != other.orgPath) return false
        if (personName != other.personName) return false
        if (certificateType != other.certificateType) return false
        if (certificateNo != other.certificateNo) return false
        // Compares the photos pairwise and in order with PersonPhoto's own equals. Two arrays
        // holding the same photos in a different order are therefore unequal.
        if (!personPhoto.contentEquals(other.personPhoto)) return false
        if (phoneNo != other.phoneNo) return false
        if (updateTime != other.updateTime) return false
        if (createTime != other.createTime) return false

        return true
    }

    /**
     * Folds each field into the result with the usual multiplier of 31, and a null field adds 0.
     * For example, an orgIndexCode of null starts the result at 0.
     */
    override fun hashCode(): Int {
        var result = orgIndexCode?.hashCode() ?: 0
        result = 31 * result + (personId?.hashCode() ?: 0)
        result = 31 * result + (orgPathName?.hashCode() ?: 0)
        result = 31 * result + (orgPath?.hashCode() ?: 0)
        result = 31 * result + (personName?.hashCode() ?: 0)
        // An Int is its own hash, so it is added directly.
        result = 31 * result + certificateType
        result = 31 * result + (certificateNo?.hashCode() ?: 0)
        // Must use contentHashCode to match the contentEquals above. A reference-based hash would
        // give equal beans different hash codes.
        result = 31 * result + personPhoto.contentHashCode()
        result = 31 * result + (phoneNo?.hashCode() ?: 0)
        result = 31 * result + (updateTime?.hashCode() ?: 0)
        result = 31 * result + (createTime?.hashCode() ?: 0)
        return result
    }
}
