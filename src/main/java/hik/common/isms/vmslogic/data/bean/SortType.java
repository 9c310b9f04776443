package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Order of captured pictures by capture time: 0 oldest first, 1 newest first.
 */
@IntDef({0, 1})
@Retention(RetentionPolicy.SOURCE)
public @interface SortType {
}
