package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

/**
 * An event rule in brief: its id and name.
 */
@Keep
public class EventRulesBreviaryBean {

    private String eventRuleId;
    private String ruleName;

    public String getEventRuleId() {
        return eventRuleId;
    }

    public String getRuleName() {
        return ruleName;
    }
}
