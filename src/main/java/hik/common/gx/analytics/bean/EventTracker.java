package hik.common.gx.analytics.bean;

import android.app.Activity;

import hik.common.gx.analytics.util.DeviceIdGenerator;
import hik.common.gx.analytics.util.PreferenceStore;
import hik.common.gx.analytics.util.StringUtils2;
import hik.common.gx.analytics.util.TimeUtil2;

/**
 * 页面访问记录
 * One record per page visit: the page came from, the page shown, and the event that closed the
 * visit. The SDK keeps one tracker for all activities; each tracked fragment has its own.
 */
public class EventTracker extends BaseRecord {

    /**
     * One session per process: every record of this run carries it.
     */
    private static final String PROCESS_SESSION = DeviceIdGenerator.generate();

    private String fromPageId;
    private String fromPageTitle;
    private String pageId;
    private String pageTitle;
    private String eventId;
    private String eventTitle;

    public EventTracker() {
        setCategory("1");
    }

    @Override
    public String getSessionId() {
        return StringUtils2.isEmpty(sessionId) ? PROCESS_SESSION : sessionId;
    }

    //---- activities (subtype "1") -------------

    /**
     * A new activity: its visit starts now, under the title cached for its class.
     */
    public void recordCreate(Activity activity) {
        setSubType("1");
        String name = activity.getClass().getName();
        setPage(name, PreferenceStore.getInstance().getString(name));
        setStartTime(TimeUtil2.now());
    }

    /**
     * A visit started at create keeps that time; an activity shown again starts a new visit.
     */
    public void recordResume(Activity activity) {
        setSubType("1");
        String name = activity.getClass().getName();
        if (!name.equals(pageId) || StringUtils2.isEmpty(startTime)) {
            setPage(name, PreferenceStore.getInstance().getString(name));
            setStartTime(TimeUtil2.now());
        }
    }

    public void recordPause(Activity activity) {
        setEndTime(TimeUtil2.now());
    }

    /**
     * After the visit is saved, the page left becomes the next visit's origin.
     */
    public void onPaused() {
        next();
    }

    //---- fragments (subtype "2") -------------

    public void startPage(String fromPageId, String fromPageTitle) {
        this.fromPageId = fromPageId;
        this.fromPageTitle = fromPageTitle;
        setStartTime(TimeUtil2.now());
    }

    public void onPageStarted() {
        setSubType("2");
    }

    /**
     * The page is shown; a visit not yet started starts now.
     */
    public void endPage(String curPageId, String curPageTitle) {
        setPage(curPageId, curPageTitle);
        if (StringUtils2.isEmpty(startTime)) {
            setStartTime(TimeUtil2.now());
        }
    }

    public void recordEvent(String eventId, String eventTitle) {
        this.eventId = eventId;
        this.eventTitle = eventTitle;
        setEndTime(TimeUtil2.now());
    }

    public void onEventRecorded() {
        next();
    }

    private void setPage(String id, String title) {
        pageId = id;
        pageTitle = title;
    }

    private void next() {
        fromPageId = pageId;
        fromPageTitle = pageTitle;
        eventId = null;
        eventTitle = null;
        startTime = null;
        endTime = null;
    }

    @Override
    public String toString() {
        return super.toString() + "," +
                orEmpty(fromPageId) + "," +
                orEmpty(fromPageTitle) + "," +
                orEmpty(pageId) + "," +
                orEmpty(pageTitle) + "," +
                orEmpty(eventId) + "," +
                orEmpty(eventTitle);
    }
}
