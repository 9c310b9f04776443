package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The event levels, with the event service version they came from (set on the client).
 */
@Keep
public class MessageLevelListBean {

    private List<MessageLevelBean> list;
    private String version;

    public List<MessageLevelBean> getList() {
        return list;
    }

    public void setList(List<MessageLevelBean> list) {
        this.list = list;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
