/*
 * Holds one page of station summaries. Each row has a string id, name, enterprise, location and
 * int level code, which are the detail response's name, enterprise, location and level fields plus
 * an id.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class MicroStationListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String entName;
        private String id;
        private int level;
        private String location;
        private String name;

        public String getEntName() {
            return entName;
        }

        public String getId() {
            return id;
        }

        /**
         * Plain int, so an unfilled level reads 0 rather than null.
         */
        public int getLevel() {
            return level;
        }

        public String getLocation() {
            return location;
        }

        public String getName() {
            return name;
        }
    }
}
