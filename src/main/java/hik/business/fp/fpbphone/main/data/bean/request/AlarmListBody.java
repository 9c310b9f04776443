/*
 * Query body for a paged alarm list, with the inherited userId. Every int filter starts at Java's
 * default 0, and per the field notes 0 is a real choice, not "no filter". A fresh body therefore
 * asks for level 1, pending alarms, sort type fire and system electrical, until the setters say
 * otherwise.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class AlarmListBody extends BaseRequest {
    /**
     * Both flags start false.
     */
    private boolean isToday;
    private boolean isHome;
    // 报警开始时间，yyyy-MM-dd HH:mm:ss
    private String alarmStartTime;

    //报警结束时间，yyyy-MM-dd HH:mm:ss
    private String alarmEndTime;

    //区域编号,可以为空
    private String regionIndexCode;

    //报警等级，-1 不限等级,0 报警等级1,1 报警等级2,2 报警等级3,3 报警等级4
    private int alarmLevel;

    //处理状态，-1 不限处理状态,0 待处理,1 已处理，已驳回
    private int handleState;

    //0 火灾，1 故障，2 屏蔽，3 值班，4 巡检
    private int sortType;

    //（0-电气 1-消防 99-未接入）
    private int system;

    //从第几页开始
    private int pageNo;

    //分页展现大小(20-50)
    private int pageSize;

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public boolean isHome() {
        return isHome;
    }

    public void setHome(boolean home) {
        isHome = home;
    }

    public String getAlarmStartTime() {
        return alarmStartTime;
    }

    /**
     * Stored as given; the yyyy-MM-dd HH:mm:ss format is not checked here.
     */
    public void setAlarmStartTime(String alarmStartTime) {
        this.alarmStartTime = alarmStartTime;
    }

    public String getAlarmEndTime() {
        return alarmEndTime;
    }

    /**
     * Not checked against the start time, so an end earlier than the start is passed on as is.
     */
    public void setAlarmEndTime(String alarmEndTime) {
        this.alarmEndTime = alarmEndTime;
    }

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public void setRegionIndexCode(String regionIndexCode) {
        this.regionIndexCode = regionIndexCode;
    }

    public int getAlarmLevel() {
        return alarmLevel;
    }

    /**
     * Any int is accepted. A new body holds 0, which means level 1, so pass -1 to lift the level
     * filter.
     */
    public void setAlarmLevel(int alarmLevel) {
        this.alarmLevel = alarmLevel;
    }

    public int getHandleState() {
        return handleState;
    }

    /**
     * A new body holds 0, which means pending only; pass -1 for every state.
     */
    public void setHandleState(int handleState) {
        this.handleState = handleState;
    }

    public int getSortType() {
        return sortType;
    }

    /**
     * Defaults to 0, which is fire.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSystem() {
        return system;
    }

    /**
     * Defaults to 0, which is electrical. Use 99 for the not-connected case.
     */
    public void setSystem(int system) {
        this.system = system;
    }

    public int getPageNo() {
        return pageNo;
    }

    /**
     * Starts at 0, and nothing here turns that into a first page of 1.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * The 20-50 range noted on the field is not enforced; 0, or for example 100, is stored as
     * given.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
