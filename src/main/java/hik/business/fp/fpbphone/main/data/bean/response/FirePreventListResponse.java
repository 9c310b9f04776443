/*
 * Holds one page of list results: rows carries the entries and totalPage a page count. Each row is
 * a serializable record with a string id, a region path, int checkType and status codes and an
 * update time kept as text.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class FirePreventListResponse extends BaseEntity {
    /**
     * getRows hands back this same list reference, so edits made through it change this object.
     * Nothing here assigns the field, so it stays null until something fills it.
     */
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private int checkType;
        private String id;
        private String regionPath;
        private int status;
        private String updateTime;

        public int getCheckType() {
            return checkType;
        }

        public String getId() {
            return id;
        }

        public String getRegionPath() {
            return regionPath;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }
}
