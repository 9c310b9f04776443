package hik.bussiness.isms.elsphone.data.bean;

/**
 * What the filter screen shows: the rules, the levels and the event service version.
 */
public class EventRulesAndLevels {

    public final MessageRulesBean messageRulesBean;

    public final MessageLevelListBean messageLevelListBean;

    public final String elsVersion;

    public EventRulesAndLevels(MessageRulesBean messageRulesBean, MessageLevelListBean messageLevelListBean,
                               String elsVersion) {
        this.messageRulesBean = messageRulesBean;
        this.messageLevelListBean = messageLevelListBean;
        this.elsVersion = elsVersion;
    }
}
