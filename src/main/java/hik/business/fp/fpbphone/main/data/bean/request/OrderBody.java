/*
 * Request body for assigning work orders to a maintenance user, with a description, plus the
 * inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class OrderBody extends BaseRequest {


    /**
     * 指派人员id
     */
    private String maintenanceUserId;

    //处理描述
    private String handleDescription;

    //工单id
    private String workOrderIds;

    public String getMaintenanceUserId() {
        return maintenanceUserId;
    }

    /**
     * The id of the person being assigned. It is separate from the inherited userId, which holds
     * the id of whoever sends the request.
     */
    public void setMaintenanceUserId(String maintenanceUserId) {
        this.maintenanceUserId = maintenanceUserId;
    }

    public String getHandleDescription() {
        return handleDescription;
    }

    public void setHandleDescription(String handleDescription) {
        this.handleDescription = handleDescription;
    }

    public String getWorkOrderIds() {
        return workOrderIds;
    }

    /**
     * A single String despite the plural name; this class sets no separator format for several
     * ids.
     */
    public void setWorkOrderIds(String workOrderIds) {
        this.workOrderIds = workOrderIds;
    }
}
