/*
 * Carries one patrol point that can be written to an NFC card: serial, name, location and device
 * rows. Only getters exist, so values are filled in by reflection, as Gson does.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import hik.bussiness.fp.fppphone.patrol.data.bean.WriteNFCBean;
import java.util.List;

/**
 * 可写入NFC卡的巡更点
 */
public class PointListResponse {
    private String id;
    private String sn;
    private String poName;
    private String loc;
    private List<WriteNFCBean.RowsBean> device;

    public String getSn() {
        return sn;
    }

    public String getPoName() {
        return poName;
    }

    public String getLoc() {
        return loc;
    }

    public List<WriteNFCBean.RowsBean> getDevice() {
        return device;
    }
}
