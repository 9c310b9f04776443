package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A window's play state: 1 idle (released), 2 starting, 3 playing, 4 failed, 5 stopped.
 */
@IntDef({1, 2, 3, 4, 5})
@Retention(RetentionPolicy.SOURCE)
public @interface PlayerStatus {
}
