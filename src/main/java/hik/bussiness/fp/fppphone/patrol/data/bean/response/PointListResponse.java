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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public List<WriteNFCBean.RowsBean> getDevice() {
        return device;
    }

    public void setDevice(List<WriteNFCBean.RowsBean> device) {
        this.device = device;
    }
}
