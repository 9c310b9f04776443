/*
 * Connects the search view to the video data repository. It holds the resource type (default
 * "preview") and the multi-select flag, and passes that type along with every search and every
 * history read, save and clear. Search results and errors reach the view only while isActive()
 * reports true.
 */
package hik.bussiness.isms.vmsphone.search;

import hik.bussiness.isms.vmsphone.data.VideoDataInjection;
import hik.bussiness.isms.vmsphone.data.VideoDataSource;
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent;
import hik.common.isms.vmslogic.data.InfoCallback;
import hik.common.isms.vmslogic.data.bean.ResourceList;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchPresenter implements SearchContract.Presenter {
    private VideoDataSource mDataSource;

    private SearchContract.View mView;

    private boolean mIsMultiResource = false;
    private String mResourceType = "preview";

    public SearchPresenter(SearchContract.View view) {
        this.mView = view;
        // Registering with the view in the constructor means the view already has this presenter
        // before the activity applies the intent extras.
        this.mView.setPresenter(this);
        mDataSource = VideoDataInjection.provideVideoDataRepository();
    }

    @Override
    public boolean isMultiResource() {
        return mIsMultiResource;
    }

    @Override
    public void setMultiResource(boolean multiResource) {
        mIsMultiResource = multiResource;
    }

    @Override
    public String getResourceType() {
        return mResourceType;
    }

    @Override
    public void setResourceType(String resourceType) {
        mResourceType = resourceType;
    }

    @Override
    public void searchResources(int curPage, String keyword) {
        // The page number and keyword are passed through unchanged. Both callbacks check isActive,
        // so a view that is no longer active is never updated.
        mDataSource.searchResources(curPage, keyword, mResourceType, new InfoCallback<ResourceList>() {
            @Override
            public void onSuccess(ResourceList info) {
                if (mView.isActive()) {
                    mView.showResourceList(info);
                }
            }

            @Override
            public void onError(int errorCode, String data) {
                if (mView.isActive()) {
                    // Licence limit reached
                    if (errorCode == 467459) {
                        EventBus.getDefault().post(new LicenceLimitEvent(4102, true));
                    }

                    mView.loadDataFailed(errorCode);
                }
            }
        });
    }

    @Override
    public List<SearchKeyword> getHistorySearch() {
        // History is stored per resource type, so each type keeps its own keyword list.
        return mDataSource.getHistorySearch(mResourceType);
    }

    @Override
    public void saveHistorySearch(String keyWd) {
        mDataSource.saveSearchKeyword(keyWd, mResourceType);
    }

    @Override
    public void clearHistorySearch() {
        mDataSource.clearSearchKeywords(mResourceType);
    }

    /**
     * Does nothing; the presenter's setup is done in its constructor.
     */
    @Override
    public void start() {

    }
}
