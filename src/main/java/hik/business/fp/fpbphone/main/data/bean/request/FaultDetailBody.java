/*
 * Request body for fetching one fault's details by id and type, with the inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class FaultDetailBody extends BaseRequest {
    //故障id
    private String failureId;
    //故障类型0:单位故障；1:防火单元故障；2:检测设备故障；3:消火栓故障；4:喷淋故障；5:外点故障
    private int failureType;

    public String getFailureId() {
        return failureId;
    }

    public void setFailureId(String failureId) {
        this.failureId = failureId;
    }

    public int getFailureType() {
        return failureType;
    }

    /**
     * A new body holds 0, which means an enterprise fault, so set the type for any other kind.
     */
    public void setFailureType(int failureType) {
        this.failureType = failureType;
    }
}
