package hik.common.isms.player.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Fisheye correction modes: 0 PTZ, 1 180-degree, 2 360-degree, 4 to 7 the 3D modes.
 */
@IntDef({0, 1, 2, 4, 5, 6, 7})
@Retention(RetentionPolicy.SOURCE)
public @interface CorrectType {
}
