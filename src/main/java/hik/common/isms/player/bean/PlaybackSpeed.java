package hik.common.isms.player.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Playback speed as steps from normal: -2 quarter, -1 half, 0 normal, 1 double, 2 fourfold.
 */
@IntDef({-2, -1, 0, 1, 2})
@Retention(RetentionPolicy.SOURCE)
public @interface PlaybackSpeed {
}
