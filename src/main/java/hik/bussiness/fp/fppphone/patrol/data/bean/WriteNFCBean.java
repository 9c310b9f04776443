/*
 * Content written to an NFC card for a patrol point as JSON: the card serial number, the point
 * name, the location and the devices at that point.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import java.util.List;

/**
 * 写入NFC卡的巡更点内容(JSON)
 */
public class WriteNFCBean {
    private String sn;
    private String poName;
    private String loc;
    /**
     * Null until setDevice is called, because there is no default list.
     */
    private List<RowsBean> device;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPoName() {
        return poName;
    }

    public void setPoName(String poName) {
        this.poName = poName;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    public List<RowsBean> getDevice() {
        return device;
    }

    public void setDevice(List<RowsBean> device) {
        this.device = device;
    }

    /**
     * 点位下的设备
     */
    public static class RowsBean {
        /**
         * Device entries have getters only, so their id, name, remark and judgment values come
         * from outside this class, for example from parsed JSON.
         */
        private String id;
        private String name;
        private String remark;
        private String judgment;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getJudgment() {
            return judgment;
        }
    }
}
