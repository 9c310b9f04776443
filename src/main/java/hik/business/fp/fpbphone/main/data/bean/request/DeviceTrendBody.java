/*
 * The two string fields start as null and are sent as whatever the setters received.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

/**
 * 电气火灾趋势图--请求body
 */
public class DeviceTrendBody extends BaseRequest {
    /**
     * 监测编号
     **/
    private String equipId;
    /**
     * 特定监测项编号
     */
    private String monitorType;

    public String getEquipId() {
        return equipId;
    }

    /**
     * Not trimmed or validated; pair it with setMonitorType to pick one monitor item of this
     * equipment.
     */
    public void setEquipId(String equipId) {
        this.equipId = equipId;
    }

    public String getMonitorType() {
        return monitorType;
    }

    public void setMonitorType(String monitorType) {
        this.monitorType = monitorType;
    }
}
