/*
 * Loads the region tree and capture resources for a picture-query picker, runs keyword searches
 * with their history, and holds the list of selected resources. Each load first posts a LOADING
 * state and a null list, then posts either the result with LOADED or an error state tagged with
 * the same region code. Selection toggles by cameraIndexCode and holds at most five items. A
 * snapshot taken on the first toggle during a search lets a cancel restore the earlier selection,
 * and searchSelectedConfirmOrCancel ends that session.
 */
package hik.bussiness.isms.vmsphone.picturequery.resource

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.altelor.GLog
import hik.bussiness.isms.vmsphone.data.PictureQueryDataSource
import hik.bussiness.isms.vmsphone.data.bean.NetworkState
import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword
import hik.bussiness.isms.vmsphone.data.bean.TargetNetworkState
import hik.common.isms.vmslogic.data.InfoCallback
import hik.common.isms.vmslogic.data.bean.CaptureResourceBean
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.common.isms.vmslogic.data.bean.RegionList

class PictureQueryResourceViewModel(private val dataRepository: PictureQueryDataSource) : ViewModel() {
    var networkState: MutableLiveData<TargetNetworkState> = MutableLiveData()
    /**
     * Holds the last region code requested; an empty value means the root region is loaded instead
     * of a child level.
     */
    private var regionIndexIndexCode = ""

    // 区域列表
    var regionList: MutableLiveData<RegionList> = MutableLiveData()

    // 资源列表
    var resourceList: MutableLiveData<CaptureResourceList> = MutableLiveData()

    // 搜索的资源列表
    var searchResourceList: MutableLiveData<CaptureResourceList> = MutableLiveData()

    // 选中的资源列表
    var resourceSelectedList: MutableLiveData<ArrayList<CaptureResourceBean>> = MutableLiveData()
    /**
     * Copy of the selection as it was before the first toggle in the current search, used to roll
     * back on cancel.
     */
    var oldSelectedResourceList: ArrayList<CaptureResourceBean> = ArrayList()
    /**
     * Stays true until the first toggle of a search session, so the snapshot is taken only once
     * per session.
     */
    private var isFirstSearchSelected = true

    // 历史搜索记录
    var searchHistoryList: MutableLiveData<List<SearchKeyword>> = MutableLiveData()

    /**
     * 刷新
     */
    fun refresh(parentOrgIndexCode: String) {
        if (regionIndexIndexCode != parentOrgIndexCode) {
            regionIndexIndexCode = parentOrgIndexCode
        }
        // Refresh always restarts at page 1 of the region's children.
        getRegion(regionIndexIndexCode, 1)
    }

    /**
     * 获取区域
     */
    fun getRegion(regionIndex: String, page: Int) {
        regionIndexIndexCode = regionIndex
        if (regionIndexIndexCode.isEmpty()) {
            getRootRegion()
        } else {
            getRegionByParent(regionIndex, page)
        }
    }

    /**
     * 根据资源区域获取资源
     */
    fun getResourceByRegion(regionIndex: String, page: Int) {
        // Clearing the list before the request stops observers from showing the previous region's
        // resources while loading.
        networkState.postValue(TargetNetworkState(NetworkState.LOADING, regionIndex))
        resourceList.postValue(null)
        dataRepository.getResourceByRegion(regionIndex, page, object : InfoCallback<CaptureResourceList> {
            override fun onSuccess(result: CaptureResourceList) {
                // The result is stamped with the region it was requested for, so observers can
                // match it to the matching network state.
                result.regionIndexCode = regionIndex
                this@PictureQueryResourceViewModel.resourceList.postValue(result)
                networkState.postValue(TargetNetworkState(NetworkState.LOADED, regionIndex))
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                val error = NetworkState.error(errorMsg, errorCode)
                networkState.postValue(TargetNetworkState(error, regionIndex))
                GLog.e("PictureQueryResourceViewModel", "getResourceByRegion failed ,errorCode is :" + errorCode + "," + errorMsg)
            }

        })

    }


    /**
     * 搜索资源
     */
    fun searchResources(currentPage: Int, keyWord: String?) {
        // Search states carry no region code, unlike the region-based loads.
        networkState.postValue(TargetNetworkState(NetworkState.LOADING))
        searchResourceList.postValue(null)
        dataRepository.searchResourceByKeyword(keyWord, currentPage, object : InfoCallback<CaptureResourceList> {
            override fun onSuccess(result: CaptureResourceList) {
                searchResourceList.postValue(result)
                networkState.postValue(TargetNetworkState(NetworkState.LOADED))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                val error = NetworkState.error(errorMsg, errorCode)
                networkState.postValue(TargetNetworkState(error))
                GLog.e("PictureQueryResourceViewModel", "searchResources failed ,errorCode is :" + errorCode + "," + errorMsg)
            }

        })

    }


    /**
     * 获取历史搜索记录
     */
    fun getSearchHistoryList_2() {
        // The same "picQuery" key is used for reading, saving and clearing history, so all three
        // act on one list.
        dataRepository.getHistorySearch("picQuery", object : InfoCallback<List<SearchKeyword>> {
            override fun onSuccess(result: List<SearchKeyword>?) {
                searchHistoryList.postValue(result)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                searchHistoryList.postValue(null)
            }

        })


    }

    /**
     * 保存搜索记录
     */
    fun saveSearchHistory(keyWord: String?) {
        dataRepository.saveSearchKeyword(keyWord, "picQuery")
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        dataRepository.clearSearchKeywords("picQuery")
        // Posting null right away empties the shown history without waiting for another read.
        searchHistoryList.postValue(null)
    }


    /**
     * 根据区域
     */
    private fun getRegionByParent(regionIndex: String, page: Int) {
        networkState.postValue(TargetNetworkState(NetworkState.LOADING, regionIndex))
        regionList.postValue(null)
        // The field used here holds the same value as regionIndex, because getRegion sets it
        // before calling this method.
        dataRepository.getRegionByParent(regionIndexIndexCode, page, object : InfoCallback<RegionList> {
            override fun onSuccess(result: RegionList) {
                result.parentRegionIndexCode = regionIndex
                regionList.postValue(result)
                networkState.postValue(TargetNetworkState(NetworkState.LOADED, regionIndex))
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                val error = NetworkState.error(errorMsg, errorCode)
                networkState.postValue(TargetNetworkState(error, regionIndex))
                GLog.e("PictureQueryResourceViewModel", "getRegionByParent failed ,errorCode is :" + errorCode + "," + errorMsg)
            }
        })

    }


    /**
     * 获取根目录区域
     */
    private fun getRootRegion() {
        networkState.postValue(TargetNetworkState(NetworkState.LOADING))
        regionList.postValue(null)
        dataRepository.getRootRegion(object : InfoCallback<RegionList> {
            override fun onSuccess(result: RegionList) {
                // Root results get an empty parent code, which is the same value that sends
                // getRegion to the root branch.
                result.parentRegionIndexCode = ""
                regionList.postValue(result)
                networkState.postValue(TargetNetworkState(NetworkState.LOADED))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                val error = NetworkState.error(errorMsg, errorCode)
                networkState.postValue(TargetNetworkState(error))
                GLog.e("PictureQueryResourceViewModel", "getRootRegion failed ,errorCode is :" + errorCode + "," + errorMsg)
            }
        })

    }


    /**
     * On cancel, the selection is restored only if something was toggled during the search. A copy
     * is posted because the snapshot is cleared right after. Confirming keeps the current
     * selection, and both paths reset the session.
     */
    fun searchSelectedConfirmOrCancel(confirmSelected: Boolean) {
        // 取消时恢复进入搜索前的选中列表
        if (!confirmSelected && !isFirstSearchSelected) {
            val tempResourceList = arrayListOf<CaptureResourceBean>()
            tempResourceList.addAll(oldSelectedResourceList)
            resourceSelectedList.postValue(tempResourceList)
        }
        isFirstSearchSelected = true
        oldSelectedResourceList.clear()
    }

    // 保存选中的资源 (生成或删除）
    fun saveOrRemoveSearchSelectedResource(resourceBean: CaptureResourceBean) {
        // The list is copied rather than kept by reference, because the toggles below change the
        // LiveData's list in place.
        if (isFirstSearchSelected) {
            val oldResourceList = resourceSelectedList.value ?: arrayListOf()
            oldSelectedResourceList.addAll(oldResourceList)
            isFirstSearchSelected = false
        }
        saveOrRemoveSelectResource(resourceBean)
    }

    // 保存选中的资源 (生成或删除）
    fun saveOrRemoveSelectResource(resourceBean: CaptureResourceBean) {
        // When a value is present, this is the same list object the LiveData holds, so removals
        // and additions change it before the post.
        val tempList = resourceSelectedList.value ?: arrayListOf()
        if (tempList.isEmpty()) {
            tempList.add(resourceBean)
            resourceSelectedList.postValue(tempList)
            return
        }
        var containSameResource = false
        val iterator = tempList.iterator()
        while (iterator.hasNext()) {
            val bean = iterator.next()
            // Every entry with a matching camera code is removed, so tapping a selected resource
            // deselects it.
            if (bean.cameraIndexCode == resourceBean.cameraIndexCode) {
                iterator.remove()
                containSameResource = true
            }
        }

        //如果不包含且未满5个 则添加
        if (containSameResource.not() && tempList.size < 5) {
            tempList.add(resourceBean)
        }
        resourceSelectedList.postValue(tempList)


    }


}
