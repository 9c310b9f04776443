/*
 * Holds one page of region tree rows, with a flag that tells whether this page is the last.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;
import hik.business.fp.fpbphone.main.data.bean.RegionTreeBean;

import java.util.ArrayList;

public class RegionTreeResponse extends BaseEntity{
    /**
     * Defaults to false when never set, so an unset flag reads as "more pages follow".
     */
    private boolean lastPage;
    private ArrayList<RegionTreeBean> rows;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public ArrayList<RegionTreeBean> getRows() {
        return rows;
    }

    public void setRows(ArrayList<RegionTreeBean> rows) {
        this.rows = rows;
    }
}
