/*
 * Holds one page of records: rows plus totalPage, which is 0 when absent. Each row gives a
 * record's id, user id, enterprise name, file title, type and description, and creation time. All
 * of these are strings, so any parsing of dates or types falls to the caller.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class RulerDutyListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    /**
     * Serializable, so a row can be passed on by itself.
     */
    public static class RowsBean implements Serializable {
        private String createTime;
        private String enterpriseName;
        private String fileDescription;
        private String fileTitle;
        private String fileType;
        private String id;
        private String userId;

        public String getCreateTime() {
            return createTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getFileDescription() {
            return fileDescription;
        }

        public String getFileTitle() {
            return fileTitle;
        }

        public String getFileType() {
            return fileType;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }
    }
}
