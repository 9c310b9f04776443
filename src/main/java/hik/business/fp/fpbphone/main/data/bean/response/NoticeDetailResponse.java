/*
 * Holds one notice's title, content and publish time as strings. The class has no setters or
 * constructor, so these private fields can only be filled reflectively, such as by a JSON parser.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class NoticeDetailResponse extends BaseEntity {
    private String content;
    private String publishTime;
    private String title;

    public String getContent() {
        return content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getTitle() {
        return title;
    }
}
