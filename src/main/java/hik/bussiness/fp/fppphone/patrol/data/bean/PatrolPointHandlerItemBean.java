/*
 * LitePal table row for one device's result within an unsent PatrolPointHandlerBean, holding
 * device identity, a status code, a fault description and image paths.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import org.litepal.crud.LitePalSupport;

import java.util.ArrayList;
import java.util.List;

/**
 * <Pre>
 * 未能上传的一个设备的处理(表)；status 1 正常, 2 异常
 * </Pre>
 */
public class PatrolPointHandlerItemBean extends LitePalSupport {
    private int id;
    private String deviceId;
    private String deviceName;
    private int status;
    //异常描述
    private String faultDesc;
    //图片路径
    private List<String> images = new ArrayList<>();
    //所属处理
    private PatrolPointHandlerBean handlerBean;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads and writes the faultDesc field, so the stored column is faultDesc even though the
     * accessors say desc.
     */
    public String getDesc() {
        return faultDesc;
    }

    public void setDesc(String desc) {
        this.faultDesc = desc;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    /**
     * Setting the owner lets LitePal write the association column that
     * PatrolPointHandlerBean.getHandles(2) filters on.
     */
    public void setHandlerBean(PatrolPointHandlerBean handlerBean) {
        this.handlerBean = handlerBean;
    }
}
