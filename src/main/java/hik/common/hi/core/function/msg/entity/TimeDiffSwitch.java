package hik.common.hi.core.function.msg.entity;

/**
 * Event: the platform's time-difference (daylight saving) switch changed.
 */
public class TimeDiffSwitch {
    public boolean statusOn;
}
