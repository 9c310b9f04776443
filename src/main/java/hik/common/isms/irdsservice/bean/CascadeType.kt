/*
 * Each cascade constant overrides value() to give its integer code, 0 to 2 in declaration order.
 */
package hik.common.isms.irdsservice.bean

import androidx.annotation.Keep

/**
 * @describe：是否级联
 0 全部 <br/>
 1 不包含子层级 <br/>
 2 包含子层级
 */
@Keep
enum class CascadeType {
    ALL {
        override fun value() = 0
    },
    NOT_CASCADE {
        override fun value() = 1
    },
    CASCADE {
        override fun value() = 2
    };

    abstract fun value() :Int
}
