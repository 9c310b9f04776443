/*
 * Exposes message-event searches to the UI: each request method creates its own LiveData, emits
 * loading, then success or error from the MessageDataSource callback. The keyword-history methods
 * instead pass straight through to the same data source synchronously and return plain values.
 */
package hik.bussiness.isms.elsphone.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import hik.bussiness.isms.elsphone.Resource
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail
import hik.bussiness.isms.elsphone.data.bean.EventLogDetailList
import hik.bussiness.isms.elsphone.data.bean.MessageLevelListBean

class SearchViewModel(private val dataSource: MessageDataSource) : ViewModel() {



    /**
     * Returns a new LiveData on every call, so repeated calls share no state. Results are set with
     * value rather than postValue, so both this call and the callback must run on the main thread.
     */
    fun getEventLevelList():LiveData<Resource<MessageLevelListBean>>{
        val liveData = MutableLiveData<Resource<MessageLevelListBean>>()
        liveData.value = Resource.loading(null)
        dataSource.getMessageEventLevel(object : InfoCallback<MessageLevelListBean> {
            override fun onSuccess(t: MessageLevelListBean) {
                liveData.value = Resource.success(t)
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                // errorMsg is dropped, so observers get only the code and no data.
                liveData.value = Resource.error(errorCode, null)
            }

        })
        return liveData
    }

    fun searchEvent(pageNum: Int, eventLevel: Int, remark: String): LiveData<Resource<List<EventLogDetail>>>{
        val liveData = MutableLiveData<Resource<List<EventLogDetail>>>()
        liveData.value = Resource.loading(null)
        // Page number, level and remark come from the caller; the other arguments are fixed at 20,
        // 1 and empty strings.
        dataSource.getMessageRecordList(
            20, pageNum, "", eventLevel,
            "", remark, 1,
            object : InfoCallback<EventLogDetailList> {
                override fun onSuccess(t: EventLogDetailList) {
                    // Only the list inside the wrapper is published, not the wrapper itself.
                    liveData.value = Resource.success(t.list)
                }

                override fun onError(errorCode: Int, errorMsg: String) {
                    liveData.value = Resource.error(errorCode, null)
                }

            }
        )
        return liveData
    }

    fun clearSearchHistory(){
        dataSource.deleteAllHistorySearchList()
    }

    fun saveSearchKeyword(stringList: List<String>){
        dataSource.saveHistorySearchList(stringList)
    }

    fun getSearchKeywords(): List<String> = dataSource.getHistorySearchList()


}
