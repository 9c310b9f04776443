/*
 * Null-safe helpers that forward page start, page end and named events to an EventTracker; only
 * recordEvent persists the tracker, through RecordRepository, before notifying it.
 */
package hik.common.gx.analytics.hook.lifecycle;

import hik.common.gx.analytics.bean.EventTracker;
import hik.common.gx.analytics.util.RecordRepository;
import hik.common.gx.analytics.util.StringUtils2;

public class AnalyticsRecorder
{
    public static void startPage(EventTracker eventTracker, String fromPageId, String fromPageTitle)
    {
        if (eventTracker != null)
        {
            eventTracker.startPage(fromPageId,fromPageTitle);
            // onPageStarted is called only after startPage has set the page.
            eventTracker.onPageStarted();
        }
    }

    public static void endPage(EventTracker eventTracker, String curPageId, String curPageTitle)
    {
        if (eventTracker != null)
        {
            eventTracker.endPage(curPageId,curPageTitle);
        }
    }

    public static void recordEvent(EventTracker eventTracker, String eventId, String eventTitle)
    {
        // A null tracker or an empty event id drops the event without saving anything.
        if (eventTracker == null || StringUtils2.isEmpty(eventId)) {
            return;
        }

        eventTracker.recordEvent(eventId, eventTitle);
        // 保存该行为
        RecordRepository.save(eventTracker);
        eventTracker.onEventRecorded();
    }
}
