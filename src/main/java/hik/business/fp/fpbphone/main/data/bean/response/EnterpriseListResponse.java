/*
 * Holds one enterprise's index code and name; toString returns the name alone, or null when it is
 * not set.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.data.bean.ListPopBean;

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
