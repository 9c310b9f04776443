/*
 * A selectable filter option for check results that pairs a display label with a state code; both
 * are fixed at construction because there are no setters.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;

/**
 * 检查结果筛选项; state 1 正常, 2 异常
 */
public class CheckResultBean extends ListPopBean {
    private String name;
    private int state;

    public CheckResultBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    /**
     * The text form is just the name, so a null name prints as null.
     */
    @Override
    public String toString() {
        return name;
    }
}
