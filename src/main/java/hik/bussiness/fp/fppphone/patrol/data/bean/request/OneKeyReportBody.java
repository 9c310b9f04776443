/*
 * Serializable body for a one-key fault report. It holds the enterprise, the building and the
 * floor numbers, the fault name, the location, the description and a list of files.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.request;

import java.io.Serializable;
import java.util.List;

/**
 * <Pre>
 * 一键上报Body
 * </Pre>
 */

public class OneKeyReportBody implements Serializable {
    /**
     * The numeric ids default to 0 until set, so a report built without them carries 0.
     */
    private int entId;
    private int bldId;
    private int floorNum;
    private String faultName;
    private String location;
    private String faultDescript;
    /**
     * The setter keeps the caller's list, so later changes to that list show up here. The body
     * serializes only if the list implementation is itself serializable.
     */
    private List<String> files;

    public int getEntId() {
        return entId;
    }

    public void setEntId(int entId) {
        this.entId = entId;
    }

    public int getBldId() {
        return bldId;
    }

    public void setBldId(int bldId) {
        this.bldId = bldId;
    }

    public int getFloorNum() {
        return floorNum;
    }

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public String getFaultName() {
        return faultName;
    }

    public void setFaultName(String faultName) {
        this.faultName = faultName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFaultDescript() {
        return faultDescript;
    }

    public void setFaultDescript(String faultDescript) {
        this.faultDescript = faultDescript;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }
}
