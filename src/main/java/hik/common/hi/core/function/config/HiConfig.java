package hik.common.hi.core.function.config;

/**
 * Platform settings the client follows. The time-difference (daylight saving) switch is off until
 * the platform turns it on.
 */
public class HiConfig {
    private volatile boolean timeDiffSwitchOn;

    private HiConfig() {
    }

    public static HiConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isTimeDiffSwitchOn() {
        return timeDiffSwitchOn;
    }

    private static class InstanceHolder {
        private static final HiConfig INSTANCE = new HiConfig();
    }
}
