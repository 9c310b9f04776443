/*
 * Declares the module's backend HTTP endpoints as a Retrofit interface: Retrofit generates the
 * implementation, and each method maps to one relative path under the base URL of the Retrofit
 * instance that creates it. Every call returns an RxJava Observable of FppBaseBean wrapping the
 * typed payload, so callers subscribe and read the result from that wrapper. Request data reaches
 * the server in three ways: typed beans sent with @Body and serialized by the Retrofit converter,
 * raw OkHttp RequestBody objects passed through as given for the save and upload calls, and @Query
 * arguments appended to the URL. The instance used at runtime comes from PatrolRepositoryManager
 * through PatrolAppModule.
 */
package hik.bussiness.fp.fppphone.common.data.api;

import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.BindPointBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.ChangePatrolPersonBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FeedbackBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.FireWatchListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.HandlePatrolTaskBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.MessageListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PostAuditsListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.TaskListBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.FireWatchListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.MessageListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolConfigResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PointListResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostAuditsResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PostInspectResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionInfoResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionTreeResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.TaskListResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {
    //巡检点扫描绑定
    @POST("fire-fpbs/patrolApp/v1/bindingPointCard")
    Observable<FppBaseBean> bindPoint(@Body BindPointBody bindPointBody);

    //巡检点列表
    @POST("fire-fpbs/patrolApp/v1/getTaskPointList")
    Observable<FppBaseBean<List<PatrolPointListResponse>>> getPatrolPointList(@Body PatrolPointListBody patrolPointListBody);

    //巡检点详情
    @POST("fire-fpbs/patrolApp/v1/getPointSimpleInfo")
    Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetail(@Body PatrolPointDetailBody patrolPointDetailBody);

    //巡检点详情(扫码)
    @GET("fire-fpbs/patrolApp/v1/getScanPointInfo")
    Observable<FppBaseBean<PatrolPointDetailResponse>> getPatrolPointDetailbyScan(@Query("cardNo") String cardNo);

    //上传巡检详情数据
    @POST("fire-fpbs/patrolApp/v1/savePatrolPointStatus")
    Observable<FppBaseBean> handlePatrolPointDetail(@Body RequestBody requestBody);

    //巡检人员列表
    @GET("fire-fpbs/patrolApp/v1/getPatrolUserList")
    Observable<FppBaseBean<List<PatrolPersonResponse>>> getPatrolPersonList(@Query("taskId") String taskId);

    //查找区域列表
    @POST("fire-fpbs/patrolApp/v1/getRegionInfo")
    Observable<FppBaseBean<List<RegionInfoResponse>>> getRegionList();

    //查找所有点位
    @POST("fire-fpbs/patrolApp/v1/findAllPoint")
    Observable<FppBaseBean<List<PointListResponse>>> getAllPoints();

    //按绑定状态分页查找巡检点
    @POST("fire-fpbs/patrolApp/v1/findAllPointPage")
    Observable<FppBaseBean<PatrolConfigResponse>> getBindPoints(@Query("binding") int type, @Query("pageNo") int page, @Query("pageSize") int pageSize, @Query("regionIndexCode") String regionIndexCode, @Query("includeSubRegion") String includeSubRegion);

    //意见反馈
    @POST("fire-fpbs/patrolApp/v1/submitFeedback")
    Observable<FppBaseBean> submitFeedback(@Body FeedbackBody feedbackBody);

    //上传一键上报信息
    @POST("fire-fpbs/patrolApp/v1/uploadOneKeyReportFault")
    Observable<FppBaseBean> handleOneKeyReport(@Body RequestBody requestBody);

    //获取企业列表
    @GET("fire-fpbs/app/v1/firePreventInspect/getAuthEnterpriseList")
    Observable<FppBaseBean<List<EnterpriseListResponse>>> getAuthEnterpriseList(@Query("regionIndexCode") String regionIndexcode);

    //获取区域树
    @GET("fire-fpbs/app/v1/query/regionTree")
    Observable<FppBaseBean<RegionTreeResponse>> getRegionTree(@Query("pageNo") int pageNo,@Query("pageSize") int pageSize,@Query("pid") String pid);

    //获取配置区域树
    @GET("fire-fpbs/app/v1/query/config/regionTree ")
    Observable<FppBaseBean<RegionTreeResponse>> getRegionTreeConfig(@Query("pageNo") int pageNo,@Query("pageSize") int pageSize,@Query("pid") String pid);


    //获取任务列表
    @POST("fire-fpbs/patrolApp/v1/getTaskList")
    Observable<FppBaseBean<TaskListResponse>> getTaskList(@Body TaskListBody taskListBody);

    //更新巡检任务状态
    @POST("fire-fpbs/patrolApp/v1/updateTaskStatus")
    Observable<FppBaseBean> handlePatrolTask(@Body HandlePatrolTaskBody handlePatrolTaskBody);

    //变更任务巡检人员
    @POST("fire-fpbs/patrolApp/v1/updateTaskPatrolUser")
    Observable<FppBaseBean> changePatrolPerson(@Body ChangePatrolPersonBody changePatrolPersonBody);

    //获取防火监督列表
    @POST("fire-fpbs/appPostSelfExamine/v1/findSelfExaminePage")
    Observable<FppBaseBean<PostAuditsResponse>> findSelfExaminePage(@Body PostAuditsListBody postAuditsListBody);

    //获取防火监督详情
    @POST("fire-fpbs/appPostSelfExamine/v1/findSelfExamineDetail")
    Observable<FppBaseBean<PostInspectResponse>> findSelfExamineDetail(@Query("id") String id);

    //上传防火监督条目详情
    @POST("fire-fpbs/appPostSelfExamine/v1/uploadSelfExamine")
    Observable<FppBaseBean> uploadSelfExamine(@Body RequestBody requestBody);

    //获取消防巡查列表
    @POST("fire-fpbs/appFireInspection/v1/findInspectionTaskPage")
    Observable<FppBaseBean<FireWatchListResponse>> findInspectionTaskPage(@Body FireWatchListBody fireWatchListBody);

    //获取消防巡查任务详情
    @GET("fire-fpbs/appFireInspection/v1/findInspectionTaskDetail")
    Observable<FppBaseBean<FireWatchDetailResponse>> findInspectionTaskDetail(@Query("id") String id);

    //上传消防巡查任务
    @POST("fire-fpbs/appFireInspection/v1/uploadInspectionTask")
    Observable<FppBaseBean> uploadInspectionTask(@Body RequestBody requestBody);

    //获取历史消息列表
    @POST("fire-fpbs/patrolApp/v1/getHisPushInfos")
    Observable<FppBaseBean<MessageListResponse>> getMessageList(@Body MessageListBody messageListBody);
}
