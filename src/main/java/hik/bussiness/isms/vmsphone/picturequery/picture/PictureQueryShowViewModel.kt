/*
 * Queries captured pictures of a camera within the window [startTime, endTime]. It keeps one
 * LiveData of results per camera code plus one network-state LiveData shared by all queries. A
 * query first fetches the platform's current time. It then answers with an empty list if the
 * window has not started, or clamps the window end to that time, and only then requests the page
 * of pictures. startTime and endTime must be set before getCapturePicture, and every result is
 * delivered with postValue.
 */
package hik.bussiness.isms.vmsphone.picturequery.picture

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.altelor.GLog

import hik.bussiness.isms.vmsphone.data.PictureQueryDataSource
import hik.bussiness.isms.vmsphone.data.bean.NetworkState
import hik.common.isms.corewrapper.HikErrorConsumer
import hik.common.isms.corewrapper.utils.HikTimeUtils
import hik.common.isms.vmslogic.data.InfoCallback
import hik.common.isms.vmslogic.data.bean.CapturePictureBean
import hik.common.isms.vmslogic.data.bean.CapturePictureList
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime

import io.reactivex.functions.Consumer

import java.util.Calendar
import java.util.HashMap

/**
 * 描述：图片详情ViewModel
 */
class PictureQueryShowViewModel(private val dataRepository: PictureQueryDataSource) : ViewModel() {
    /**
     * Held in the companion, so it is shared by all instances and not cleared with any one
     * ViewModel.
     */
    companion object {
        /**
         * 当前选中的图片列表
         */
        @JvmStatic
        var currentSelectedCapturePictureList: List<CapturePictureBean>? = null
    }

    /**
     * 开始时间
     */
    var startTime: Long = 0

    /**
     * 结束时间
     */
    var endTime: Long = 0

    /**
     * 网络状态
     */
    var networkState = MutableLiveData<NetworkState>()

    /**
     * 抓拍图片列表的容器
     */
    private val capturePictureListMap = HashMap<String, MutableLiveData<CapturePictureList>>()

    /**
     * 获取抓拍图片列表数据
     */
    fun getCapturePictureListLiveData(cameraIndexCode: String): MutableLiveData<CapturePictureList> {
        // Creates and caches one LiveData per camera code, so repeated calls return the same
        // object that observers are attached to.
        var capturePictureList = capturePictureListMap[cameraIndexCode]
        if (capturePictureList == null) {
            capturePictureList = MutableLiveData()
            capturePictureListMap[cameraIndexCode] = capturePictureList
        }

        return capturePictureList
    }

    /**
     * 获取抓拍数据
     */
    @SuppressLint("CheckResult")
    fun getCapturePicture(cameraIndexCode: String, curPage: Int) {
        val capturePictureList = getCapturePictureListLiveData(cameraIndexCode)
        networkState.postValue(NetworkState.LOADING)
        // Posting null first resets observers of this camera before the new page or empty list
        // arrives.
        capturePictureList.postValue(null)

        dataRepository.getCurrentPlatformTime()
            .subscribe(object : Consumer<CurrentPlatformTime> {
                override fun accept(platformTime: CurrentPlatformTime) {
                    val currentTime = platformTime.currentTime
                    GLog.d("PictureQueryShowViewModel", "getCurrentPlatformTime success,time is:$currentTime")
                    val dateTime = HikTimeUtils.yyyy_MM_dd_T_HHmmssSSSZ2Long(currentTime)
                    // Example: with a window of 10:00–12:00, a platform time of 09:00 gives an
                    // empty list, 11:00 queries 10:00–11:00, and 13:00 queries 10:00–12:00.
                    if (dateTime < startTime) {
                        // 平台当前时间小于查询的开始时间，直接返回空的列表，不请求抓拍数据
                        val tempCapturePictureList = CapturePictureList()
                        tempCapturePictureList.cameraIndexCode = cameraIndexCode
                        capturePictureList.postValue(tempCapturePictureList)
                        networkState.postValue(NetworkState.LOADED)
                        return
                    } else if (dateTime < endTime) {
                        // 平台当前时间小于查询结束时间，以当前时间作为结束时间，查询数据
                        getCapturePictureNow(startTime, dateTime, cameraIndexCode, curPage)
                    } else {
                        // 平台当前时间不小于查询的结束时间，以查询的结束时间作为结束时间，查询数据
                        getCapturePictureNow(startTime, endTime, cameraIndexCode, curPage)
                    }
                }
            }, object : HikErrorConsumer<Throwable>() {
                // apiException is read only after super.accept(t) has run.
                override fun accept(t: Throwable?) {
                    super.accept(t)
                    networkState.postValue(NetworkState.error(apiException.message, apiException.errorCode))
                    GLog.e("PictureQueryShowViewModel", "getCapturePicture failed ,errorCode is :" + apiException
                            .errorCode + "," + apiException.message)
                }
            })
    }

    /**
     * 真正的抓拍请求
     */
    private fun getCapturePictureNow(startTime: Long, endTime: Long, cameraIndexCode: String, curPage: Int) {
        // This is the same LiveData that getCapturePicture reset, looked up again by camera code.
        val capturePictureList = getCapturePictureListLiveData(cameraIndexCode)
        dataRepository.getCapturePicture(convertToStringTime(startTime), convertToStringTime(endTime), curPage, cameraIndexCode,
                object : InfoCallback<CapturePictureList> {
                    override fun onSuccess(result: CapturePictureList) {
                        // The camera code is stamped onto the result so observers can tell which
                        // camera the page belongs to.
                        result.cameraIndexCode = cameraIndexCode
                        capturePictureList.postValue(result)
                        networkState.postValue(NetworkState.LOADED)
                    }

                    // On error only the network state changes, so the list LiveData keeps the null
                    // posted at the start of the query.
                    override fun onError(errorCode: Int, errorMsg: String?) {
                        networkState.postValue(NetworkState.error(errorMsg, errorCode))
                        GLog.e("PictureQueryShowViewModel", "getCapturePicture failed ,errorCode is :$errorCode,$errorMsg")
                    }
                })
    }

    /**
     * 将long时间转换成对应时间字符串
     */
    private fun convertToStringTime(time: Long): String {
        // Calendar.getInstance uses the device's default zone, so the string is formatted in that
        // zone.
        val timeCalendar = Calendar.getInstance()
        timeCalendar.timeInMillis = time
        return HikTimeUtils.calendar2yyyy_MM_dd_T_HHmmssSSSZ(timeCalendar)
    }
}
