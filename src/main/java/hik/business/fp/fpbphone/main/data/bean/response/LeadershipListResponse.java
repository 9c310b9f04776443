/*
 * Holds one page of entries, each with int archive and material type codes and several text
 * fields. These are an enterprise name, title, introduction, update time and user id, plus a list
 * of file ids.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LeadershipListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private int archiveType;
        private String entName;
        private String introduction;
        private int materialType;
        private String title;
        private String updateTime;
        private String userId;
        /**
         * Declared as ArrayList rather than List, so getFileIdList exposes the concrete type. A
         * row whose list was never filled returns null, so check before iterating.
         */
        private ArrayList<String> fileIdList;

        public int getArchiveType() {
            return archiveType;
        }

        public String getEntName() {
            return entName;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getMaterialType() {
            return materialType;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getUserId() {
            return userId;
        }

        public ArrayList<String> getFileIdList() {
            return fileIdList;
        }
    }
}
