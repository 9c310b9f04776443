package hik.common.isms.upmservice.util;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 密码级别：0 风险密码，1 弱，2 中，3 强
 */
@IntDef({0, 1, 2, 3})
@Retention(RetentionPolicy.SOURCE)
public @interface PasswordLevel {
}
