/*
 * Loads pages of event log records from MessageDataSource. A page-number LiveData drives the
 * requests, and the filter fields are held on the view model. Each value set on pageNumLive starts
 * a request that reads the filters at that moment. Change filters before posting a page number.
 */
package hik.bussiness.isms.elsphone.center

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import hik.bussiness.isms.elsphone.Resource
import hik.common.isms.vmslogic.data.InfoCallback
import hik.bussiness.isms.elsphone.data.MessageDataSource
import hik.bussiness.isms.elsphone.data.bean.EventLogDetail
import hik.bussiness.isms.elsphone.data.bean.EventLogDetailList

class EventCenterViewModel(private val dataSource: MessageDataSource) : ViewModel() {


    val pageNumLive = MutableLiveData<Int>()

    val eventListLive: LiveData<Resource<List<EventLogDetail>>> = Transformations.switchMap(pageNumLive) { pageNum: Int ->
        val liveData = MutableLiveData<Resource<List<EventLogDetail>>>()
        liveData.value = Resource.loading(null)
        // An empty level is sent as 0, and a value such as "3" is sent as 3.
        val level = if (TextUtils.isEmpty(eventLevel)) 0 else Integer.parseInt(eventLevel)
        dataSource.getMessageRecordList(20, pageNum, eventRuleId, level, "", "", eventHandleStatus,
            object : InfoCallback<EventLogDetailList> {
                override fun onSuccess(messageChainList: EventLogDetailList) {
                    // A null list in the response becomes an empty success, so observers get no
                    // rows rather than null.
                    liveData.value = Resource.success(messageChainList.list ?: emptyList())
                }

                override fun onError(code: Int, msg: String) {
                    liveData.value = Resource.error(code, null)
                }
            })
        liveData
    }

    var eventRuleName = ""
    var eventRuleId = ""
    var eventLevel = ""
    var eventHandleStatus = -1

    fun resetFilterCondition() {
        eventHandleStatus = -1
        eventLevel = ""
        eventRuleId = ""
        eventRuleName = ""
    }

    fun getPageNum(): Int {
        // Throws if pageNumLive has never held a value, so a first page number must be set before
        // paging.
        return pageNumLive.value!!
    }

    fun pageNumIncrease() {
        // postValue applies on the main thread later, so getPageNum keeps returning the old number
        // until that dispatch happens.
        pageNumLive.postValue(getPageNum() + 1)
    }
}
