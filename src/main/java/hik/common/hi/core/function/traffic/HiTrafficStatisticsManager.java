/*
 * Keeps one running byte total in memory and in a private preferences file so that it survives
 * restarts. The file is loaded once, on the first call to init() or addUpTrafficData(), using the
 * application context from HiModuleManager. Each positive amount is added to the in-memory total
 * and then written back. Both methods are synchronized on the single instance, so concurrent
 * reports cannot lose an addition.
 */
package hik.common.hi.core.function.traffic;

import android.content.Context;
import android.content.SharedPreferences;

import hik.common.hi.framework.manager.HiModuleManager;

/**
 * Adds up the media traffic (bytes) the modules' players report, kept across starts in the
 * preferences file "hi_traffic_statistics".
 */
public class HiTrafficStatisticsManager {
    private static final String SP_NAME = "hi_traffic_statistics";
    private static final String KEY_TOTAL = "total";

    private SharedPreferences mSP;

    private long mTotal;

    private HiTrafficStatisticsManager() {
    }

    public static HiTrafficStatisticsManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Loads the stored total only the first time; later calls do nothing, so calling it again
     * never resets mTotal to the stored value.
     */
    public synchronized void init() {
        if (mSP == null) {
            mSP = HiModuleManager.getInstance().getApplicationContext()
                    .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            mTotal = mSP.getLong(KEY_TOTAL, 0);
        }
    }

    /**
     * Negative amounts are ignored.
     */
    public synchronized void addUpTrafficData(long bytes) {
        // Zero is ignored as well as negative amounts, so a report of 0 bytes causes no write.
        if (bytes <= 0) {
            return;
        }
        // Calling init() here lets callers report traffic without calling init() first, and it
        // guarantees mSP is non-null for the write below.
        init();
        mTotal += bytes;
        // apply() writes the file asynchronously, so the in-memory mTotal is always at least as
        // current as the stored value.
        mSP.edit().putLong(KEY_TOTAL, mTotal).apply();
    }

    /**
     * The holder class creates the instance on the first call to getInstance(), without locking.
     */
    private static class InstanceHolder {
        private static final HiTrafficStatisticsManager INSTANCE = new HiTrafficStatisticsManager();
    }
}
