/*
 * Implements PictureQueryDataSource by sending region, capture-resource, platform-time and
 * capture-picture queries to the remote data source, and search-keyword history to the local video
 * data source. Most methods pass the caller's callback straight through. checkLicenceLimit instead
 * runs a keyword search and turns its outcome into a LicenceLimitEvent on the default EventBus.
 * getHistorySearch moves the local read off the main thread and posts the result back to it.
 */
package hik.bussiness.isms.vmsphone.data

import android.annotation.SuppressLint

import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword
import hik.bussiness.isms.vmsphone.event.LicenceLimitEvent
import hik.common.isms.vmslogic.VMSLogicInjection
import hik.common.isms.vmslogic.data.InfoCallback
import hik.common.isms.vmslogic.data.RemoteDataSource
import hik.common.isms.vmslogic.data.bean.CapturePictureList
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.common.isms.vmslogic.data.bean.CascadeType
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime
import hik.common.isms.vmslogic.data.bean.RegionList

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.EventBus

class PictureQueryRepository: PictureQueryDataSource {

    private val remoteDataResource: RemoteDataSource = VMSLogicInjection.provideRemoteDataSource()
    private val localDataResource = LocalVideoDataSource.getLocalVideoDataSource()
    /**
     * Uses a page-1 keyword search as a probe: any success posts the event with false, and only
     * error code 467459 posts true, so network or other failures report no limit.
     */
    override fun checkLicenceLimit() {
        searchResourceByKeyword("iSecureCenterAPP", 1, object : InfoCallback<CaptureResourceList>{
            override fun onSuccess(data: CaptureResourceList) {
                EventBus.getDefault().post(LicenceLimitEvent(4102, false))
            }

            override fun onError(errorCode: Int, errorMsg: String) {
                when (errorCode) {
                    // licence limit reached
                    467459 -> {
                        EventBus.getDefault().post(LicenceLimitEvent(4102, true))
                    }
                    else -> {
                        EventBus.getDefault().post(LicenceLimitEvent(4102, false))
                    }
                }
            }
        })
    }

    override fun getRootRegion(callBack: InfoCallback<RegionList>) {
        // An empty string is passed as the second argument on every root-region request.
        remoteDataResource.getRootRegions("", callBack)
    }

    override fun getRegionByParent(regionCode: String, curPage: Int, callback: InfoCallback<RegionList>) {
        // Always requests non-cascaded regions under regionCode.
        remoteDataResource.getRegionsByParentV140(CascadeType.NOT_CASCADE,regionCode, curPage, "", callback)
    }

    override fun getResourceByRegion(regionCode: String, curPage: Int,callBack: InfoCallback<CaptureResourceList>){
        remoteDataResource.getCaptureResource(regionCode, curPage, callBack)
    }

    override fun searchResourceByKeyword(keyword: String?, curPage: Int, callBack: InfoCallback<CaptureResourceList>) {
        remoteDataResource.searchCaptureResource(keyword, curPage, callBack)
    }

    @SuppressLint("CheckResult")
    override fun getHistorySearch(resourceType: String,callBack: InfoCallback<List<SearchKeyword>>) {
        // The local read runs on the io scheduler and the result is delivered on the main thread.
        // The returned Disposable is not kept, so the read cannot be cancelled once started.
        io.reactivex.Single.create<List<SearchKeyword>> {
            it.onSuccess(localDataResource.getHistorySearch(resourceType))
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : Consumer<List<SearchKeyword>> {
                    override fun accept(it: List<SearchKeyword>?) {
                    callBack.onSuccess(it)
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        // Any thrown exception becomes error code -1, with an empty message when
                        // the throwable carries none.
                        callBack.onError(-1, t.message ?: "")
                    }
                }
            )
    }

    override fun saveSearchKeyword(keyWd: String?, resourceType: String) {
        localDataResource.saveSearchKeyword(keyWd, resourceType)
    }

    override fun clearSearchKeywords(resourceType: String) {
        localDataResource.clearSearchKeywords(resourceType)
    }

    /**
     * Unlike the other methods, returns the Single unchanged, leaving subscription and threading
     * to the caller.
     */
    override fun getCurrentPlatformTime(): io.reactivex.Single<CurrentPlatformTime> {
        return remoteDataResource.getCurrentPlatformTime()
    }

    override fun getCapturePicture(
        startTime: String,
        endTime: String,
        curPage: Int,
        cameraIndexCode: String,
        callBack: InfoCallback<CapturePictureList>
    ) {
        // Wraps the single camera code in a one-element array and passes a fixed 1 before the page
        // number.
        remoteDataResource.getCapturePicture(startTime, endTime, arrayOf(cameraIndexCode), 1, curPage, callBack)

    }

}
