/*
 * Request body for listing enterprises under a brigade task.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class FireTaskEntListBody extends BaseRequest {
    //任务Id
    private String brigadeTaskId;
    //0：未部署至本局，非本辖区单位，1：已部署至本局。
    private int implement;

    public String getBrigadeTaskId() {
        return brigadeTaskId;
    }

    public void setBrigadeTaskId(String brigadeTaskId) {
        this.brigadeTaskId = brigadeTaskId;
    }

    public int getImplement() {
        return implement;
    }

    /**
     * A new body holds 0, the "not deployed" case, so set 1 explicitly to ask for the deployed
     * case.
     */
    public void setImplement(int implement) {
        this.implement = implement;
    }
}
