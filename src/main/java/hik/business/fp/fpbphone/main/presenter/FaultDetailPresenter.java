/*
 * Drives the fault detail screen. Each public method makes one request through the injected model,
 * unwraps the response with RxHttpResponseCompat and passes the result to a matching success
 * callback on the view. The read calls send ids or a FaultDetailBody to the model unchanged. The
 * four handling and work-order calls first compress the chosen images with Luban, build a
 * multipart form from their arguments and those files, and then post it through the model. All
 * calls share mModel, mContext and getView() from BaseMVPDaggerPresenter. Each call subscribes on
 * its own, and none depends on another having run first.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.FaultDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FaultDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.WorkOrderResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IFaultDetailContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * <pre>
 *    desc   : 故障详情业务逻辑层
 * </pre>
 */

public class FaultDetailPresenter extends BaseMVPDaggerPresenter<IFaultDetailContract.IFaultDetailModel,
        IFaultDetailContract.IFaultDetailView> {

    /**
     * Dagger builds the presenter through this constructor. The model and view go to the base
     * presenter, and the methods below reach them through mModel and getView().
     */
    @Inject
    public FaultDetailPresenter(IFaultDetailContract.IFaultDetailModel model, IFaultDetailContract.IFaultDetailView view) {
        super(model, view);
    }

    /**
     * 故障详情类型
     * @param main
     */
    public void getDicDataByMainCode(int main) {
        // compatResult() is typed so that onNext receives the List<DictResponse> for the given
        // main code. This lookup uses an ErrorHandleObserver built with only the context, while
        // the detail and handling calls below give a ProgressObserver the view as well.
        mModel.getDicDataByMainCode(main).compose(RxHttpResponseCompat.<List<DictResponse>>compatResult())
                .subscribe(new ErrorHandleObserver<List<DictResponse>>(mContext) {

                    @Override
                    public void onNext(List<DictResponse> bean) {
                        // The success callback runs only while getView() returns non-null;
                        // otherwise the response is dropped. Every onNext in this class uses the
                        // same guard.
                        if (getView() != null) {
                            getView().getDicDataByMainCodeSuccess(bean);
                        }
                    }
                });
    }
    /**
     * 故障详情
     *
     * @param id
     */
    public void getAlarmFaultDetail(String id) {
        // Looks the detail up by id alone. The result goes to the same getFaultDetailSuccess
        // callback that getFaultDetail uses, so the view receives both kinds of lookup the same
        // way.
        mModel.getAlarmFaultDetail(id).compose(RxHttpResponseCompat.<FaultDetailResponse>compatResult())
                .subscribe(new ProgressObserver<FaultDetailResponse>(mContext, getView()) {

                    @Override
                    public void onNext(FaultDetailResponse bean) {
                        if (getView() != null) {
                            getView().getFaultDetailSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 故障详情
     *  @param id
     * @param code
     */
    public void getFaultDetail(int code, String id) {
        // The body carries the failure type and id. For example, code 2 and id "F1" give
        // failureType 2 and failureId "F1".
        FaultDetailBody body = new FaultDetailBody();
        body.setFailureType(code);
        body.setFailureId(id);
        mModel.getFaultDetail(body).compose(RxHttpResponseCompat.<FaultDetailResponse>compatResult())
                .subscribe(new ProgressObserver<FaultDetailResponse>(mContext, getView()) {

                    @Override
                    public void onNext(FaultDetailResponse bean) {
                        if (getView() != null) {
                            getView().getFaultDetailSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 查询工单接口(根据告警ID)
     *
     * @param id
     */
    public void queryWorkOrderByAlarmId(String id) {
        // Fetches the work order tied to an alarm id and hands the unwrapped WorkOrderResponse to
        // queryWorkOrderByAlarmIdSuccess.
        mModel.queryWorkOrderByAlarmId(id).compose(RxHttpResponseCompat.<WorkOrderResponse>compatResult())
                .subscribe(new ProgressObserver<WorkOrderResponse>(mContext, getView()) {

                    @Override
                    public void onNext(WorkOrderResponse bean) {
                        if (getView() != null) {
                            getView().queryWorkOrderByAlarmIdSuccess(bean);
                        }
                    }
                });
    }

    /**
     * 火灾隐患处置
     *
     * @param faultId
     * @param desctipt
     * @param isTransport
     */
    public void handleFault(final String faultId, final String desctipt, final int faultType,
                            final int dealResult, final boolean isTransport, final List<String> imageList) {
        // A null imageList is replaced by an empty list because RxJava's just() does not accept
        // null. The chain then still posts the form, just without images.
        Observable.just(imageList == null ? new ArrayList<String>() : imageList).subscribeOn(Schedulers.computation()).
                map(new Function<List<String>, List<File>>() {
            @Override
            public List<File> apply(List<String> s) throws Exception {
                // With no images, Luban is skipped and an empty file list flows on. Otherwise
                // get() compresses the paths synchronously and returns the files as a list. An
                // exception thrown there ends the stream in the observer's onError, and no request
                // is sent.
                if (imageList == null || imageList.size() == 0) {
                    return new ArrayList<>();
                }
                return Luban.with(mContext).load(imageList).get();
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
            @Override
            public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                // Every field goes out as a text part of one multipart/form-data request. For
                // example, faultType 3, dealResult 1 and isTransport true give faultType="3",
                // dealResult="1" and notTransferOrder="true".
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("faultId", faultId);
                builder.addFormDataPart("faultType", String.valueOf(faultType));
                builder.addFormDataPart("dealResult", String.valueOf(dealResult));
                builder.addFormDataPart("notTransferOrder", String.valueOf(isTransport));
                // URLEncoder.encode(String) uses the platform default charset and turns spaces
                // into plus signs, so a description "pipe leak" is sent as "pipe+leak".
                builder.addFormDataPart("handleDescription", URLEncoder.encode(desctipt));
                // Each compressed file becomes its own part under the shared name "files",
                // carrying the file's name. Three images yield three "files" parts; an empty list
                // adds none.
                if (files != null && files.size() != 0) {
                    for (File file : files) {
                        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType
                                .parse("multipart/form-data"), file));
                    }
                }
                // The model call becomes the inner stream of flatMap, so the HTTP request starts
                // only after compression has finished and the form is complete.
                return mModel.handleFault(builder.build());
            }
        }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {

                    // compatObject() delivers an untyped result that is ignored here, since
                    // handleFaultSuccess takes no arguments.
                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().handleFaultSuccess();
                        }
                    }
                });
    }

    /**
     * 故障隐患处置
     *
     * @param faultId
     * @param desctipt
     * @param isTransport
     */
    public void handleAlarmFault(final String faultId, final String desctipt,
                            final int dealResult, final boolean isTransport, final List<String> imageList) {
        // Same flow as handleFault, with these differences: dealResult goes out as handleResult,
        // no faultType is sent, and the form is posted through handleAlarmFault. On success the view
        // gets handleAlarmFaultSuccess.
        Observable.just(imageList == null ? new ArrayList<String>() : imageList).subscribeOn(Schedulers.computation()).
                map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> s) throws Exception {
                        if (imageList == null || imageList.size() == 0) {
                            return new ArrayList<>();
                        }
                        // Compression works the same way as in handleFault: a Luban failure stops
                        // the chain before any form is built.
                        return Luban.with(mContext).load(imageList).get();
                    }
                }).subscribeOn(Schedulers.io()).flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
            @Override
            public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("faultId", faultId);
                builder.addFormDataPart("handleResult", String.valueOf(dealResult));
                builder.addFormDataPart("notTransferOrder", String.valueOf(isTransport));
                // The description is URL-encoded here just as in handleFault. The same "files"
                // part naming applies below.
                builder.addFormDataPart("handleDescription", URLEncoder.encode(desctipt));
                if (files != null && files.size() != 0) {
                    for (File file : files) {
                        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType
                                .parse("multipart/form-data"), file));
                    }
                }
                return mModel.handleAlarmFault(builder.build());
            }
        }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {

                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().handleAlarmFaultSuccess();
                        }
                    }
                });
    }
    /**
     * 通知工单接口(平台故障)
     *
     * @param faultStr
     * @param faultCode
     * @param userId
     * @param response
     */
    public void saveFaultWorkOrder(final String faultStr, final String faultCode, final int handleResult,
                              final String userId, final FaultDetailResponse response, final List<String> imageList) {
        // response must be non-null, because its getters are read while the form is built. The
        // image handling before that matches handleFault.
        Observable.just(imageList == null ? new ArrayList<String>() : imageList).subscribeOn(Schedulers.computation()).
                map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> s) throws Exception {
                        if (imageList == null || imageList.size() == 0) {
                            return new ArrayList<>();
                        }
                        return Luban.with(mContext).load(imageList).get();
                    }
                }).subscribeOn(Schedulers.io()).flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
            @Override
            public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                // faultStr is sent as faultId and the faultCode text as handleDescription. Region
                // code, fault type and owning system come from the FaultDetailResponse as plain
                // strings. The fault name and userId are URL-encoded like the description.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("faultId", faultStr);
                builder.addFormDataPart("handleResult", String.valueOf(handleResult));
                builder.addFormDataPart("handleDescription", URLEncoder.encode(faultCode));
                builder.addFormDataPart("regionIndexCode", response.getRegionIndexCode());
                builder.addFormDataPart("faultName", URLEncoder.encode(response.getFaultName()));
                builder.addFormDataPart("faultType", response.getFaultType());
                builder.addFormDataPart("ownSystem", response.getOwnSystem());
                builder.addFormDataPart("userId", URLEncoder.encode(userId));
                if (files != null && files.size() != 0) {
                    for (File file : files) {
                        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType
                                .parse("multipart/form-data"), file));
                    }
                }
                // Posted through saveFaultWorkOrder; on success the view's
                // saveFaultWorkOrderSuccess is called without arguments.
                return mModel.saveFaultWorkOrder(builder.build());
            }
        }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {

                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().saveFaultWorkOrderSuccess();
                        }
                    }
                });
    }
    /**
     * 通知工单接口
     *
     * @param faultStr
     * @param faultCode
     * @param userId
     * @param response
     */
    public void saveWorkOrder(final String faultStr, final String faultCode, final int handleResult,
                              final String userId, final FaultDetailResponse response, final List<String> imageList, final String entId) {
        // response must be non-null here too, because several of its fields are read. entId is
        // added to the form as enterpriseId.
        Observable.just(imageList == null ? new ArrayList<String>() : imageList).subscribeOn(Schedulers.computation()).
                map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> s) throws Exception {
                        if (imageList == null || imageList.size() == 0) {
                            return new ArrayList<>();
                        }
                        return Luban.with(mContext).load(imageList).get();
                    }
                }).subscribeOn(Schedulers.io()).flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
            @Override
            public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                // Unlike saveFaultWorkOrder, this form reads failureName and failureType from the
                // response, with the type passed through String.valueOf (4 becomes "4"). It also
                // sends no ownSystem part.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("faultId", faultStr);
                builder.addFormDataPart("handleResult", String.valueOf(handleResult));
                builder.addFormDataPart("handleDescription", URLEncoder.encode(faultCode));
                // regionIndexCode is added only when the response has one. A null code leaves that
                // part out of the form instead of passing null to addFormDataPart.
                if (response.getRegionIndexCode() != null) {
                    builder.addFormDataPart("regionIndexCode", response.getRegionIndexCode());
                }
                builder.addFormDataPart("faultName", URLEncoder.encode(response.getFailureName()));
                builder.addFormDataPart("faultType", String.valueOf(response.getFailureType()));
                builder.addFormDataPart("userId", URLEncoder.encode(userId));
                builder.addFormDataPart("enterpriseId", entId);
                if (files != null && files.size() != 0) {
                    for (File file : files) {
                        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType
                                .parse("multipart/form-data"), file));
                    }
                }
                // Posted through saveWorkOrder; success calls saveWorkOrderSuccess with no
                // payload.
                return mModel.saveWorkOrder(builder.build());
            }
        }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {

                    @Override
                    public void onNext(Object bean) {
                        if (getView() != null) {
                            getView().saveWorkOrderSuccess();
                        }
                    }
                });
    }
}
