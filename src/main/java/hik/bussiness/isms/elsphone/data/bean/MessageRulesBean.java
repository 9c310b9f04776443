package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The event rules the user subscribes to.
 */
@Keep
public class MessageRulesBean {

    private List<EventRulesBreviaryBean> list;

    public List<EventRulesBreviaryBean> getList() {
        return list;
    }
}
