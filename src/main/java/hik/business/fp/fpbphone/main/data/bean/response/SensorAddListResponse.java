/*
 * Holds one page of sensor channels: rows plus totalPage, which defaults to 0. Each row names a
 * channel by id, index code and name, and gives an integer parent type.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class SensorAddListResponse extends BaseEntity {
    private List<RowsBean> rows;
    private int totalPage;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public static class RowsBean implements Serializable {
        private String channelIndexCode;
        private String channelName;
        /**
         * Defaults to 0 when absent, so 0 also stands for a missing value.
         */
        private int channelParentType;
        private String id;

        public String getChannelIndexCode() {
            return channelIndexCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public int getChannelParentType() {
            return channelParentType;
        }

        public String getId() {
            return id;
        }
    }
}
