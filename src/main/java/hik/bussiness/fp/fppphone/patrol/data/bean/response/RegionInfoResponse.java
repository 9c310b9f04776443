/*
 * Describes one region, with its index code and name, as an item that can sit in a ListPopBean
 * list.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import hik.bussiness.fp.fppphone.common.data.bean.ListPopBean;

/**
 * 区域
 */
public class RegionInfoResponse extends ListPopBean {
    private String regionIndexCode;
    private String regionName;

    public String getRegionIndexCode() {
        return regionIndexCode;
    }

    public String getRegionName() {
        return regionName;
    }

    /**
     * Gives the name, so any list that shows items through toString displays the region name; a
     * null name returns null.
     */
    @Override
    public String toString() {
        return regionName;
    }
}
