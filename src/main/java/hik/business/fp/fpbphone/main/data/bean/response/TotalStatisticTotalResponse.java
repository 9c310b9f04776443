/*
 * Holds headline figures: alarm, company and hidden-trouble counts as ints, plus a patrol
 * completion rate.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class TotalStatisticTotalResponse extends BaseEntity {
    private int alarmCount;
    private int companyCount;
    private int hiddenTroubleCount;
    /**
     * Unlike the counts, this is a String and is stored exactly as received. No parsing or format
     * check happens here, so a reader needing a number must parse it and handle null.
     */
    private String patrolCompletionRate;

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public void setCompanyCount(int companyCount) {
        this.companyCount = companyCount;
    }

    public int getHiddenTroubleCount() {
        return hiddenTroubleCount;
    }

    public void setHiddenTroubleCount(int hiddenTroubleCount) {
        this.hiddenTroubleCount = hiddenTroubleCount;
    }

    public String getPatrolCompletionRate() {
        return patrolCompletionRate;
    }

    public void setPatrolCompletionRate(String patrolCompletionRate) {
        this.patrolCompletionRate = patrolCompletionRate;
    }
}
