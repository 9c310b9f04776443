package hik.common.isms.player.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PTZ command codes shared by the platform and the device paths.
 */
public final class PTZCmd {

    private PTZCmd() {
    }

    /** 0 starts a movement, 1 stops it. */
    @IntDef({0, 1})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action {
    }

    /**
     * 11/12 zoom in/out, 13/14 focus near/far, 15/16 iris open/close, 21 up, 22 down, 23 left,
     * 24 right, 25 up-left, 26 up-right, 27 down-left, 28 down-right, 29 auto pan.
     */
    @IntDef({11, 12, 13, 14, 15, 16, 21, 22, 23, 24, 25, 26, 27, 28, 29})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Control {
    }

    /** 8 sets a preset, 9 clears it, 39 goes to it. */
    @IntDef({8, 9, 39})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Preset {
    }

    /** 30 fills a cruise point, 37 runs the cruise, 38 stops it. */
    @IntDef({30, 37, 38})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Cruise {
    }
}
