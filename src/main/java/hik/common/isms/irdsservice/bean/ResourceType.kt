/*
 * Each constant holds its wire string, so ENCODE_DEVICE.value() returns encodeDevice.
 */
package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep

/**
 * 资源类型，请求中使用 value() 的取值
 */
@Keep
enum class ResourceType(private val type: String) {
    REGION("region"),
    CAMERA("camera"),
    ENCODE_DEVICE("encodeDevice"),
    DOOR("door");

    fun value(): String = type
}
