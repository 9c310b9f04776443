/*
 * Times a session as a category "4", subtype "3" record. begin clears the flag and stamps the
 * start time, and end saves at most once until begin runs again.
 */
package hik.common.gx.analytics.bean;

import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 会话记录
 */
public class SessionRecord extends BaseRecord {

    public SessionRecord() {
        setCategory("4");
        setSubType("3");
    }

    private boolean started = false;

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isStarted() {
        return started;
    }

    public void begin() {
        setStarted(false);

        setStartTime(TimeUtil2.now());
    }

    /**
     * The flag is false between begin and the first end and true after it, so repeated end calls
     * neither restamp the end time nor save again.
     */
    public void end() {
        if (!isStarted()) {
            //避免二次调用
            setStarted(true);

            setEndTime(TimeUtil2.now());

            //持久化到本地
            RecordRepository.save(this);
        }
    }
}
