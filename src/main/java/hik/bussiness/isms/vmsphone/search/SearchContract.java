/*
 * The contract for resource search. The presenter pages results for a keyword into
 * showResourceList or reports loadDataFailed with an error code. It also keeps the keyword history
 * as SearchKeyword records that can be read, added and cleared.
 */
package hik.bussiness.isms.vmsphone.search;

import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword;
import hik.common.isms.vmslogic.data.bean.ResourceList;

import java.util.List;

/**
 * 资源搜索
 */
public interface SearchContract {

    interface View {
        void setPresenter(Presenter presenter);

        boolean isActive();

        void showResourceList(ResourceList resourceList);

        void loadDataFailed(int errorCode);
    }

    interface Presenter {
        void start();

        boolean isMultiResource();

        void setMultiResource(boolean multiResource);

        String getResourceType();

        void setResourceType(String resourceType);

        void searchResources(int curPage, String keyword);

        List<SearchKeyword> getHistorySearch();

        void saveHistorySearch(String keyWd);

        void clearHistorySearch();
    }
}
