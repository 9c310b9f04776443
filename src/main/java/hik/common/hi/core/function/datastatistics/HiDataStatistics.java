/*
 * Keeps two maps keyed by event id in one process-wide instance: a running count for logEvent, and
 * a start time that onEventEnd consumes. Every entry point synchronizes on the instance, so counts
 * and start times change one call at a time.
 */
package hik.common.hi.core.function.datastatistics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage statistics: counts events and measures how long a timed event (onEventStart to
 * onEventEnd) lasted. The figures go to the log.
 */
public class HiDataStatistics {
    private static final String TAG = "HiDataStatistics";

    /**
     * Entries are never removed, so a count runs for the life of the process.
     */
    private final Map<String, Integer> mCounts = new HashMap<>();

    /**
     * A second start before the end overwrites the first, so the measured time runs from the
     * latest start.
     */
    private final Map<String, Long> mStarts = new HashMap<>();

    private HiDataStatistics() {
    }

    public static HiDataStatistics getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public synchronized void logEvent(Context context, String eventId) {
        Integer count = mCounts.get(eventId);
        // The first call for an id stores 1, and the third stores 3.
        count = count == null ? 1 : count + 1;
        mCounts.put(eventId, count);
        Log.i(TAG, "event " + eventId + " #" + count);
    }

    public synchronized void onEventStart(Context context, String eventId, Map<String, String> params,
                                          boolean isRepeat) {
        mStarts.put(eventId, SystemClock.elapsedRealtime());
    }

    public synchronized void onEventEnd(Context context, String eventId, Map<String, String> params) {
        // remove makes each start count once, so an end without a start, or a second end, logs
        // nothing.
        Long start = mStarts.remove(eventId);
        if (start != null) {
            // elapsedRealtime is monotonic, so a clock change cannot skew the figure; a start at
            // 10000 and an end at 12500 log 2500 ms.
            Log.i(TAG, "event " + eventId + " lasted " + (SystemClock.elapsedRealtime() - start) + " ms");
        }
    }

    private static class InstanceHolder {
        private static final HiDataStatistics INSTANCE = new HiDataStatistics();
    }
}
