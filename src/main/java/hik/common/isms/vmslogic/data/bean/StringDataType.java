package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Values a window reports about itself: 1 camera index code, 3 decode tag, 4 stream URL,
 * 5 play trace id, 6 talk trace id, 7 talk URL.
 */
@IntDef({1, 3, 4, 5, 6, 7})
@Retention(RetentionPolicy.SOURCE)
public @interface StringDataType {
}
