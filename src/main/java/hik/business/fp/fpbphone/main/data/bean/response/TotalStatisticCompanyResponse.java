/*
 * Pairs a company name with that company's alarm count.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class TotalStatisticCompanyResponse extends BaseEntity {
    /**
     * An int that reads 0 when unset, while companyName stays null; check the name before display.
     */
    private int alarmCount;
    private String companyName;

    public int getAlarmCount() {
        return alarmCount;
    }

    public void setAlarmCount(int alarmCount) {
        this.alarmCount = alarmCount;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
