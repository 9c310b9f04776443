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

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public static class RowsBean implements Serializable {
        private String channelIndexCode;
        private String channelName;
        private int channelParentType;
        private String id;

        public String getChannelIndexCode() {
            return channelIndexCode;
        }

        public void setChannelIndexCode(String channelIndexCode) {
            this.channelIndexCode = channelIndexCode;
        }

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public int getChannelParentType() {
            return channelParentType;
        }

        public void setChannelParentType(int channelParentType) {
            this.channelParentType = channelParentType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
