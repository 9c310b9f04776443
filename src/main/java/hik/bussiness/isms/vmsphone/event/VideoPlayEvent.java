/*
 * A mutable event asking for resources to be played. A single-resource event fills resource and a
 * multi-resource event fills resources, and eventId tells the receiver which of the two to read.
 * Every field stays null or 0 until its setter runs, so the sender must fill the one that matches
 * the id.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

/**
 * 播放资源的事件：8193 播放单个资源，8194 播放多个资源
 */
@Keep
public class VideoPlayEvent {
    private int eventId;
    /**
     * preview 或 playback
     */
    private String resourceType;
    private ResourceBean resource;
    private List<ResourceBean> resources;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceBean getResource() {
        return resource;
    }

    public void setResource(ResourceBean resource) {
        this.resource = resource;
    }

    public List<ResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
    }
}
