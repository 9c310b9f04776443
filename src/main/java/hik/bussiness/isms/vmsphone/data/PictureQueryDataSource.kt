/*
 * Declares the data calls for picture query. Regions, capture resources, search history and
 * captured pictures arrive page by page or in full through an InfoCallback, and platform time
 * arrives as a Single. Search history is keyed by a resourceType string.
 */
package hik.bussiness.isms.vmsphone.data

import hik.bussiness.isms.vmsphone.data.bean.SearchKeyword
import hik.common.isms.vmslogic.data.InfoCallback
import hik.common.isms.vmslogic.data.bean.CapturePictureList
import hik.common.isms.vmslogic.data.bean.CaptureResourceList
import hik.common.isms.vmslogic.data.bean.CurrentPlatformTime
import hik.common.isms.vmslogic.data.bean.RegionList

import io.reactivex.Single

/**
 * 图片查询的数据操作：授权检查、区域和抓图资源、搜索记录、平台时间和抓拍图片。
 */
interface PictureQueryDataSource {

    /**
     * 检查平台授权是否超限，结果以 LicenceLimitEvent(4102) 发出
     */
    fun checkLicenceLimit()

    fun getRootRegion(callBack: InfoCallback<RegionList>)

    /**
     * curPage selects which page of child regions under regionCode is returned.
     */
    fun getRegionByParent(regionCode: String, curPage: Int, callback: InfoCallback<RegionList>)

    fun getResourceByRegion(regionCode: String, curPage: Int, callBack: InfoCallback<CaptureResourceList>)

    /**
     * keyword is nullable here and in saveSearchKeyword, unlike the region codes.
     */
    fun searchResourceByKeyword(keyword: String?, curPage: Int, callBack: InfoCallback<CaptureResourceList>)

    fun getHistorySearch(resourceType: String, callBack: InfoCallback<List<SearchKeyword>>)

    fun saveSearchKeyword(keyWd: String?, resourceType: String)

    fun clearSearchKeywords(resourceType: String)

    fun getCurrentPlatformTime(): Single<CurrentPlatformTime>

    /**
     * Captures of one camera between two string times, paged by curPage.
     */
    fun getCapturePicture(startTime: String, endTime: String, curPage: Int, cameraIndexCode: String,
                          callBack: InfoCallback<CapturePictureList>)
}
