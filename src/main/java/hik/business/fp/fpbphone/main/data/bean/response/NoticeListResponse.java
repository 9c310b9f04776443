/*
 * Holds one page of notices: rows lists the notices and totalPage gives the page count, which
 * reads 0 when the field is absent. Each row carries a notice's title, content, publish time and
 * brigadeNoticeId, all as strings that stay null unless filled reflectively.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class NoticeListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Serializable, so a single row can be handed on through Java serialization without its
     * enclosing page.
     */
    public static class RowsBean implements Serializable {
        private String content;
        private String publishTime;
        private String title;
        private String brigadeNoticeId;

        public String getContent() {
            return content;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getTitle() {
            return title;
        }

        public String getBrigadeNoticeId() {
            return brigadeNoticeId;
        }
    }
}
