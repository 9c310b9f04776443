/*
 * Declares the HTTP endpoints that the phone client calls on the back end, as a Retrofit service
 * interface whose implementation Retrofit generates at runtime. Paths are relative to the client's
 * base URL and fall under the fire-fpbs, fpms, fire-fpps and se/monitor prefixes. Each method
 * returns an RxJava Observable of an FpbBaseBean envelope; with Retrofit's RxJava adapter the
 * request is sent only on subscription, so callers must subscribe. Typed bodies go through the
 * configured converter, while prebuilt RequestBody arguments are sent as given. Some paths back
 * several methods that decode the same reply into different response types.
 */
package hik.business.fp.fpbphone.main.data.api;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileListBody;
import hik.business.fp.fpbphone.main.data.bean.request.CheckInBody;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceAddListBody;
import hik.business.fp.fpbphone.main.data.bean.request.DeviceTrendBody;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.request.EntBody;
import hik.business.fp.fpbphone.main.data.bean.request.FaultListBody;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventListBody;
import hik.business.fp.fpbphone.main.data.bean.request.FirePreventReportBody;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.FireTaskEntListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.data.bean.request.JudgedNetBody;
import hik.business.fp.fpbphone.main.data.bean.request.LeadershipListBody;
import hik.business.fp.fpbphone.main.data.bean.request.LinkSystemListBody;
import hik.business.fp.fpbphone.main.data.bean.request.ListBody;
import hik.business.fp.fpbphone.main.data.bean.request.MaintenanceListBody;
import hik.business.fp.fpbphone.main.data.bean.request.MicroStationListBody;
import hik.business.fp.fpbphone.main.data.bean.request.ModifyTaskBody;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListBody;
import hik.business.fp.fpbphone.main.data.bean.request.MonitorListNewBody;
import hik.business.fp.fpbphone.main.data.bean.request.NoticeAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.OrderBody;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyCountBody;
import hik.business.fp.fpbphone.main.data.bean.request.RulerDutyListBody;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.SensorAddListBody;
import hik.business.fp.fpbphone.main.data.bean.request.SignBody;
import hik.business.fp.fpbphone.main.data.bean.request.StopNoiseBody;
import hik.business.fp.fpbphone.main.data.bean.request.UnitAddBody;
import hik.business.fp.fpbphone.main.data.bean.request.WorkOrderAuditBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmMsgResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmStatisticTrendResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmVideoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllByOwnSystemResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllBySystemStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AllPersonResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceAddListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DeviceTrendResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EntResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EntTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultTagResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FilesResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FirePreventListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskEntListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.business.fp.fpbphone.main.data.bean.response.ImplementResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.LastAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.LeadershipListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.LinkSystemListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MaintenanceListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MicroStationListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListNewResponse;
import hik.business.fp.fpbphone.main.data.bean.response.MonitorListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.NoticeListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.PermissionResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionInfoResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RegionTreeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RuleDutyFileResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyCountResponse;
import hik.business.fp.fpbphone.main.data.bean.response.RulerDutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorAddListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SensorTypeResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SingleMonitorResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceStatusStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.SystemDeviceTypeStatisticsResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticAlarmResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticCompanyResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticFaultResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticPatrolResponse;
import hik.business.fp.fpbphone.main.data.bean.response.TotalStatisticTotalResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UploadPicResponse;
import hik.business.fp.fpbphone.main.data.bean.response.UserResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkOrderResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**   api service
 */
public interface ApiService {
    // app v1
    /**
     * 更新设备令牌
     * @param userId userId
     * @param deviceToken deviceToken
     * @return ok
     */
    @FormUrlEncoded
    @PUT("userservice/user/devicetoken")
    Observable<FpbBaseBean> putDeviceToken(@Field("userId") String userId, @Field("deviceToken") String deviceToken);

    /**
     * 获取今日报警总数
     * @return 获取今日报警总数
     */
    @GET("fire-fpbs/app/v1/getTodayAlarmCount")
    Observable<FpbBaseBean<Integer>> getTodayAlarmCount();

    /**
     * 获取未处理报警总数
     * @return 获取未处理报警总数
     */
    @GET("fire-fpbs/app/v1/getUnprocessedAlarmCount")
    Observable<FpbBaseBean<Integer>> getUnProcessedAlarmCount();

    /**
     * 获取新的报警信息
     * @param pageNo pageno
     * @param pageSize pagesize
     * @return LastAlarmResponse
     */
    @GET("fire-fpbs/app/v1/query/unHandledAlarms")
    Observable<FpbBaseBean<LastAlarmResponse>> getNewAlarmList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取未处理报警统计
     */
    @GET("fire-fpbs/app/v1/statistic/unhandledAlarm")
    Observable<FpbBaseBean<List<AlarmMsgResponse>>> getAlarmCount();

    /**
     * 获取用户组下的用户列表
     *
     */
    @GET("fire-fpbs/app/v1/userGroups/{groupId}")
    Observable<FpbBaseBean<List<UserResponse>>> getUserList(@Path("groupId") String groupId, @Query("name") String name);


    /**
     * 获取充电桩状态详情
     *
     */
    @POST("fire-fpbs/appDataMonitor/v1/findChargePileStatus")
    Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPileDetail(@Body ChargingPileDetailBody body);


    /**
     * 获取充电桩系统实时监测列表
     *
     */
    @POST("fire-fpbs/app/v1/getChargeSystemRealMonitor")
    Observable<FpbBaseBean<ChargingPileListResponse>> getChargingPileMonitorList(@Body ChargingPileListBody body);


    /**
     * 充电桩接口设备
     *
     */
    @POST("fire-fpbs/appDataMonitor/v1/findChargePortStatus")
    Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPortDetail(@Body ChargingPileDetailBody body);


    /**
     * 根据id获取工单详情
     *
     */
    @GET("fire-fpbs/app/v1/workOrderDetail")
    Observable<FpbBaseBean<ChargingPileDetailListResponse>> getChargingPileDetail(@Query("id") String id);

    /**
     * 获取报警系统接口
     * @return dict types
     */
    @GET("fpms/app/device/v1/list")
    Observable<FpbBaseBean<List<DictResponse>>> getDictList(@Query("mainType") int mainType);


    /**
     * 获取单位列表
     * @return 单位列表
     */
    @GET("fire-fpbs/roomDutyApp/v1/findEnterpriseList")
    Observable<FpbBaseBean<List<EnterpriseResponse>>> findEnterpriseList();

    /**
     * 获取传输方式
     * @param deviceType
     */
    @GET("fpms/app/device/v1/queryCommuncation")
    Observable<FpbBaseBean<List<DictResponse>>> getCommuncationList(@Query("deviceType") int deviceType,
                                                                    @Query("manufacturer")int manufacturer);

    /*
    获取层级
     */
    @GET("fpms/app/channel/v1/leaf/tree")
    Observable<FpbBaseBean<List<SensorTypeResponse>>> getSensorType(@Query("firstRelationType") int firstRelationType,
                                                                    @Query("preDictCode")int preDictCode,
                                                                    @Query("secondRelationType")int secondRelationType);

    /*
    查询设备类型码
     */
    @GET("fpms/app/device/v1/querySelectType")
    Observable<FpbBaseBean<List<DictResponse>>> querySelectType(@QueryMap Map<String,Integer> map);


    /**
     * 查询生产厂家
     * @param deviceType
     */
    @GET("fpms/app/device/v1/queryManufacturer")
    Observable<FpbBaseBean<List<DictResponse>>> getManufacturerList(@Query("deviceType") int deviceType);


    /*
    保存监测对象（设备）详情
     */
    @POST("fpms/app/device/v1/saveDeviceInfo")
    Observable<FpbBaseBean> saveDeviceAddDetail(@Body DeviceAddDetailBody detailBody);

    /*
    保存监测对象（通道）详情
     */
    @POST("fpms/app/channel/v1/saveChannelInfo")
    Observable<FpbBaseBean> saveSensorAddDetail(@Body SensorAddDetailBody detailBody);

    /*
    获取监测对象（设备）详情
     */
    @GET("fpms/app/device/v1/findDeviceInfo")
    Observable<FpbBaseBean<DeviceAddDetailResponse>> getDeviceAddDetail(@Query("deviceId") String deviceId);

    /*
    获取监测对象（设备）列表
     */
    @POST("fpms/app/device/v1/queryDeviceInfoPage")
    Observable<FpbBaseBean<DeviceAddListResponse>> getDeviceAddList(@Body DeviceAddListBody pageBody);

    /**
     * 删除设备
     * @param devId
     */
    @GET("fpms/app/device/v1/deleteDeviceInfo")
    Observable<FpbBaseBean> delDevice(@Query("deviceId") String devId);

    /**
     * 删除通道
     * @param id
     */
    @GET("fpms/app/channel/v1/deleteChannelInfo")
    Observable<FpbBaseBean> delSensor(@Query("id") String id);


    /*
    获取监测对象（通道）详情
     */
    @GET("fpms/app/channel/v1/findChannelInfo")
    Observable<FpbBaseBean<SensorAddDetailResponse>> getSensorAddDetail(@Query("channelId") String channelId);

    /*
    获取监测对象（通道）列表
     */
    @POST("fpms/app/channel/v1/queryChannelInfoPage")
    Observable<FpbBaseBean<SensorAddListResponse>> getSensorAddList(@Body SensorAddListBody pageBody);


    /*
    获取通知列表
     */
    @POST("fire-fpbs/appNotice/v1/findAllBrigadeNotice")
    Observable<FpbBaseBean<NoticeListResponse>> getNoticeList(@Body ListBody pageBody);

    /*
    获取通知权限
     */
    @GET("fire-fpbs/appNotice/v1/permission")
    Observable<FpbBaseBean<PermissionResponse>> getNoticePermission();

    /*
   获取通知详情
    */
    @GET("fire-fpbs/appNotice/v1/getBrigadeNoticeDetail")
    Observable<FpbBaseBean<NoticeDetailResponse>> getNoticeDetail(@Query("brigadeNoticeId") String noticeId);

    /*
    新增消防宣传及培训
     */
    @POST("fire-fpbs/appNotice/v1/addBrigadeNotice")
    Observable<FpbBaseBean> addNotice(@Body NoticeAddBody pageBody);

    /*
    获取消防巡司任务列表
     */
    @POST("fire-fpbs/appFireTask/v1/findAllFireTask")
    Observable<FpbBaseBean<FireTaskListResponse>> getFireTaskList(@Body ListBody pageBody);

    /*
    获取消防巡司任务详情
     */
    @GET("fire-fpbs/appFireTask/v1/getBrigadeFireTaskDetail")
    Observable<FpbBaseBean<FireTaskBrigadeDetailResponse>> getBrigadeFireTaskDetail(@Query("brigadeTaskId") String brigadeTaskId);

    /*
    获取消防巡检上报详情（只有主页）
     */
    @GET("fire-fpbs/appFireTask/v1/getBrigadeFireTask")
    Observable<FpbBaseBean<FireTaskBrigadeResponse>> getBrigadeFireTask(@Query("brigadeTaskId") String brigadeTaskId);

    /*
     * 获取消防巡司权限
     */
    @GET("fire-fpbs/appFireTask/v1/permission")
    Observable<FpbBaseBean<PermissionResponse>> getFireTaskPermission();

    /*
    查询列表
     */
    @POST("fire-fpbs/appFireTask/v1/getEntListByBrigadeTaskIdAndImplement")
    Observable<FpbBaseBean<FireTaskEntListResponse>> getEntListByBrigade(@Body FireTaskEntListBody pageBody);

    /*
    消防巡司任务单位详情
     */
    @GET("fire-fpbs/appFireTask/v1/findEntFireTaskDetail")
    Observable<FpbBaseBean<FireTaskEntDetailResponse>> getEntFireTaskDetail(@Query("entTaskId") String entId);

    /*
    查询消防巡检任务结果
     */
    @GET("fire-fpbs/appFireTask/v1/getEntTaskImplement")
    Observable<FpbBaseBean<ImplementResponse>> getEntTaskImplement(@Query("entTaskId") String entId);

    /*
    上报单位结果
     */
    @POST("fire-fpbs/appFireTask/v1/uploadImplementation")
    Observable<FpbBaseBean> uploadImplementation(@Body RequestBody pageBody);


    /*
    新增消防巡检任务
     */
    @POST("fire-fpbs/appFireTask/v1/addBrigadeFireTask")
    Observable<FpbBaseBean> addFireTask(@Body FireTaskAddBody pageBody);

    /*
    修改消防巡检任务
     */
    @POST("fire-fpbs/appFireTask/v1/modifyBrigadeFireTask")
    Observable<FpbBaseBean> modifyBrigadeFireTask(@Body ModifyTaskBody pageBody);

    /*
    获取值班记录列表
     */
    @POST("fire-fpbs/roomDutyApp/v1/getDutyRecordsPage")
    Observable<FpbBaseBean<DutyListResponse>> getDutyList(@Body DutyListBody pageBody);

    /*
    获取单位属性
     */
    @GET("fire-fpbs/app/v1/v1/enterprise/type")
    Observable<FpbBaseBean<EntTypeResponse>> getEntType();

    /*
    根据区域码获取单位列表
     */
    @POST("fire-fpbs/appFireTask/v1/getEntListByIndexCode")
    Observable<FpbBaseBean<EntResponse>> getEntListByIndexCode(@Body EntBody pageBody);

    /*
    获取交班记录
     */
    @POST("fire-fpbs/roomDutyApp/v1/getHandoverPage")
    Observable<FpbBaseBean<HandoverListResponse>> getHandoverList(@Body ListBody pageBody);

    /*
    保存交班
     */
    @POST("fire-fpbs/roomDutyApp/v1/saveHandover")
    Observable<FpbBaseBean<HandoverResponse>> saveHandover();


    /*
    查看值班记录详情
     */
    @GET("fire-fpbs/roomDutyApp/v1/getDutyRecordsDetail")
    Observable<FpbBaseBean<DutyDetailResponse>> getDutyDetail(@Query("id") String id);

    /*
    创建值班值会记录
     */
    @POST("fire-fpbs/roomDutyApp/v1/createDutyRecord")
    Observable<FpbBaseBean> createDutyRecord(@Body RequestBody detailBody);


    /*
    获取实时数据
     */
    @GET("se/monitor/app/v1/getCurrentMonitorData")
    Observable<FpbBaseBean<SingleMonitorResponse>> getDeviceOrSensorCurMonitor(@Query("resourceId") String resId,
                                                                               @Query("type") Integer type);

    /*
    消防考核---终端管理
     */
    @POST("fire-fpbs/app/v1/findFailurePage")
    Observable<FpbBaseBean<FaultListResponse>> getFaultList(@Body FaultListBody pageBody);

    /*
    获取故障详情
     */
    @GET("fire-fpbs/app/v1/failureDetail")
    Observable<FpbBaseBean<FaultDetailResponse>> getFaultDetail(@Query("failureType") int failureType,
                                                                @Query("failureId") String failureId);

    /*
    消防考核---终端管理直接处置
     */
    @POST("fire-fpbs/app/v1/handleDirectDealWith")
    Observable<FpbBaseBean<Boolean>> handleDirectDealWith(@Query("id") String id,@Query("handleDescription") String handleDescription);


    /*
    获取所有报警列表
     */
    @GET("fire-fpbs/app/v1/query/alarmHistory")
    Observable<FpbBaseBean<AlarmListResponse>> getAlarmList(@Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize,
                                                            @Query("system") int system,
                                                            @Query("sortType") int sortType,
                                                            @Query("handleState") int handleState,
                                                            @Query("alarmLevel") int alarmLevel,
                                                            @Query("regionIndexCode") String regionIndexCode,
                                                            @Query("alarmStartTime") String alarmStartTime,
                                                            @Query("alarmEndTime") String alarmEndTime,
                                                            @Query("isToday")boolean isToday,
                                                            @Query("isHome")boolean isHome);

    /*
    获取消防考核---终端管理,报警系统所有的故障列表
     */
    @POST("fire-fpbs/app/v1/getHistoryFaults")
    Observable<FpbBaseBean<FaultListResponse>> getAlarmFaultList(@Body FaultListBody pageBody);



    /*
    获取报警详情
     */
    @GET("fire-fpbs/app/v1/query/alarmDetail")
    Observable<FpbBaseBean<AlarmDetailResponse>> getAlarmDetail(@Query("alarmId") String alarmId);

    /*
    故障详情
     */
    @GET("fire-fpbs/app/v1/getProcessFault")
    Observable<FpbBaseBean<FaultDetailResponse>> getAlarmFaultDetail(@Query("failureId") String alarmId);

    /*
    获取报警处理_故障数量
     */
    @GET("fire-fpbs/app/v1/getHiddenTroubleCount")
    Observable<FpbBaseBean<FaultTagResponse>> getFaultTagCount();


    /*
    获取两个时间用户的位置信息
     */
    @GET("fire-fpbs/app/v1/query/personList")
    Observable<FpbBaseBean<AllPersonResponse>> getPersonList(@QueryMap Map<String, String> map);


    /*
    获取某一单位的报警回放
     */
    @GET("fire-fpbs/app/v1/playback")
    Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPlaybackVideo(@Query("id") String id);

    /*
    获取某一单位的报警预览
     */
    @GET("fire-fpbs/app/v1/preview")
    Observable<FpbBaseBean<List<AlarmVideoResponse>>> getAlarmPreviewVideo(@Query("id") String id);


    /*
    获取区域
     */
    @GET("fire-fpbs/app/v1/query/regionTree")
    Observable<FpbBaseBean<RegionTreeResponse>> getRegionTree(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pid") String pid);

    /*
    获取区域
     */
    @GET("fire-fpbs/app/v1/query/config/regionTree")
    Observable<FpbBaseBean<RegionTreeResponse>> getRegionTreeConfig(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("pid") String pid);

    /*
    获取实时工情(当前监测页面)
     */
    @POST("fire-fpbs/app/v1/getRealMonitorInfoPage")
    Observable<FpbBaseBean<MonitorListResponse>> getMonitorList(@Body MonitorListBody pageBody);

    /*
         获取实时工情(当前监测页面)
          */
    @POST("fire-fpbs/app/v1/getRealMonitorInfoPage")
    Observable<FpbBaseBean<MonitorListNewResponse>> getMonitorListNew(@Body MonitorListNewBody pageBody);
    /*
    获取实时工情(当前监测响应)
     */
    @GET("fire-fpbs/app/v1/getDeviceOneMonthTrend")
    Observable<FpbBaseBean<MonitorDetailResponse>> getMonitorDetail(@QueryMap Map<String,String> map);

    /*
    获取通道一个月的监测趋势
     */
    @GET("fire-fpbs/app/v1/getChannelOneMonthTrend")
    Observable<FpbBaseBean<MonitorDetailResponse>> getSensorDetail(@Query("channelIds") String channelIds);


    /*
    获取报警系统接口
     */
    @GET("fire-fpbs/app/v1/getAlarmOwnSystem")
    Observable<FpbBaseBean<List<AlarmStatisticSystemResponse>>> getAlarmStatisticsSystem(@Query("rangeType")int rangeType,
                                                                                         @Query("regionIndexCode") String regionId);

    /*
    获取报警信息趋势统计
     */
    @GET("fire-fpbs/app/v1/getAlarmTrendStatistics")
    Observable<FpbBaseBean<List<AlarmStatisticTrendResponse>>> getAlarmStatisticsTrend(@Query("rangeType")int rangeType,
                                                                                       @Query("regionIndexCode") String regionId);

    /*
    模块一:全局/获取所有设备数量相关统计信息
     */
    @GET("fire-fpbs/app/v1/getTotalStatistics")
    Observable<FpbBaseBean<TotalStatisticTotalResponse>> getTotalStatisticsTotal(@Query("regionIndexCode") String indexCode);

    /*
    获取报警统计
     */
    @GET("fire-fpbs/app/v1/getAlarmStatistics")
    Observable<FpbBaseBean<TotalStatisticAlarmResponse>> getTotalStatisticsAlarm(@Query("rangeType") int rangeType,
                                                                                 @Query("includeSubRegion") int includeSubRegion,
                                                                                 @Query("regionIndexCode") String regionId);

    /*
    获取隐患统计
     */
    @GET("fire-fpbs/app/v1/getHiddenTroubleStatistics")
    Observable<FpbBaseBean<TotalStatisticFaultResponse>> getTotalStatisticsFault(@Query("rangeType") int rangeType,
                                                                                 @Query("includeSubRegion") int includeSubRegion,
                                                                                 @Query("regionIndexCode") String regionId);

    /*
    获取巡查统计
     */
    @GET("fire-fpbs/app/v1/getPatrolStatistics")
    Observable<FpbBaseBean<TotalStatisticPatrolResponse>> getTotalStatisticsPatrol(@Query("rangeType") int rangeType,
                                                                                   @Query("includeSubRegion") int includeSubRegion,
                                                                                   @Query("regionIndexCode") String regionId);


    /*
    模块二:获取报警信息系统统计
     */
    @GET("fire-fpbs/app/v1/getDeviceStatistics")
    Observable<FpbBaseBean<DeviceStatisticResponse>> getDeviceStatistics(@Query("regionIndexCode") String indexCode);

    /**
     * Uses the same GET path and the same regionIndexCode query parameter as getDeviceStatistics
     * just above it. The only difference is the response type: the identical server reply is
     * decoded into DeviceStatisticsResponse rather than DeviceStatisticResponse. The method name
     * the caller picks therefore decides which fields come back filled. The two declarations are
     * independent, so changing the path or parameters of one leaves the other unchanged. Their
     * names differ by a single letter, so check which one a call site uses before editing either
     * declaration.
     */
    @GET("fire-fpbs/app/v1/getDeviceStatistics")
    Observable<FpbBaseBean<DeviceStatisticsResponse>> getDeviceStatistic(@Query("regionIndexCode") String indexCode);


    /*
    模块三:获取某一报警信息系统设备类型数量统计
     */
    @GET("fire-fpbs/app/v1/oneOwnSystemDeviceTypeStatistics")
    Observable<FpbBaseBean<List<SystemDeviceTypeStatisticsResponse>>> getSystemDeviceTypeStatistics(@Query("regionIndexCode") String indexCode,
                                                                                                    @Query("ownSystemId") String ownSystemId);


    /*
    模块四:获取某一报警信息系统设备状态数量统计
     */
    @GET("fire-fpbs/app/v1/oneOwnSystemDeviceStatusStatistics")
    Observable<FpbBaseBean<List<SystemDeviceStatusStatisticsResponse>>> getSystemDeviceStatusStatistics(@Query("regionIndexCode") String indexCode,
                                                                                                    @Query("ownSystemId") String ownSystemId);


    /*
    模块五:获取单位系统统计
     */
    @GET("fire-fpbs/app/v1/getCompanyAlarmStatistics")
    Observable<FpbBaseBean<List<TotalStatisticCompanyResponse>>> getTotalStatisticsCompany(@Query("rangeType")int rangeType,
                                                                                           @Query("regionIndexCode") String regionId);


    /*
    模块六：获取监测对象有那些报警信息系统信息
     */
    @GET("fire-fpbs/app/v1/getAllByOwnSystem")
    Observable<FpbBaseBean<List<AllByOwnSystemResponse>>> getAllByOwnSystem(@Query("regionIndexCode") String indexCode);

    /*
    模块七：获取监测对象正常与故障数量统计
     */
    @GET("fire-fpbs/app/v1/getAllBySystemStatus")
    Observable<FpbBaseBean<List<AllBySystemStatusResponse>>> getAllBySystemStatus(@Query("regionIndexCode") String indexCode);



    /*
    获取区域信息
     */
    @POST("fire-fpps/patrolApp/v1/getRegionInfo")
    Observable<FpbBaseBean<List<RegionInfoResponse>>> getRegionList();
    /*
    根据设备型号获取设备类型
     */
    @GET("fpms/app/device/v1/relation/list")
    Observable<FpbBaseBean<List<DictResponse>>> getDeviceTypebyNo(@Query("relationType") int relationType,
                                                                  @Query("deviceModel")String deviceModel);

    /**
     * 获取字典接口
     *
     * @param parentType parentType
     * @return types
     */
    @GET("fire-fpbs/app/v1/getDicDataByMainCode")
    Observable<FpbBaseBean<List<DictResponse>>> getDicDataByMainCode(@Query("mainCode") int parentType);

    /*
    接入对象详情页面
     */
    @POST("fire-fpbs/app/v1/getHistoryMonitorDataTrend")
    Observable<FpbBaseBean<DeviceTrendResponse>> getDeviceTrend(@Body DeviceTrendBody detailBody);

    /*
    上报故障
     */
    @POST("fire-fpbs/app/v1/saveFaultWorkOrder")
    Observable<FpbBaseBean> saveFaultWorkOrder(@Body RequestBody detailBody);


    /*
    根据条件查询所有工单
     */
    @POST("fire-fpbs/app/v1/listWorkOrder")
    Observable<FpbBaseBean<MaintenanceListResponse>> getMaintenanceList(@Body MaintenanceListBody pageBody);


    /*
    根据报警id查询工单
     */
    @GET("fire-fpbs/app/v1/queryWorkOrderByAlarmId")
    Observable<FpbBaseBean<WorkOrderResponse>> queryWorkOrderByAlarmId(@Query("alarmId") String alarmId);

    /*
    上报维修结果
     */
    @POST("fire-fpbs/app/v1/handleWorkOrder")
    Observable<FpbBaseBean> handleWorkOrder(@Body RequestBody detailBody);

    /*
    静音
     */
    @POST("fire-fpbs/app/v1/deviceMute")
    Observable<FpbBaseBean> stopNoise(@Body StopNoiseBody detailBody);

    /*
    上报工单
     */
    @POST("fire-fpbs/app/v1/saveWorkOrder")
    Observable<FpbBaseBean> saveWorkOrder(@Body RequestBody detailBody);

    /*
    获取工单详情
     */
    @GET("fire-fpbs/app/v1/workOrderDetail")
    Observable<FpbBaseBean<WorkerOrderDetailResponse>> getWorkOrderDetail(@Query("workOrderId") String workOrderId);

    /*
    获取维保工单详情
     */
    @GET("fire-fpbs/app/v1/workOrderDetail")
    Observable<FpbBaseBean<MainenanceResponse>> workOrderDetail(@Query("workOrderId") String workOrderId);

    /*
    工单审核
     */
    @POST("fire-fpbs/app/v1/auditWorkOrder")
    Observable<FpbBaseBean> auditWorkOrder(@Body WorkOrderAuditBody pageBody);
    /*
    获取值班状态
     */
    @GET("fire-fpbs/roomDutyApp/v1/isOnDuty")
    Observable<FpbBaseBean<DutyStatusResponse>> getDutyStatus(@Query("enterpriseId") String enterpriseId);

    /*
    保存设备研判工单
     */
    @POST("fire-fpbs/app/v1/saveDeviceJudgedWorkOrder")
    Observable<FpbBaseBean> saveDeviceJudgedWorkOrder(@Body OrderBody detailBody);

    /*
    分页查询设备研判
     */
    @POST("fire-fpbs/app/v1/queryDeviceJudgedPage")
    Observable<FpbBaseBean<JudgeListResponse>> queryDeviceJudgedPage(@Body JudgeListBody pageBody);

    /*
    分页查询联网研判
     */
    @POST("fire-fpbs/app/v1/networkJudged/queryNetworkJudgedPage")
    Observable<FpbBaseBean<JudgeListResponse>> queryNetworkJudgedPage(@Body JudgedNetBody pageBody);

    /**
     * 处理警情
     * @param detailBody 处理警情请求对象
     * @return ok
     */
    @POST("fire-fpbs/app/v1/handleAlarm")
    Observable<FpbBaseBean> handleAlarm(@Body RequestBody detailBody);

    /**
     * 处理故障
     * @param detailBody 请求对象
     */
    @POST("fire-fpbs/app/v1/saveProcessFault")
    Observable<FpbBaseBean> handleAlarmFault(@Body RequestBody detailBody);

    /**
     * 处理故障和报警的维修完成action,
     * @param detailBody 请求对象
     */
    @POST("fire-fpbs/app/v1/saveFaultHandleInfo")
    Observable<FpbBaseBean> handleFault(@Body RequestBody detailBody);

    /**
     * 获取制度职责文件
     * @param id
     */
    @GET("fire-fpbs/app/v1/previewFile")
    Observable<FpbBaseBean<RuleDutyFileResponse>> getRuleDutyFile(@Query("id") String id);

    /**
     * 领导管理列表
     */
    @POST("fire-fpbs/app/v1/getLeaderDutyInfoPage")
    Observable<FpbBaseBean<LeadershipListResponse>> getLeadershipList(@Body LeadershipListBody body);

    /**
     * 单位档案列表
     */
    @POST("fire-fpbs/app/v1/enterpriseArchive/getInfoPage")
    Observable<FpbBaseBean<LeadershipListResponse>> getEnterpriseList(@Body LeadershipListBody body);

    /**
     * 联动系统
     */
    @POST("fire-fpbs/app/v1/appFindLinkageSensorPage ")
    Observable<FpbBaseBean<LinkSystemListResponse>> getLinkSystemList(@Body LinkSystemListBody body);

    /**
     * 获取微型消防站详情
     */
    @GET("fire-fpbs/minista/v1/app/detailsAppMiniStaInfo")
    Observable<FpbBaseBean<MicroStationDetailResponse>> getMSDetail(@Query("id") String id);

    /**
     * 获取微型消防站列表
     */
    @POST("fire-fpbs/minista/v1/app/findMiniStaInfo")
    Observable<FpbBaseBean<MicroStationListResponse>> getMSList(@Body MicroStationListBody body);



    /**
     * 获取领导管理附件列表
     * @param ids 领导管理附件id
     * @return 附件列表
     */
    @GET("fire-fpbs/app/v1/leaderDuty/previewFile")
    Observable<FpbBaseBean<List<FilesResponse>>> getLeadershipFiles(@Query("fileIds") List<String> ids);

    /**
     * 获取单位档案附件列表
     * @param ids 单位档案附件id
     * @return 附件列表
     */
    @GET("fire-fpbs/app/v1/enterpriseArchive/previewFile")
    Observable<FpbBaseBean<List<FilesResponse>>> getEnterpriseFiles(@Query("fileIds") List<String> ids);


    /**
     * 上传图片到图片服务
     * @param detailBody 入参
     */
    @POST("fire-fpbs/app/v1/firePreventInspect/uploadPicture")
    Observable<FpbBaseBean<UploadPicResponse>> uploadPicture(@Body RequestBody detailBody);

    /**
     * 获取消防巡查任务列表
     * @param params 入参字段
     * @return 任务列表
     */
    @POST("fire-fpbs/app/v1/firePreventInspect/findFirePreventInfoPage")
    Observable<FpbBaseBean<FirePreventListResponse>> getFirePreventList(@Body FirePreventListBody params);

    /**
     * 获取消防巡查单位列表
     * @param regionIndexCode 区域码
     * @return 获取消防巡查单位列表
     */
    @GET("fire-fpbs/app/v1/firePreventInspect/getAuthEnterpriseList")
    Observable<FpbBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(@Query("regionIndexCode") String regionIndexCode);


    /**
     * 获取消防巡查单位设备类型
     * @param regionIndexCode 区域码
     * @return 获取消防巡查单位设备类型
     */
    @GET("fire-fpbs/app/v1/firePreventInspect/getAuthFacilityType")
    Observable<FpbBaseBean<List<Long>>> getAuthFacilityType(@Query("regionIndexCode") String regionIndexCode);

    /**
     * 新增消防巡查单位
     * @param params 入参字段
     * @return ok
     */
    @POST("fire-fpbs/app/v1/addRegionEnterprise")
    Observable<FpbBaseBean> addRegionEnterprise(@Body UnitAddBody params);

    /**
     * app获取考勤结果信息
     * @param params 查询参数
     * @return  考勤结果信息列表
     */
    @POST("fire-fpbs/app/v1/attendanceRecordPage")
    Observable<FpbBaseBean<CheckInResponse>> attendanceRecordPageApp(@Body CheckInBody params);


    /**
     * app签到签退
     * @param params 参数
     * @return code
     */
    @POST("fire-fpbs/app/v1/checkInOrOut")
    Observable<FpbBaseBean<Integer>> checkInOrOut(@Body SignBody params);

    /**
     * app是否签到
     * @return code
     */
    @GET("fire-fpbs/app/v1/checkStatus")
    Observable<FpbBaseBean<Integer>> checkStatus();

    /**
     * 获取设备研判详情
     * @param deviceJudgedId 设备研判id
     */
    @GET("fire-fpbs/app/v1/getDeviceJudgedDetail")
    Observable<FpbBaseBean<JudgeDetailResponse>> getDeviceJudgedDetail(@Query("deviceJudgedId") String deviceJudgedId);


    /**
     * 获取某单位的消防汇总上报详情信息
     * @param params 消防汇总上报详情信息入参
     * @return 消防汇总上报详情信息
     */
    @GET("fire-fpbs/app/v1/firePreventInspect/getFirePreventInspectDetail")
    Observable<FpbBaseBean<FirePreventDetailResponse>> getFirePreventDetail(@Query("id") String params);

    /**
     * 提交消防汇总上报结果
     * @param params 请求参数
     * @return ok
     */
    @POST("fire-fpbs/app/v1/firePreventInspect/saveFirePrevent/inspectResult")
    Observable<FpbBaseBean> inspectResult(@Body FirePreventReportBody params);

    /**
     * 获取制度职责统计
     */
    @POST("fire-fpbs/app/v1/systemResponsibilityCount")
    Observable<FpbBaseBean<List<RulerDutyCountResponse>>> getRulerDutyCount(@Body RulerDutyCountBody body);

    /**
     * 获取制度职责列表
     */
    @POST("fire-fpbs/app/v1/systemResponsibilityInfoPage")
    Observable<FpbBaseBean<RulerDutyListResponse>> getRulerDutyList(@Body RulerDutyListBody body);

}
