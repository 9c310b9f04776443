/*
 * Carries one page of a paged list of charging piles, with the page number, page size, total item
 * count and total page count beside the rows. Each row describes a pile and nests a list of its
 * charging ports, so data reaches a caller as page, then row, then port. All three levels are
 * plain mutable holders. Setters store references as given, getters return those same references,
 * and nothing is computed or validated.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

import java.util.List;

public class ChargingPileListResponse extends BaseEntity {

    /**
     * page, pageSize, total and totalPage arrive as separate values. Nothing here checks that
     * totalPage matches total divided by pageSize, rounded up; for example, 45 items at 20 per
     * page would give 3 pages.
     */
    private int page;
    private int pageSize;
    private int total;
    private int totalPage;
    /**
     * Null until setRows is called. The list passed in is kept by reference, not copied, so
     * changes made through getRows are seen by every holder of this object.
     */
    private List<RowsBean> rows;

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

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One charging pile in the page. As a static nested class it holds no reference to the
     * enclosing response and can be built on its own.
     */
    public static class RowsBean {

        private String ability;
        /**
         * handStatus is a primitive int, so it defaults to 0.
         */
        private int handStatus;
        private String location;
        private String name;
        private String regionPath;
        private String resourceIndexCode;
        private String resourceSerialNumber;
        /**
         * Integer rather than int, so an absent signal level stays null. Unboxing getSignalLevel
         * into an int throws NullPointerException in that case.
         */
        private Integer signalLevel;
        private String updateTime;
        private String entName;
        /**
         * The ports of this pile. It is null until set and is kept by reference, like rows.
         */
        private List<ChargingPortBean> chargePortList;

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public String getRegionPath() {
            return regionPath;
        }

        public void setRegionPath(String regionPath) {
            this.regionPath = regionPath;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public Integer getSignalLevel() {
            return signalLevel;
        }

        public void setSignalLevel(Integer signalLevel) {
            this.signalLevel = signalLevel;
        }

        public int getHandStatus() {
            return handStatus;
        }

        public void setHandStatus(int handStatus) {
            this.handStatus = handStatus;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getResourceIndexCode() {
            return resourceIndexCode;
        }

        public void setResourceIndexCode(String resourceIndexCode) {
            this.resourceIndexCode = resourceIndexCode;
        }

        public String getResourceSerialNumber() {
            return resourceSerialNumber;
        }

        public void setResourceSerialNumber(String resourceSerialNumber) {
            this.resourceSerialNumber = resourceSerialNumber;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public List<ChargingPortBean> getChargePortList() {
            return chargePortList;
        }

        public void setChargePortList(List<ChargingPortBean> chargePortList) {
            this.chargePortList = chargePortList;
        }


        /**
         * One port on a pile. It repeats the location, region path, enterprise name, device name
         * and resource identifiers at port level, so a port carries them without its parent row.
         */
        public static class ChargingPortBean {

            private String channelName;
            /**
             * channelState is an int code that defaults to 0, while workState is an Integer that
             * can be null. The two are independent fields, with no mapping between them here.
             */
            private int channelState;
            private String dataUnit;
            /**
             * Double rather than double, so a missing reading stays null. dataUnit is a separate
             * string, so a value and its unit must be read together.
             */
            private Double dataValue;
            private String deviceName;
            private String location;
            private String regionPath;
            private String entName;
            /**
             * Plain boolean, false until set.
             */
            private boolean exist;
            private String resourceIndexCode;
            private String resourceSerialNumber;
            private Integer workState;

            public String getEntName() {
                return entName;
            }

            public void setEntName(String entName) {
                this.entName = entName;
            }


            public String getRegionPath() {
                return regionPath;
            }

            public void setRegionPath(String regionPath) {
                this.regionPath = regionPath;
            }


            public String getLocation() {
                return location;
            }

            public void setLocation(String location) {
                this.location = location;
            }


            public Double getDataValue() {
                return dataValue;
            }

            public void setDataValue(Double dataValue) {
                this.dataValue = dataValue;
            }

            public String getDataUnit() {
                return dataUnit;
            }

            public void setDataUnit(String dataUnit) {
                this.dataUnit = dataUnit;
            }

            public boolean isExist() {
                return exist;
            }

            public void setExist(boolean exist) {
                this.exist = exist;
            }

            public int getChannelState() {
                return channelState;
            }

            public void setChannelState(int channelState) {
                this.channelState = channelState;
            }

            /**
             * May return null. Comparing the result with == against an int unboxes it and throws
             * if it is null.
             */
            public Integer getWorkState() {
                return workState;
            }

            public void setWorkState(Integer workState) {
                this.workState = workState;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getDeviceName() {
                return deviceName;
            }

            public void setDeviceName(String deviceName) {
                this.deviceName = deviceName;
            }

            public String getResourceIndexCode() {
                return resourceIndexCode;
            }

            public void setResourceIndexCode(String resourceIndexCode) {
                this.resourceIndexCode = resourceIndexCode;
            }

            public String getResourceSerialNumber() {
                return resourceSerialNumber;
            }

            public void setResourceSerialNumber(String resourceSerialNumber) {
                this.resourceSerialNumber = resourceSerialNumber;
            }
        }
    }
}
