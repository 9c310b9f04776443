/*
 * An enterprise the user may access, given as an index code and a name; toString returns the name,
 * so a null name prints as null.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;

/**
 * 有权限的企业(单位)
 */
public class EnterpriseListResponse extends ListPopBean {
    private String indexCode;
    private String name;

    public String getIndexCode() {
        return indexCode;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
