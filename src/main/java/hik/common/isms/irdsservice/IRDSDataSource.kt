/*
 * Contract for reading the resource directory as a tree: start at the root region or root
 * organization, list children page by page by parent code, fetch details for known codes, or
 * search by keyword. Every query is declared twice with the same leading parameters. The callback
 * form adds the callback last and returns a Disposable. Result types are the bean types without
 * the HikApiResponse wrapper that IRDSApiService returns.
 */
package hik.common.isms.irdsservice

import hik.common.isms.irdsservice.bean.CascadeType
import hik.common.isms.irdsservice.bean.DeviceBean
import hik.common.isms.irdsservice.bean.DeviceList
import hik.common.isms.irdsservice.bean.DoorBean
import hik.common.isms.irdsservice.bean.DoorList
import hik.common.isms.irdsservice.bean.OrgList
import hik.common.isms.irdsservice.bean.PersonList
import hik.common.isms.irdsservice.bean.RegionBean
import hik.common.isms.irdsservice.bean.RegionList
import hik.common.isms.irdsservice.bean.ResourceType

import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * 资源目录服务（区域、设备、门禁点、组织、人员）数据源。每个查询有两种形式：返回 Single，
 * 或把结果交给回调并返回可取消的 Disposable。
 */
interface IRDSDataSource {

    fun getRootRegion(resourceType: ResourceType): Single<RegionList>

    /**
     * Keep the Disposable to cancel the query if its result is no longer wanted. Each callback
     * form below returns one the same way.
     */
    fun getRootRegion(resourceType: ResourceType, callback: IRDSInfoCallback<RegionList>): Disposable

    /**
     * curPage and pageSize page through the children. cascadeType and resourceType narrow them,
     * and both are passed as enums rather than raw values.
     */
    fun getRegionsByParent(parentRegionCode: String, curPage: Int, pageSize: Int, cascadeType: CascadeType, resourceType: ResourceType): Single<RegionList>

    fun getRegionsByParent(parentRegionCode: String, curPage: Int, pageSize: Int, cascadeType: CascadeType, resourceType: ResourceType, callback: IRDSInfoCallback<RegionList>): Disposable

    fun getRegionDetails(regionCode: String): Single<RegionBean>

    fun getRegionDetails(regionCode: String, callback: IRDSInfoCallback<RegionBean>): Disposable

    /**
     * Of the keyword searches, only searchDoorsByKeyword takes curPage and pageSize. This one and
     * the searches for devices, organizations and persons do not.
     */
    fun searchRegionByKeyword(keyword: String): Single<RegionList>

    fun searchRegionByKeyword(keyword: String, callback: IRDSInfoCallback<RegionList>): Disposable

    fun getDevicesByRegion(regionCode: String, curPage: Int, pageSize: Int, resourceType: ResourceType): Single<DeviceList>

    fun getDevicesByRegion(regionCode: String, curPage: Int, pageSize: Int, resourceType: ResourceType, callback: IRDSInfoCallback<DeviceList>): Disposable

    fun searchDevicesByKeyword(keyword: String, resourceType: ResourceType): Single<DeviceList>

    fun searchDevicesByKeyword(keyword: String, resourceType: ResourceType, callback: IRDSInfoCallback<DeviceList>): Disposable

    fun getDeviceDetails(deviceCodeList: Array<String>): Single<Array<DeviceBean>>

    fun getDeviceDetails(deviceCodeList: Array<String>, callback: IRDSInfoCallback<Array<DeviceBean>>): Disposable

    /**
     * Unlike getRootRegion, no resource type is passed.
     */
    fun getRootOrg(): Single<OrgList>

    fun getRootOrg(callback: IRDSInfoCallback<OrgList>): Disposable

    fun getOrgByParent(parentOrgCode: String, curPage: Int, pageSize: Int): Single<OrgList>

    fun getOrgByParent(parentOrgCode: String, curPage: Int, pageSize: Int, callback: IRDSInfoCallback<OrgList>): Disposable

    fun searchOrgByKeyword(keyword: String): Single<OrgList>

    fun searchOrgByKeyword(keyword: String, callback: IRDSInfoCallback<OrgList>): Disposable

    fun getPersonByOrg(orgCode: String, curPage: Int, pageSize: Int): Single<PersonList>

    fun getPersonByOrg(orgCode: String, curPage: Int, pageSize: Int, callback: IRDSInfoCallback<PersonList>): Disposable

    fun searchPersonByKeyword(keyword: String): Single<PersonList>

    fun searchPersonByKeyword(keyword: String, callback: IRDSInfoCallback<PersonList>): Disposable

    fun getDoorsByRegion(regionCode: String, curPage: Int, pageSize: Int): Single<DoorList>

    fun getDoorsByRegion(regionCode: String, curPage: Int, pageSize: Int, callback: IRDSInfoCallback<DoorList>): Disposable

    /**
     * Door details are fetched by an array of index codes, in the same shape as getDeviceDetails.
     */
    fun getDoorsDetails(doorIndexList: Array<String>): Single<Array<DoorBean>>

    fun getDoorsDetails(doorIndexList: Array<String>, callback: IRDSInfoCallback<Array<DoorBean>>): Disposable

    /**
     * This is the only search that takes a cascade type.
     */
    fun searchDoorsByKeyword(keyword: String, curPage: Int, pageSize: Int, cascadeType: CascadeType): Single<DoorList>

    fun searchDoorsByKeyword(keyword: String, curPage: Int, pageSize: Int, cascadeType: CascadeType, callback: IRDSInfoCallback<DoorList>): Disposable
}
