/*
 * Request body for handling a fault. It carries the fault id, an int fault type and a description,
 * plus the inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class FaultHandleBody extends BaseRequest {
    //故障id
    private String faultId;
    //故障类型
    private int faultType;
    //处理描述
    private String handleDescription;

    public String getFaultId() {
        return faultId;
    }

    public void setFaultId(String faultId) {
        this.faultId = faultId;
    }

    /**
     * No values are listed in this class. The field is 0 until set, so an unset type is sent as 0.
     */
    public int getFaultType() {
        return faultType;
    }

    public void setFaultType(int faultType) {
        this.faultType = faultType;
    }

    public String getHandleDescription() {
        return handleDescription;
    }

    /**
     * Free text, stored unchanged; null is kept as null.
     */
    public void setHandleDescription(String handleDescription) {
        this.handleDescription = handleDescription;
    }
}
