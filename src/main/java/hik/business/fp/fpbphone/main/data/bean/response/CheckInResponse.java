/*
 * Holds one page of check-in rows with the total page count; each row gives a check time, an
 * enterprise name, a related name, a status code and a user name. Everything is read-only, and
 * getRows returns the list itself, which is null when the data has none.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class CheckInResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String checkTime;
        private String enterpriseName;
        private String relatedName;
        private int status;
        private String userName;

        public String getCheckTime() {
            return checkTime;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public String getRelatedName() {
            return relatedName;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }
    }
}
