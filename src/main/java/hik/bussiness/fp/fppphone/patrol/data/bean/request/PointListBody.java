/*
 * Serializable parameters for a paged point query. Page and page size control paging; bind and
 * card status act as filters; enterprise, building and floor narrow the location.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.io.Serializable;

/**
 * <Pre>
 * 点位查询传入参数
 * </Pre>
 */

public class PointListBody implements Serializable {
    private int page;
    private int pageSize;

    /**
     * The status filters are plain ints that default to 0, so an unset filter sends 0 and not an
     * absent value.
     */
    private int bindStatus;
    private int cardStatus;

    /**
     * The location ids also default to 0 when the caller does not set them.
     */
    private int entId;
    private int buildId;
    private int floorNum;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public int getBuildId() {
        return buildId;
    }

    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

}
