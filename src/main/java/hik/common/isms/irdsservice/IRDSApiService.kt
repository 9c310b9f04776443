/*
 * Retrofit declarations for the resource directory queries. Each method posts to a relative path,
 * so the host comes from the base URL the service is created with. Every method but
 * getDeviceDetails passes the session token in a Token header. Bodies are either raw RequestBody
 * JSON that the caller builds or typed request objects that the converter serializes. Results
 * arrive wrapped in HikApiResponse, either as an RxJava Single that runs on subscribe or as a
 * Retrofit Call that the caller executes or enqueues.
 */
package hik.common.isms.irdsservice

import hik.common.isms.corewrapper.core.HikApiResponse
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
import hik.common.isms.irdsservice.body.SearchDevicesReq
import hik.common.isms.irdsservice.body.SearchDoorReq
import hik.common.isms.irdsservice.body.SearchOrgReq
import hik.common.isms.irdsservice.body.SearchPersonReq
import hik.common.isms.irdsservice.body.SearchRegionReq

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 资源目录服务接口。资源目录请求相对 irds 服务地址，权限请求相对 isupm 服务地址。
 */
interface IRDSApiService {

    /**
     * The body is raw JSON, so only the server checks its field names.
     */
    @POST("api/irds/v1/region/subRegions")
    fun getRegionByParent(@Header("Token") token: String, @Body body: RequestBody): Single<HikApiResponse<RegionList>>

    /**
     * Answers with an array of regions. As a Call it can run synchronously with execute().
     */
    @POST("api/irds/v1/region/regionInfo")
    fun searchRegionDetails(@Header("Token") token: String, @Body body: RequestBody): Call<HikApiResponse<Array<RegionBean>>>

    @POST("api/irds/v1/region/search")
    fun searchRegions(@Header("Token") token: String, @Body body: SearchRegionReq): Single<HikApiResponse<RegionList>>

    @POST("api/irds/v1/device/search")
    fun searchDevices(@Header("Token") token: String, @Body body: SearchDevicesReq): Call<HikApiResponse<DeviceList>>

    @POST("api/irds/v1/resource/resourcesByIndexCodes")
    fun getDeviceDetails(@HeaderMap headers: Map<String, @JvmSuppressWildcards Any>, @Body body: RequestBody): Call<HikApiResponse<Array<DeviceBean>>>

    @POST("api/irds/v1/org/subOrgs")
    fun getOrgByParent(@Header("Token") token: String, @Body body: RequestBody): Single<HikApiResponse<OrgList>>

    @POST("api/irds/v1/org/search")
    fun searchOrg(@Header("Token") token: String, @Body body: SearchOrgReq): Call<HikApiResponse<OrgList>>

    @POST("api/irds/v1/org/orgInfo")
    fun getOrgsDetail(@Header("Token") token: String, @Body body: RequestBody): Call<HikApiResponse<Array<OrgBean>>>

    @POST("api/irds/v1/person/orgPersons")
    fun getPersonByParent(@Header("Token") token: String, @Body body: RequestBody): Single<HikApiResponse<PersonList>>

    @POST("api/irds/v1/person/search")
    fun searchPerson(@Header("Token") token: String, @Body body: SearchPersonReq): Call<HikApiResponse<PersonList>>

    @POST("api/irds/v1/door/regionDoors")
    fun getDoorsByParent(@Header("Token") token: String, @Body body: RequestBody): Single<HikApiResponse<DoorList>>

    /**
     * Same path as getDeviceDetails, but with a Token header, a Single and the response decoded as
     * doors.
     */
    @POST("api/irds/v1/resource/resourcesByIndexCodes")
    fun getDoorDetails(@Header("Token") token: String, @Body body: RequestBody): Single<HikApiResponse<Array<DoorBean>>>

    @POST("api/irds/v1/door/search")
    fun searchDoors(@Header("Token") token: String, @Body body: SearchDoorReq): Single<HikApiResponse<DoorList>>

    /** 用户有权限的区域（isupm） */
    @POST("api/privilegeService/v1/regions")
    fun getPrivilegeRegion(@Header("Token") token: String, @QueryMap query: Map<String, @JvmSuppressWildcards Any>): Call<HikApiResponse<PrivilegeRegionList>>

    /** 批量校验区域权限，返回有权限的区域编码（isupm） */
    @POST("api/privilegeService/v1/regions/check")
    fun checkRegionPrivilege(@QueryMap query: Map<String, @JvmSuppressWildcards Any>, @Header("Token") token: String, @Body regionCodes: Array<String>): Call<HikApiResponse<PrivilegeRegionIndex>>
}
