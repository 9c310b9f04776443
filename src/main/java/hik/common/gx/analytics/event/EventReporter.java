package hik.common.gx.analytics.event;

import hik.common.gx.analytics.bean.MessageRecord;

/**
 * 自定义事件
 * GAnalyticsSDK.onEvent: each mark is saved as a message record holding the mark's name.
 */
public class EventReporter {

    public static void report(String markName) {
        new MessageRecord().record(markName);
    }
}
