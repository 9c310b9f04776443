/*
 * Reads regions, devices, organizations, persons and doors from a remote service and offers each
 * query both as an RxJava Single and as a callback call. Every query first obtains a base URL from
 * an address Single. It then builds a request body, often with the current user code and paging
 * values, and sends it with the token through an IRDSApiService bound to that URL. successData
 * unwraps the response and turns a failed one into a HikApiException. Most callback overloads
 * subscribe to the matching Single, deliver on the Android main thread and map errors to a code
 * and message. Keyword searches for regions, organizations and devices run follow-up requests to
 * fill path names or per-level availability strings on the returned items.
 */
package hik.common.isms.irdsservice

import android.annotation.SuppressLint

import hik.common.isms.corewrapper.HikApiException
import hik.common.isms.corewrapper.core.HikApiResponse
import hik.common.isms.corewrapper.core.HikDataResource
import hik.common.isms.corewrapper.network.NetworkClient
import hik.common.isms.corewrapper.utils.HikUtils
import hik.common.isms.irdsservice.bean.CascadeType
import hik.common.isms.irdsservice.bean.DeviceBean
import hik.common.isms.irdsservice.bean.DeviceList
import hik.common.isms.irdsservice.bean.DoorBean
import hik.common.isms.irdsservice.bean.DoorList
import hik.common.isms.irdsservice.bean.OrgBean
import hik.common.isms.irdsservice.bean.OrgList
import hik.common.isms.irdsservice.bean.PersonList
import hik.common.isms.irdsservice.bean.PrivilegeRegionIndex
import hik.common.isms.irdsservice.bean.PrivilegeRegionList
import hik.common.isms.irdsservice.bean.RegionBean
import hik.common.isms.irdsservice.bean.RegionList
import hik.common.isms.irdsservice.bean.ResourceType
import hik.common.isms.irdsservice.body.ExpressionBean
import hik.common.isms.irdsservice.body.SearchDevicesReq
import hik.common.isms.irdsservice.body.SearchDoorReq
import hik.common.isms.irdsservice.body.SearchOrgReq
import hik.common.isms.irdsservice.body.SearchPersonReq
import hik.common.isms.irdsservice.body.SearchRegionReq

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * Extends HikDataResource, whose getAddressObservable supplies the base URLs. No fields of its own
 * are declared, so each call builds a fresh chain, and the caller owns the returned Disposable.
 */
class IRDSRemoteDataSource : HikDataResource(), IRDSDataSource {

    /**
     * Emits the base URL for region, device, organization, person and door requests, resolved by
     * the inherited getAddressObservable from these two keys.
     */
    private fun getIRDSObservable(): Single<String> {
        return super.getAddressObservable("irds", "irds")
    }

    /**
     * Emits a second base URL, used only by checkRegionPrivilege and searchDevicesByKeyword. Those
     * requests still go through IRDSApiService, just bound to this address.
     */
    private fun getUPMObservable(): Single<String> {
        return super.getAddressObservable("isupm", "upm")
    }

    /**
     * Asks the NetworkClient singleton for a service bound to baseUrl. It is called inside each
     * chain after the address arrives, so no URL is needed up front.
     */
    private fun getIRDSApiService(baseUrl: String): IRDSApiService {
        return NetworkClient.getInstance().getApiService(IRDSApiService::class.java, baseUrl)
    }

    /**
     * Sends a response to the callback without throwing: data on success, otherwise the response's
     * error code and message. Only the callback form of getOrgByParent uses it.
     */
    private fun <T> callback(callback: IRDSInfoCallback<T>, response: HikApiResponse<T>) {
        if (response.isSuccess) {
            callback.onSuccess(response.data)
        } else {
            callback.onError(response.errorCode(), response.msg)
        }
    }

    /**
     * Unwraps a response for the Single chains. Throwing here inside map or a BiFunction makes
     * RxJava end the chain with onError. The callback overloads then read errorCode and message
     * back out of the HikApiException.
     */
    private fun <T> successData(response: HikApiResponse<T>): T {
        if (response.isSuccess) {
            return response.data
        } else {
            throw HikApiException(response.errorCode(), response.msg)
        }
    }


    /**
     * Fetches the top-level regions: parentIndexCode is ROOT_REGION_ID, cascade is ALL, and only
     * page 1 with 50 entries is asked for.
     */
    override fun getRootRegion(resourceType: ResourceType): Single<RegionList> {
        return getIRDSObservable()
            .flatMap { baseUrl ->
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["parentIndexCode"] = ROOT_REGION_ID
                body["resourceType"] = resourceType.value()
                body["cascadeFlag"] = CascadeType.ALL.value()
                body["pageNo"] = PAGE_1
                body["pageSize"] = PAGE_SIZE_50

                // The service returns a Single here, so flatMap joins the request to the address
                // Single instead of executing it inside map.
                this.getIRDSApiService(baseUrl).getRegionByParent(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                )
            }.map {
                this.successData(it)
            }
    }

    override fun getRootRegion(
        resourceType: ResourceType,
        callback: IRDSInfoCallback<RegionList>
    ): Disposable {
        return this.getRootRegion(resourceType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                // Any throwable that is not a HikApiException reaches the callback with code -1
                // and its message, or an empty string when it has none.
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Pages through the children of parentRegionCode. curPage and pageSize go to the server
     * unchanged, while cascadeType and resourceType are sent as their value() codes.
     */
    override fun getRegionsByParent(
        parentRegionCode: String, curPage: Int, pageSize: Int,
        cascadeType: CascadeType, resourceType: ResourceType
    ): Single<RegionList> {
        return getIRDSObservable()
            .flatMap { baseUrl ->
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["parentIndexCode"] = parentRegionCode
                body["pageNo"] = curPage
                body["pageSize"] = pageSize
                body["resourceType"] = resourceType.value()
                body["cascadeFlag"] = cascadeType.value()
                this.getIRDSApiService(baseUrl).getRegionByParent(
                        getToken(),
                        NetworkClient.getRequestBody(body)
                )
            }.map {
                this.successData(it)
            }
    }

    override fun getRegionsByParent(
        parentRegionCode: String, curPage: Int, pageSize: Int,
        cascadeType: CascadeType, resourceType: ResourceType, callback: IRDSInfoCallback<RegionList>
    ): Disposable {

        // Delegates to the Single overload, so the request body and error mapping match it.
        return this.getRegionsByParent(
            parentRegionCode,
            curPage,
            pageSize,
            cascadeType,
            resourceType
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    override fun getRegionDetails(regionCode: String): Single<RegionBean> {
        return this.searchRegionDetails(arrayOf(regionCode))
            .map {
                // Only the first detail is kept. An empty array makes the index throw, so the
                // Single fails instead of emitting.
                return@map it[0]
            }
    }

    @SuppressLint("CheckResult")
    override fun getRegionDetails(
        regionCode: String,
        callback: IRDSInfoCallback<RegionBean>
    ): Disposable {
        // The first detail is taken before observeOn, so an empty array reaches onError, and the
        // callback runs on the main thread.
        return this.searchRegionDetails(arrayOf(regionCode))
            .map { it[0] }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Looks up details for a batch of region codes in one request. It backs getRegionDetails and
     * the path-name fill in searchRegionDetailsWithPrivilege.
     */
    private fun searchRegionDetails(regionCodeList: Array<String>): Single<Array<RegionBean>> {
        return this.getIRDSObservable()
            .map {
                val body = HashMap<String, Any>()
                body["indexCodes"] = regionCodeList

                // execute() runs inside map and its result is used at once, so the request
                // occupies the thread that delivers the base URL. The raw response is converted in
                // the next step.
                this.getIRDSApiService(it).searchRegionDetails(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                ).execute()
            }
            .map {
                // HikApiResponse.create wraps the raw response so successData can check it, and a
                // failed response becomes a HikApiException.
                return@map HikApiResponse.create<Array<RegionBean>>(it).run {
                    successData(this)
                }
            }
    }

    /**
     * Searches regions by name with page 1, 100 entries, region data scope 1 and a status
     * expression of 0. When there are hits, each one gets a readable path name.
     */
    override fun searchRegionByKeyword(keyword: String): Single<RegionList> {
        return this.getIRDSObservable()
            .flatMap {
                val body = SearchRegionReq(
                    userId = userIndexCode(),
                    regionName = keyword,
                    pageNo = PAGE_1,
                    pageSize = PAGE_SIZE_100,
                    paramsType = ResourceType.REGION.value(),
                    regionDataScope = 1,
                    regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                )

                getIRDSApiService(it).searchRegions(
                    getToken(),
                    body
                )
            }
            .map {
                if (it.isSuccess) it.data else throw HikApiException(it.errorCode(), it.msg)
            }
            .flatMap {
                val regionList = it.list

                // Every hit's regionPath is split on '@', and its non-empty codes become keys of
                // filterMap with empty values. The HashMap drops repeats, so shared ancestors are
                // requested once: paths '@A@B@' and '@A@C@' give keys A, B and C.
                if (it.total != 0 && !regionList.isNullOrEmpty()) {
                    val filterMap = HashMap<String, String>()
                    regionList.forEach {
                        it.regionPath
                            ?.split("@")
                            ?.filter { item -> item.isNotEmpty() }
                            ?.forEach { tem ->
                                filterMap[tem] = ""
                            }
                    }
                    return@flatMap searchRegionDetailsWithPrivilege(
                        filterMap.keys.toTypedArray(),
                        it, filterMap, regionList
                    )
                }
                // With a zero total or an empty list there are no paths to resolve, so the search
                // result is returned unchanged.
                return@flatMap Single.just(it)
            }
    }

    override fun searchRegionByKeyword(
        keyword: String, callback: IRDSInfoCallback<RegionList>
    ): Disposable {
        // Delivery on the main thread happens only after the path names have been filled, since
        // the Single already includes that step.
        return this.searchRegionByKeyword(keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback.onSuccess(it)
                }, {
                    callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
                })
    }

    // 根据传入的 regionIndexCodeList 查询区域名称，根据返回的名称去填充 RegionList 的 regionPathName 字段
    private fun searchRegionDetailsWithPrivilege(
        regionIndexCodeList: Array<String>,
        it: RegionList, filterMap: HashMap<String, String>,
        regionList: MutableList<RegionBean>
    ): Single<RegionList>? {
        // zip subscribes to the details lookup and the privilege check together and runs the
        // BiFunction only when both succeed. A failure in either one fails the result. The merge
        // step takes its names from the details alone.
        return Single.zip<Array<RegionBean>, PrivilegeRegionIndex, RegionList>(
            this.searchRegionDetails(regionIndexCodeList),
            this.checkRegionPrivilege(regionIndexCodeList),
            BiFunction { details, _ ->
                details.forEach { item ->
                    filterMap[item.indexCode ?: ""] = item.name ?: ""
                }
                // The detail names overwrite the empty placeholders in filterMap, and a null
                // indexCode or name falls back to an empty string. A code with no returned detail
                // keeps its empty value. For example, path '@A@B@C@' with names for A and C only
                // gives 'NameA//NameC/'. One builder is cleared and reused for every item.
                val sb = StringBuilder()
                regionList.forEach { item ->
                    sb.clear()
                    item.regionPath
                        ?.split("@")
                        ?.filter { tmp -> tmp.isNotEmpty() }
                        ?.forEach { tmp ->
                            sb.append(filterMap[tmp])
                            sb.append("/")
                        }
                    item.regionPathName = sb.toString()
                }
                // The same RegionList that the search returned is emitted, with its items changed
                // in place.
                it
            }
        )
    }

    // 校验用户对区域的查看权限，支持批量传多个区域
    private fun checkRegionPrivilege(regionCodeList: Array<String>): Single<PrivilegeRegionIndex> {
        // Asks, in one request, whether the user holds the view privilege for the given regions.
        // The query map carries the user, resource type REGION and privilege code, and the region
        // codes are passed as a separate argument.
        return this.getUPMObservable()
            .map {
                val queryMap = HashMap<String, Any>()
                queryMap["userId"] = userIndexCode()
                queryMap["resourceType"] = ResourceType.REGION.value()
                queryMap["privilegeCode"] = "view"
                this.getIRDSApiService(it)
                    .checkRegionPrivilege(
                        queryMap,
                        getToken(),
                        regionCodeList
                    ).execute()
            }
            .map {
                return@map HikApiResponse.create<PrivilegeRegionIndex>(it).run {
                    successData<PrivilegeRegionIndex>(this)
                }
            }
    }

    /**
     * Lists the devices of one region page by page, with region data scope 1 and the status
     * expression. The irds component version is compared with 1.3.0 to pick which request is
     * built.
     */
    override fun getDevicesByRegion(
        regionCode: String, curPage: Int, pageSize: Int, resourceType: ResourceType
    ): Single<DeviceList> {

        return this.getIRDSObservable()
            .map {
                if (HikUtils.compareVersion(getComponentVersion("irds"), "1.3.0") >= 0) {
                    SearchDevicesReq(
                        regionIndexList = arrayOf(regionCode),
                        pageNo = curPage,
                        pageSize = pageSize,
                        paramsType = resourceType.value(),
                        regionDataScope = 1,
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                } else {
                    SearchDevicesReq(
                        regionIndexList = arrayOf(regionCode),
                        pageNo = curPage,
                        pageSize = pageSize,
                        regionDataScope = 1,
                        paramsType = resourceType.value(),
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                }.let { req ->
                    this.getIRDSApiService(it)
                            .searchDevices(getToken(), req)
                            .execute()
                            .let { call ->
                                HikApiResponse.create<DeviceList>(call).let { response ->
                                    if (response.isSuccess) {
                                        // On success the data is unwrapped from call.body() rather
                                        // than from the created response. A null body makes !!
                                        // throw, which fails the Single.
                                        successData(call.body()!!)
                                    } else {
                                        throw HikApiException(response.errorCode(), response.msg)
                                    }
                                }
                            }
                }
            }
    }

    override fun getDevicesByRegion(
        regionCode: String, curPage: Int, pageSize: Int,
        resourceType: ResourceType, callback: IRDSInfoCallback<DeviceList>
    ): Disposable {
        return this.getDevicesByRegion(regionCode, curPage, pageSize, resourceType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Searches devices by keyword only inside regions the user may view. It first lists the user's
     * privileged regions from the UPM address, then searches within those codes. resourceType is
     * applied only to the device search.
     */
    override fun searchDevicesByKeyword(
        keyword: String,
        resourceType: ResourceType
    ): Single<DeviceList> {
        return this.getUPMObservable()
            .map {
                val queryMap = HashMap<String, Any>()
                queryMap["userId"] = userIndexCode()
                queryMap["resourceType"] = ResourceType.REGION.value()
                queryMap["privilegeCode"] = "view"
                queryMap["pageNo"] = PAGE_1
                // Only page 1 of size 1000 is requested, so the device search sees only the
                // regions in that page.
                queryMap["pageSize"] = 1000

                this.getIRDSApiService(it)
                    .getPrivilegeRegion(getToken(), queryMap)
                    .execute()
            }
            .map {
                HikApiResponse.create<PrivilegeRegionList>(it).run {
                    return@run successData(this)
                }
            }
            .flatMap {
                if (it.total != 0 && !it.list.isNullOrEmpty()) {
                    val tmp = HashSet<String>()
                    // Only regions with cascadeCode 0 and regionStatus 1 are kept, and a null
                    // regionIndexCode becomes an empty string. The HashSet removes repeats. If the
                    // filter keeps nothing, the device search still runs, with an empty region
                    // array.
                    it.list.filter { item -> item.cascadeCode == 0 && item.regionStatus == 1 }
                            .forEach { item ->
                                tmp.add(item.regionIndexCode ?: "")
                            }
                    return@flatMap searchDevicesByKeywordOnly(tmp.toTypedArray(), keyword, resourceType)
                }
                // With no privileged regions there is no search at all, and an empty DeviceList is
                // returned.
                return@flatMap Single.just(DeviceList())
            }
    }

    override fun searchDevicesByKeyword(
        keyword: String, resourceType: ResourceType,
        callback: IRDSInfoCallback<DeviceList>
    ): Disposable {
        return this.searchDevicesByKeyword(keyword, resourceType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Runs the device search limited to regionIndexList, page 1 with 100 entries, then fills each
     * device's path strings.
     */
    private fun searchDevicesByKeywordOnly(
        regionIndexList: Array<String>, keyword: String,
        resourceType: ResourceType
    ): Single<DeviceList> {
        return this.getIRDSObservable()
            .map {
                if (HikUtils.compareVersion(getComponentVersion("irds"), "1.3.0") >= 0) {
                    SearchDevicesReq(
                        deviceName = keyword,
                        regionDataScope = 1,
                        regionIndexList = regionIndexList,
                        pageNo = PAGE_1,
                        pageSize = PAGE_SIZE_100,
                        paramsType = resourceType.value(),
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                } else {
                    SearchDevicesReq(
                        deviceName = keyword,
                        regionDataScope = 1,
                        regionIndexList = regionIndexList,
                        pageNo = PAGE_1,
                        pageSize = PAGE_SIZE_100,
                        paramsType = resourceType.value(),
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                }.let { req ->
                    this.getIRDSApiService(it)
                            .searchDevices(getToken(), req)
                            .execute()
                            .let { call ->
                                HikApiResponse.create<DeviceList>(call).let { response ->
                                    if (response.isResponseFailed) {
                                        throw HikApiException(response.errorCode(), response.msg)
                                    } else {
                                        // isResponseFailed decides the branch here. The data then
                                        // comes from call.body(), and a null body makes !! throw.
                                        successData(call.body()!!)
                                    }
                                }
                            }
                }
            }
            .map {
                val deviceList = it.list
                // A zero total or an empty list returns the response untouched.
                if (it.total == 0 || deviceList.isNullOrEmpty()) {
                    return@map it
                }
                val sb = StringBuilder()
                // regionPathName loses one leading and one trailing slash, so '/R1/R2/' becomes
                // 'R1/R2'. A null or empty path becomes an empty string.
                deviceList.forEach { item ->
                    item.regionPathName = item.regionPathName
                            ?.takeIf { path -> path.isNotEmpty() }
                            ?.removePrefix("/")
                            ?.removeSuffix("/") ?: ""
                    sb.clear()
                    // 按区域路径逐级标记是否有权限：1 有权限，0 无权限
                    item.regionPath
                        ?.split("@")
                        ?.filter { tmp -> tmp.isNotEmpty() }
                        ?.forEach { tmp ->
                            sb.append(if (regionIndexList.contains(tmp)) 1 else 0)
                            sb.append("/")
                        }
                    // The flags line up with the codes in the path, one per level, each followed
                    // by a slash. For example, regionPath '@A@B@C@' with only B and C in
                    // regionIndexList gives '0/1/1/'.
                    item.regionPathAvailableList = sb.toString()
                }
                // The changed list is set back on the same DeviceList that is emitted.
                it.list = deviceList
                return@map it
            }
    }

    /**
     * Fetches details for many devices in one request. The token goes in a header map rather than
     * as a separate argument, and resourceType is always ENCODE_DEVICE.
     */
    override fun getDeviceDetails(deviceCodeList: Array<String>): Single<Array<DeviceBean>> {
        return this.getIRDSObservable()
            .map {

                val headerMap = HashMap<String, Any>()
                headerMap["Token"] = getToken()

                val body = HashMap<String, Any>()
                body["resourceType"] = ResourceType.ENCODE_DEVICE.value()
                body["resourceIndexCodes"] = deviceCodeList

                this.getIRDSApiService(it).getDeviceDetails(
                        headerMap,
                        NetworkClient.getRequestBody(body)
                ).execute()


            }
            .map {
                HikApiResponse.create<Array<DeviceBean>>(it).run {
                    // isResponseFailed is checked first, and successData then applies its own
                    // isSuccess check before returning the data.
                    if (this.isResponseFailed) {
                        throw HikApiException(this.errorCode(), this.msg)
                    }
                    return@run successData(this)
                }

            }
    }

    override fun getDeviceDetails(
        deviceCodeList: Array<String>,
        callback: IRDSInfoCallback<Array<DeviceBean>>
    ): Disposable {
        return this.getDeviceDetails(deviceCodeList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Fetches top-level organizations with the literal parent code '-1', page 1 and 50 entries.
     */
    override fun getRootOrg(): Single<OrgList> {
        return this.getIRDSObservable()
            .flatMap {
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["parentOrgIndexCode"] = "-1"
                body["pageNo"] = PAGE_1
                body["pageSize"] = PAGE_SIZE_50

                this.getIRDSApiService(it).getOrgByParent(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                )
            }
            .map {
                this.successData(it)
            }
    }

    override fun getRootOrg(callback: IRDSInfoCallback<OrgList>): Disposable {
        return this.getRootOrg()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Pages through the child organizations of parentOrgCode for the current user. The service
     * returns a Single, joined with flatMap.
     */
    override fun getOrgByParent(parentOrgCode: String, curPage: Int, pageSize: Int): Single<OrgList> {
        return this.getIRDSObservable()
            .flatMap {
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["parentOrgIndexCode"] = parentOrgCode
                body["pageNo"] = curPage
                body["pageSize"] = pageSize

                this.getIRDSApiService(it).getOrgByParent(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                )
            }
            .map {
                this.successData(it)
            }
    }

    override fun getOrgByParent(
        parentOrgCode: String, curPage: Int, pageSize: Int,
        callback: IRDSInfoCallback<OrgList>
    ): Disposable {

        // The raw response reaches callback(), which sends a non-success response to onError.
        // observeOn delivers the callbacks on the main thread.
        return this.getIRDSObservable()
            .flatMap {
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["parentOrgIndexCode"] = parentOrgCode
                body["pageNo"] = curPage
                body["pageSize"] = pageSize

                this.getIRDSApiService(it).getOrgByParent(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    this.callback(callback, it)
                },
                {
                    callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
                }
            )
    }

    /**
     * Searches organizations by name with page 1, 100 entries and the status expression, then
     * fills orgPathName for each hit from its orgPath.
     */
    override fun searchOrgByKeyword(keyword: String): Single<OrgList> {
        return this.getIRDSObservable()
            .map {
                val body = SearchOrgReq(
                    userIndexCode(),
                    keyword, PAGE_1,
                    PAGE_SIZE_100,
                    arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                )

                this.getIRDSApiService(it).searchOrg(
                    getToken(),
                    body
                ).execute()


            }
            .map {
                HikApiResponse.create<OrgList>(it).run {
                    if (this.isResponseFailed) {
                        throw HikApiException(this.errorCode(), this.msg)
                    }
                    successData(this)
                }
            }
            .flatMap {
                val orgList = it.list

                // As in the region search, the codes from every hit's orgPath are gathered as
                // distinct keys with empty names and resolved in one details request.
                if (it.total != 0 && !orgList.isNullOrEmpty()) {
                    val filterMap = HashMap<String, String>()
                    orgList.forEach {

                        it.orgPath
                            ?.split("@")
                            ?.filter { item -> item.isNotEmpty() }
                            ?.forEach { tem ->
                                filterMap[tem] = ""
                            }
                    }

                    return@flatMap searchOrgDetails(filterMap, it, orgList)
                }
                // A zero total or an empty list skips the details request.
                return@flatMap Single.just(it)
            }
    }

    override fun searchOrgByKeyword(keyword: String, callback: IRDSInfoCallback<OrgList>): Disposable {
        return this.searchOrgByKeyword(keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    // 根据传入的 orgIndexCodes 查询组织名称，根据返回的组织名称去填充 OrgList 的 orgPathName 字段
    private fun searchOrgDetails(
        filterMap: HashMap<String, String>, it: OrgList, orgList: MutableList<OrgBean>) : Single<OrgList> {
        // Looks up every collected org code in one request, writes the names into filterMap, then
        // builds orgPathName for each item.
        return this.getIRDSObservable()
            .map {
                val body = HashMap<String, Any>()
                body["orgIndexCodes"] = filterMap.keys.toTypedArray()

                this.getIRDSApiService(it).getOrgsDetail(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                ).execute()


            }
            .map {

                HikApiResponse.create<Array<OrgBean>>(it).run {
                    if (this.isResponseFailed) {
                        throw HikApiException(this.errorCode(), this.msg)
                    }
                    return@run successData(this)
                }

            }
            .map { array ->
                if (array.isNullOrEmpty()) {
                    // An empty or null details array leaves every orgPathName as it was and
                    // returns the search result unchanged.
                    return@map it
                }

                array.forEach { item ->
                    filterMap[item.orgIndexCode ?: ""] = item.orgName ?: ""
                }
                // Each orgPath becomes its names, each followed by '/'. With names for both codes,
                // '@O1@O2@' gives 'N1/N2/'. A code with no returned name adds an empty segment,
                // and a null orgPath gives an empty string.
                val sb = StringBuilder()
                orgList.forEach { item ->
                    sb.clear()
                    item.orgPath?.let { s ->
                        s.split("@")
                                .filter { tmp -> tmp.isNotEmpty() }
                                .forEach { tmp ->
                                    sb.append(filterMap[tmp])
                                    sb.append("/")
                                }
                    }
                    item.orgPathName = sb.toString()
                }
                // The same list is set back on the OrgList, which is emitted.
                it.list = orgList
                return@map it
            }
    }


    /**
     * Pages through the persons directly under orgCode for the current user. The service returns a
     * Single, joined with flatMap.
     */
    override fun getPersonByOrg(orgCode: String, curPage: Int, pageSize: Int): Single<PersonList> {
        return this.getIRDSObservable()
            .flatMap {
                val body = HashMap<String, Any>()
                body["userId"] = userIndexCode()
                body["orgIndexCode"] = orgCode
                body["pageNo"] = curPage
                body["pageSize"] = pageSize

                this.getIRDSApiService(it).getPersonByParent(
                        getToken(),
                        NetworkClient.getRequestBody(body)
                )

            }
            .map {
                this.successData(it)
            }
    }

    override fun getPersonByOrg(
        orgCode: String, curPage: Int, pageSize: Int, callback: IRDSInfoCallback<PersonList>
    ): Disposable {
        return this.getPersonByOrg(orgCode, curPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onSuccess(it)
                },
                {
                    callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
                }
            )
    }

    /**
     * Searches persons by name with page 1, 100 entries and the status expression. Unlike the
     * region and organization searches, no path names are filled.
     */
    override fun searchPersonByKeyword(keyword: String): Single<PersonList> {
        return this.getIRDSObservable()
            .map {
                val body = SearchPersonReq(
                    userIndexCode(),
                    keyword, PAGE_1,
                    PAGE_SIZE_100,
                    arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                )
                this.getIRDSApiService(it).searchPerson(
                        getToken(),
                        body
                ).execute()
            }
            .map {
                // The raw response from execute() is wrapped here, and a failed one throws before
                // successData is reached.
                HikApiResponse.create<PersonList>(it).run {
                    if (this.isResponseFailed) {
                        throw HikApiException(this.errorCode(), this.msg)
                    }
                    return@run successData(this)
                }
            }
    }

    override fun searchPersonByKeyword(keyword: String, callback: IRDSInfoCallback<PersonList>): Disposable {
        return this.searchPersonByKeyword(keyword)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Pages through the doors of a region for the current user, asking for the 'view' auth code
     * and resource type DOOR.
     */
    override fun getDoorsByRegion(
        regionCode: String, curPage: Int, pageSize: Int
    ): Single<DoorList> {
        return this.getIRDSObservable()
                .flatMap {
                    val body = HashMap<String, Any>()
                    body["regionIndexCode"] = regionCode
                    body["userId"] = userIndexCode()
                    body["authCodes"] = arrayOf("view")
                    body["resourceType"] = ResourceType.DOOR.value()
                    body["pageSize"] = pageSize
                    body["pageNo"] = curPage

                    getIRDSApiService(it).getDoorsByParent(
                            getToken(),
                            NetworkClient.getRequestBody(body)
                    )
                }
            .map {
                successData(it)
            }
    }

    override fun getDoorsByRegion(
        regionCode: String, curPage: Int, pageSize: Int,
        callback: IRDSInfoCallback<DoorList>
    ): Disposable {
        return this.getDoorsByRegion(regionCode, curPage, pageSize)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Fetches details for many doors in one request with resource type DOOR. The service returns a
     * Single, so no execute() is needed.
     */
    override fun getDoorsDetails(doorIndexList: Array<String>): Single<Array<DoorBean>> {
        return this.getIRDSObservable()
            .flatMap {
                val body = HashMap<String, Any>()
                body["resourceType"] = ResourceType.DOOR.value()
                body["resourceIndexCodes"] = doorIndexList

                this.getIRDSApiService(it).getDoorDetails(
                    getToken(),
                    NetworkClient.getRequestBody(body)
                )

            }
            .map {
                this.successData(it)
            }
    }

    override fun getDoorsDetails(
        doorIndexList: Array<String>, callback: IRDSInfoCallback<Array<DoorBean>>
    ): Disposable {
        return this.getDoorsDetails(doorIndexList)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * Searches doors by name. Unlike the other searches, the region data scope comes from
     * cascadeType.value() and the page values come from the caller.
     */
    override fun searchDoorsByKeyword(
        keyword: String, curPage: Int, pageSize: Int,
        cascadeType: CascadeType
    ): Single<DoorList> {
        return this.getIRDSObservable()
            .flatMap {

                val body = if (HikUtils.compareVersion(
                        getComponentVersion("irds"),
                        "1.3.0"
                    ) >= 0
                ) {
                    SearchDoorReq(
                        userIndexCode(), keyword,
                        pageNo = curPage, pageSize = pageSize, paramsType = ResourceType.DOOR.value(),
                        regionDataScope = cascadeType.value(),
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                } else {
                    SearchDoorReq(
                        userIndexCode(), keyword,
                        pageNo = curPage, pageSize = pageSize, paramsType = ResourceType.DOOR.value(),
                        regionDataScope = cascadeType.value(),
                        regionExpression = arrayListOf(ExpressionBean("status", 0, arrayOf("0")))
                    )
                }

                // The chosen request goes to the service, which returns a Single joined with
                // flatMap, and successData unwraps the result.
                this.getIRDSApiService(it).searchDoors(
                    getToken(),
                    body
                )
            }
            .map {
                this.successData(it)
            }
    }

    override fun searchDoorsByKeyword(
        keyword: String, curPage: Int, pageSize: Int,
        cascadeType: CascadeType, callback: IRDSInfoCallback<DoorList>
    ): Disposable {
        return this.searchDoorsByKeyword(keyword, curPage, pageSize, cascadeType)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onError((it as? HikApiException)?.errorCode ?: -1, it.message ?: "")
            })
    }

    /**
     * ROOT_REGION_ID is the parent code for top-level regions. PAGE_1 and the page sizes are used
     * by the queries that do not take paging from the caller.
     */
    companion object {
        internal const val ERROR_ORG_NOT_AUTH = 336641
        private const val PAGE_SIZE_100 = 100
        const val PAGE_SIZE_50 = 50
        private const val PAGE_1 = 1
        private const val ROOT_REGION_ID = "-1"
    }
}
