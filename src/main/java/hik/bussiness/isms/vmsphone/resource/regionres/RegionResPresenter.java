/*
 * Loads region trees and resources from the VideoDataSource and passes each result to the
 * RegionResourceContract view. Each request passes the current resource type and drops its result
 * if the view is no longer active. Empty or null responses are mapped to an empty-state call, and
 * failures are reported through showError with the caller's card index. Error code 467459 also
 * posts a LicenceLimitEvent on the default EventBus before the error is shown. The constructor
 * registers the presenter with the view, so the view holds a presenter from the moment the
 * presenter exists.
 */
package hik.bussiness.isms.vmsphone.resource.regionres;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.RegionBean;
import hik.common.isms.vmslogic.data.bean.RegionList;
import hik.common.isms.vmslogic.data.bean.ResourceList;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 树型组织列表Presenter
 *
 */
public class RegionResPresenter implements RegionResourceContract.Presenter {

    private final RegionResourceContract.View mView;
    private final VideoDataSource mDataSource;
    /**
     * Plain state. The type is read when each request starts, so setResourceType must be called
     * before the request it should affect.
     */
    private boolean mIsMultiResource = false;
    private String mResourceType = "preview";

    public RegionResPresenter(RegionResourceContract.View view) {
        this.mView = view;
        mDataSource = VideoDataInjection.provideVideoDataRepository();
        mView.setPresenter(this);
    }

    @Override
    public String getResourceType() {
        return mResourceType;
    }

    @Override
    public void setResourceType(String type) {
        mResourceType = type;
    }

    @Override
    public boolean isMultiResource() {
        return mIsMultiResource;
    }

    @Override
    public void setMultiResource(boolean isMulti) {
        mIsMultiResource = isMulti;
    }

    /**
     * 获取默认组织列表
     */
    @Override
    public void requestRootRegions(final boolean isRefresh) {
        mDataSource.getRootRegions(mResourceType, new InfoCallback<RegionList>() {
            @Override
            public void onSuccess(RegionList defaultOrg) {
                // Callbacks can arrive after the view is gone, and isActive then stops every UI
                // call.
                if (!mView.isActive()) {
                    return;
                }
                // A null body, a null list and an empty list all lead to the empty page instead of
                // an empty root list.
                if (null == defaultOrg || null == defaultOrg.getList() || defaultOrg.getList().isEmpty()) {
                    mView.showEmpty();
                    return;
                }
                mView.showRootRegions(defaultOrg.getList(), isRefresh);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mView.isActive()) {
                    if (errorCode == 467459) {
                        EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                    }
                    // The root request always reports card index 0.
                    mView.showError(isRefresh, 0, errorCode);
                }
            }
        });
    }

    /**
     * 获取组织列表
     */
    @Override
    public void requestRegionsByParent(String parentOrgIndexCode, int curPage,
                                       final boolean isRefresh, final int fragmentCardIndex) {
        mDataSource.getRegionsByParent(parentOrgIndexCode, curPage, mResourceType, new InfoCallback<RegionList>() {

            @Override
            public void onSuccess(RegionList orgList) {
                if (!mView.isActive()) {
                    return;
                }
                if (null == orgList || null == orgList.getList()
                        || orgList.getList().isEmpty()) {
                    // An empty result is still delivered as an empty list with total 0, and not as
                    // an empty page.
                    mView.showRegionList(Collections.<RegionBean>emptyList(), 0, isRefresh, fragmentCardIndex, parentOrgIndexCode);
                    return;
                }
                mView.showRegionList(orgList.getList(), orgList.getTotal(),
                        isRefresh, fragmentCardIndex, parentOrgIndexCode);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mView.isActive()) {
                    if (errorCode == 467459) {
                        EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                    }
                    mView.showError(isRefresh, fragmentCardIndex, errorCode);
                }
            }
        });
    }

    /**
     * 获取资源列表
     */
    @Override
    public void requestResByRegion(String regionId, int curPage, final boolean isRefresh, final int fragmentCardIndex) {
        mDataSource.getResourceList(regionId, curPage, mResourceType, new InfoCallback<ResourceList>() {
            @Override
            public void onSuccess(ResourceList resourceList) {
                if (!mView.isActive()) {
                    return;
                }
                if (null == resourceList || null == resourceList.getList()
                        || resourceList.getList().isEmpty()) {
                    // An empty resource page goes to setResourceIsNull instead of
                    // showResourceList.
                    mView.setResourceIsNull(isRefresh, fragmentCardIndex);
                    return;
                }
                mView.showResourceList(resourceList.getList(), resourceList.getTotal(), isRefresh, fragmentCardIndex, regionId);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (mView.isActive()) {
                    if (errorCode == 467459) {
                        EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                    }
                    // Same handling as the other requests: the event is posted for 467459, then
                    // the error goes to the view with the caller's card index.
                    mView.showError(isRefresh, fragmentCardIndex, errorCode);
                }
            }
        });
    }
}
