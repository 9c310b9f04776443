/*
 * Holds two hidden-trouble counts, one for unprocessed items and one for today. Each is a plain
 * int with an accessor pair and no link to the other, and both read 0 until set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

/**
 * 故障标签次数
 */
public class FaultTagResponse extends BaseEntity {

    /**
     * 隐患未处理次数
     */
    private int unprocessedHiddenTrouble;
    /**
     * 隐患今日次数
     */
    private int todayHiddenTrouble;

    public int getUnprocessedHiddenTrouble() {
        return unprocessedHiddenTrouble;
    }

    public void setUnprocessedHiddenTrouble(int unprocessedHiddenTrouble) {
        this.unprocessedHiddenTrouble = unprocessedHiddenTrouble;
    }

    public int getTodayHiddenTrouble() {
        return todayHiddenTrouble;
    }

    public void setTodayHiddenTrouble(int todayHiddenTrouble) {
        this.todayHiddenTrouble = todayHiddenTrouble;
    }
}
