/*
 * Request body that names one alarm by its id; a null id is not rejected here.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class AlarmDetailBody extends BaseRequest {
    private String alarmId;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }
}
