/*
 * One inspection record waiting to be uploaded: a location, a state code, a free-text description
 * and a list of image entries, all set and read through plain accessors.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条巡查记录(待上传); state 1 正常, 2 异常
 */
public class InspectBean {
    private String location;
    private int state;
    private String description;
    /**
     * Starts as an empty list and has no setter, so callers add images through the list that
     * getImages returns, which is this object's own list.
     */
    private List<String> images = new ArrayList<>();

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<String> getImages() {
        return images;
    }
}
