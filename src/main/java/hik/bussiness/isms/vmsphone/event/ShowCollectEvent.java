/*
 * A mutable event, built through setters, that carries the resources to collect. A receiver reads
 * isCollectLocal to choose between resourceList and localResourceList. Nothing here links the flag
 * to which list is filled, so the sender must set both consistently. A list that is never set
 * stays null, and eventId stays 0 until it is set.
 */
package hik.bussiness.isms.vmsphone.event;

import androidx.annotation.Keep;

import hik.bussiness.isms.vmsphone.data.bean.LocalResource;
import hik.common.isms.vmslogic.data.bean.ResourceBean;

import java.util.List;

/**
 * 显示收藏选择的事件（4099），带上要收藏的网络资源或本地资源
 */
@Keep
public class ShowCollectEvent {
    private int eventId;
    private String resourceType;
    /**
     * true 时收藏的是 localResourceList，否则是 resourceList
     */
    private boolean isCollectLocal;
    private List<ResourceBean> resourceList;
    private List<LocalResource> localResourceList;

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

    public boolean isCollectLocal() {
        return isCollectLocal;
    }

    public void setCollectLocal(boolean collectLocal) {
        isCollectLocal = collectLocal;
    }

    public List<ResourceBean> getResourceList() {
        return resourceList;
    }

    public void setResourceList(List<ResourceBean> resourceList) {
        this.resourceList = resourceList;
    }

    public List<LocalResource> getLocalResourceList() {
        return localResourceList;
    }

    public void setLocalResourceList(List<LocalResource> localResourceList) {
        this.localResourceList = localResourceList;
    }
}
