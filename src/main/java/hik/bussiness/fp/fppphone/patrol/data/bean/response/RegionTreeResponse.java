/*
 * Holds one page of region tree results: a flag for whether this page is the last one and the
 * RegionTreeBean rows that make up the page, each read and written through plain accessors.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.response;

import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;

import java.util.ArrayList;

public class RegionTreeResponse {

    /**
     * 是否最后一页
     */
    private boolean                   lastPage;
    /**
     * 区域列表
     */
    private ArrayList<RegionTreeBean> rows;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    /**
     * Returns the stored list itself rather than a copy, so edits made through it change this
     * response; it is null if never assigned.
     */
    public ArrayList<RegionTreeBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RegionTreeBean> rows) {
        this.rows = rows;
    }
}
