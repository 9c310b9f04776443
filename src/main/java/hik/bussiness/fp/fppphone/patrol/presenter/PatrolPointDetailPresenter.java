/*
 * Drives the patrol point detail screen. It fetches a point's detail either by scanned card or by
 * task and point, and it submits the inspection result for the point's devices. Both fetches
 * follow one pattern: onNext forwards the detail, and onError maps a single known error code to a
 * localized message and sends an empty message for everything else. The submit builds a multipart
 * form with indexed per-device fields plus image files and runs it on the io scheduler. It
 * delivers the outcome on the Android main thread, where a server-declared failure and a transport
 * error end in the same failure callback.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.request.PatrolPointDetailSubmitBody;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointDetailContract;
import hik.common.fp.basekit.exception.BaseException;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 巡更点详情
 */
public class PatrolPointDetailPresenter extends
        BasePresenter<IPatrolPointDetailContract.IPatrolPointDetailModel, IPatrolPointDetailContract.IPatrolPointDetailView>{
    @Inject
    public PatrolPointDetailPresenter(IPatrolPointDetailContract.IPatrolPointDetailModel model, IPatrolPointDetailContract.IPatrolPointDetailView view) {
        super(model, view);
    }

    /**
     * Fetches the detail by the scanned card serial number alone.
     */
    public void getPatrolPointDetailbyScan(String cardsn){
        mModel.getPatrolPointDetailbyScan(cardsn)
                .compose(RxHttpResponseCompat.<PatrolPointDetailResponse>compatResult())
                .subscribe(new ProgressObserver<PatrolPointDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(PatrolPointDetailResponse bean) {
                        if (getView() != null) {
                            getView().getPatrolPointDetailSuccess(bean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so the base observer's own error handling
                        // still happens before the view gets its failure callback.
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        // Starting from a fresh BaseException means exception is never null below,
                        // so the code check also runs when e is some other Throwable.
                        BaseException exception  = new BaseException();
                        if(e instanceof BaseException){
                            exception  = (BaseException) e;
                        }

                        // Only that exact code gets its string resource. Any other code, a null
                        // code or a non-BaseException yields an empty message, so an empty string
                        // means no specific reason is known.
                        if(exception != null && exception.getCode() != null && exception.getCode().equals("0x17b19911")){
                            getView().getPatrolPointDetailFail(mContext.getString(R.string.fp_fppphone_0x17b19911));
                        }
                        else {
                            getView().getPatrolPointDetailFail("");
                        }
                    }
                });
    }



    /**
     * Builds the request body from the point status, task, point and card number, and sends it to
     * the model. Success and failure reach the view the same way as in the scan lookup.
     */
    public void getPatrolPointDetail(int pointStatus,String taskId,String pointId,String cardsn){

        PatrolPointDetailBody body = new PatrolPointDetailBody();
        body.setStatus(pointStatus);
        body.setTaskId(taskId);
        body.setPointId(pointId);
        body.setCardNo(cardsn);

        mModel.getPatrolPointDetail(body)
                .compose(RxHttpResponseCompat.<PatrolPointDetailResponse>compatResult())
                .subscribe(new ProgressObserver<PatrolPointDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(PatrolPointDetailResponse bean) {
                        if (getView() != null) {
                            getView().getPatrolPointDetailSuccess(bean);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (getView() == null) {
                            return;
                        }
                        // Same mapping as the scan lookup: only a BaseException with that code
                        // gets the localized text, and everything else gets an empty string.
                        BaseException baseException = new BaseException();
                        if(e instanceof BaseException){
                            baseException  = (BaseException) e;
                        }
                        if(baseException != null && baseException.getCode() != null && baseException.getCode().equals("0x17b19911")){
                            getView().getPatrolPointDetailFail(mContext.getString(R.string.fp_fppphone_0x17b19911));
                        }
                        else {
                            getView().getPatrolPointDetailFail("");
                        }
                    }
                });


    }


    /**
     * mSaveBody and its device list must be non-null, because both are dereferenced. The loop
     * reads the list from mSaveBody again, which is the same list the flatMap receives.
     */
    public void handlePatrolPointDetail(PatrolPointDetailSubmitBody mSaveBody) {

        Observable.just(mSaveBody.getDeviceStatusInfoList())
                .subscribeOn(Schedulers.computation())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<PatrolPointDetailSubmitBody.ItemHandle>, Observable<FppBaseBean>>() {
                    @Override
                    public Observable<FppBaseBean> apply(List<PatrolPointDetailSubmitBody.ItemHandle> itemHandles) throws Exception {


                        // A multipart form is needed because text fields and image files go in one
                        // request.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                        // 设置提交的报文体 各类参数
                        builder.addFormDataPart("taskId",
                                mSaveBody.getTaskId());
                        builder.addFormDataPart("pointId",
                                mSaveBody.getPointId());
                        // The integer status is turned into text with String.valueOf, since form
                        // parts take strings. taskId, pointId and submitTime are sent as given.
                        builder.addFormDataPart("status",
                                String.valueOf(mSaveBody.getStatus()));
                        builder.addFormDataPart("submitTime",
                                mSaveBody.getSubmitTime());

                        // Each device's fields are named with its list index, which keeps them
                        // grouped. For example, at i = 1 the id goes under
                        // "deviceStatusInfoList[1].deviceId".
                        for (int i = 0; i < mSaveBody.getDeviceStatusInfoList().size(); i++) {

                            PatrolPointDetailSubmitBody.ItemHandle itemHandle = mSaveBody.getDeviceStatusInfoList().get(i);
                            // imgIndex restarts at 0 for each device, so image names are unique
                            // within a device, and only the device id prefix tells devices apart.
                            int imgIndex = 0;
                            builder.addFormDataPart("deviceStatusInfoList[" + i + "].deviceId",
                                    itemHandle.getDeviceId())
                                    .addFormDataPart("deviceStatusInfoList[" + i + "].deviceName",
                                            (URLEncoder.encode(itemHandle.getDeviceName())))
                                    .addFormDataPart("deviceStatusInfoList[" + i + "].status",
                                            String.valueOf(itemHandle.getStatus()));
                            // faultDescribe is left out when null, because URLEncoder.encode
                            // throws on null. deviceName has no such guard, so it must be
                            // non-null.
                            if(itemHandle.getFaultDescript() != null )
                            {
                                builder.addFormDataPart("deviceStatusInfoList[" + i + "].faultDescribe",
                                        (URLEncoder.encode(itemHandle.getFaultDescript())));
                            }

                            if (itemHandle != null && (itemHandle.getImages() != null && itemHandle.getImages().size() != 0)) {
                                for (String path : itemHandle.getImages()) {
                                    // Images are read from the stored paths as they are, without
                                    // compression, and all go under the repeated part name
                                    // "files".
                                    File file = new File(path);
                                    // For example, device "D7" with two images yields the file
                                    // names "D7_0.jpg" and "D7_1.jpg".
                                    builder.addFormDataPart("files", itemHandle.getDeviceId() + "_" + imgIndex + ".jpg",
                                            RequestBody.create(MediaType.parse("multipart/form-data"), file));
                                    imgIndex ++;
                                }

                            }

                        }
                        // The model's reply replaces the device list downstream.
                        return mModel.handlePatrolPointDetail(builder.build());

                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<FppBaseBean>(mContext, getView()) {

                    @Override
                    public void onNext(FppBaseBean bean) {
                        if (getView() != null) {
                            // The reply arrives on the main thread because of observeOn. success()
                            // decides the callback, so a reply the server marks unsuccessful is
                            // reported as a failure, not as an error.
                            if (bean.success()) {
                                getView().handlePatrolPointDetailSuccess();
                            } else {
                                getView().handlePatrolPointDetailFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike the fetch requests, this does not call super.onError, so only
                        // this view callback reacts to a network or parsing error.
                        if (getView() != null) {
                            getView().handlePatrolPointDetailFail();
                        }
                    }
                });

    }

}
