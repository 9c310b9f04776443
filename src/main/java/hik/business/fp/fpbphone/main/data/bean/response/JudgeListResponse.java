/*
 * Holds one page of rows describing judged devices: a device code, a judged id, a resource name,
 * an int handle status, an unconfirmed count as text and an update time. Each row also carries a
 * boolean select flag, which is the only field here that any code can change.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class JudgeListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String deviceCode;
        private String deviceJudgedId;
        private int handleStatus;
        private String resourceName;
        /**
         * Kept as a string, so it must be parsed before comparing with a number, and it can be
         * null.
         */
        private String unconfirmedCount;
        private String updateTime;
        /**
         * Starts false, the boolean default, and changes only through setSelect. Selection state
         * therefore lives on the row objects themselves.
         */
        private boolean select;

        public String getDeviceCode() {
            return deviceCode;
        }

        public String getDeviceJudgedId() {
            return deviceJudgedId;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getUnconfirmedCount() {
            return unconfirmedCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
