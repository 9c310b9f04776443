/*
 * Holds a list of enterprise task entries, each carrying an enterprise name, an index code, its
 * own task id and a brigade task id. Both the wrapper and the entries use plain accessors. The
 * list is kept by reference and is null until set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class FireTaskEntListResponse extends BaseEntity {

    private List<EntListBean> entList;

    public List<EntListBean> getEntList() {
        return entList;
    }

    public void setEntList(List<EntListBean> entList) {
        this.entList = entList;
    }

    public static class EntListBean {

        /**
         * brigadeTaskId and entTaskId are two separate plain strings. Nothing here checks that
         * either is present.
         */
        private String brigadeTaskId;
        private String entName;
        private String entTaskId;
        private String indexCode;

        public String getBrigadeTaskId() {
            return brigadeTaskId;
        }

        public void setBrigadeTaskId(String brigadeTaskId) {
            this.brigadeTaskId = brigadeTaskId;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getEntTaskId() {
            return entTaskId;
        }

        public void setEntTaskId(String entTaskId) {
            this.entTaskId = entTaskId;
        }

        public String getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(String indexCode) {
            this.indexCode = indexCode;
        }
    }
}
