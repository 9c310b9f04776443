/*
 * The content, id and time of a pushed message, all kept as strings with plain accessors; the time
 * is stored exactly as given, with no parsing or format check.
 */
package hik.business.fp.fpbphone.main.data.bean;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class MsgPushArgBean extends BaseEntity {
    private String content;
    private String id;
    private String time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
