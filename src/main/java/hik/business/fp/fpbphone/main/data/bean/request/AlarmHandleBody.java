/*
 * Request body for handling an alarm. It sends the alarm id, a free-text opinion and an int
 * result, plus the userId inherited from BaseRequest.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class AlarmHandleBody extends BaseRequest{
    private String alarmId;
    private String handleOpinion;
    /**
     * No allowed values are defined here, and the field reads 0 until setHandleResult is called.
     */
    private int handleResult;

    public String getAlarmId() {
        return alarmId;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public String getHandleOpinion() {
        return handleOpinion;
    }

    public void setHandleOpinion(String handleOpinion) {
        this.handleOpinion = handleOpinion;
    }

    public int getHandleResult() {
        return handleResult;
    }

    public void setHandleResult(int handleResult) {
        this.handleResult = handleResult;
    }
}
