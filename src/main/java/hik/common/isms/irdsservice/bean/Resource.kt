package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep

/**
 * 资源目录中各类资源（人员等）的公共父类
 */
@Keep
abstract class Resource
