/*
 * Holds one page of rows, each with a channel state, a device state and a happen time, plus the
 * total page count. The rows have setters for all three fields, so they can be changed in place
 * after they are received, while the page itself is read-only.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

public class ChargingPileDetailListResponse extends BaseEntity {
    private int totalPage;
    private List<RowsBean> rows;

    public int getTotalPage() {
        return totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int channelState;
        private int deviceState;
        /**
         * The time is kept as a string, and no format is checked.
         */
        private String happenTime;

        public int getChannelState() {
            return channelState;
        }

        public void setChannelState(int channelState) {
            this.channelState = channelState;
        }

        public int getDeviceState() {
            return deviceState;
        }

        public void setDeviceState(int deviceState) {
            this.deviceState = deviceState;
        }

        public String getHappenTime() {
            return happenTime;
        }

        public void setHappenTime(String happenTime) {
            this.happenTime = happenTime;
        }
    }
}
