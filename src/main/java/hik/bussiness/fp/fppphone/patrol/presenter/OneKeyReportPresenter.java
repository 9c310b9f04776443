/*
 * Sends a one-key fault report and loads the data the report screen needs. handleOneKeyReport
 * compresses the chosen images off the caller's thread, then packs them with the URL-encoded text
 * fields into one multipart form and hands it to the model. getRegionList and
 * getPatrolPointDetailbyScan each pass a model request through RxHttpResponseCompat and forward
 * the result to the view. The model, the view and mContext come from BasePresenter. Every callback
 * checks getView() for null, because the view can be gone by the time a response arrives.
 */
package hik.bussiness.fp.fppphone.patrol.presenter;

import hik.bussiness.fp.fppphone.common.base.BasePresenter;
import hik.bussiness.fp.fppphone.common.data.bean.FppBaseBean;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPointDetailResponse;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.RegionInfoResponse;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IOneKeyReportContract;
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

public class OneKeyReportPresenter extends
        BasePresenter<IOneKeyReportContract.IOneKeyReportModel, IOneKeyReportContract.IOneKeyReportView> {
    @Inject
    public OneKeyReportPresenter(IOneKeyReportContract.IOneKeyReportModel model, IOneKeyReportContract.IOneKeyReportView view) {
        super(model, view);
    }

    /**
     * faultName, faultDesc and location must not be null, because URLEncoder.encode throws on a
     * null string. images may be null or empty, and then the form carries text fields only.
     */
    public void handleOneKeyReport(String faultName, String regionIndex, String faultDesc, String location, List<String> images) {

        // A null list is replaced with an empty one because Observable.just rejects null items.
        Observable.just(images == null ? new ArrayList<String>() : images)
                .subscribeOn(Schedulers.computation())
                .map(new Function<List<String>, List<File>>() {

                    @Override
                    public List<File> apply(List<String> imagePaths) throws Exception {
                        if (images == null || images.size() == 0) {
                            return new ArrayList<>();
                        }
                        // Luban compresses each image path and returns the compressed files
                        // synchronously, so this step has to run on a background scheduler and not
                        // on the caller's thread.
                        return Luban.with(mContext).load(images).get();
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<File>, Observable<FppBaseBean>>() {
                    @Override
                    public Observable<FppBaseBean> apply(List<File> files) throws Exception {
                        // FORM makes the body multipart/form-data, so text fields and file parts
                        // can travel in one request.
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

                        // 设置提交的报文体 各类参数
                        builder.addFormDataPart("faultName",
                                (URLEncoder.encode(faultName)));
                        // The region code is sent as given, while the three free-text fields are
                        // URL-encoded.
                        builder.addFormDataPart("regionIndexCode",
                                regionIndex);
                        // For example, a description "no power" is sent as "no+power", and
                        // non-ASCII characters become %XX byte escapes.
                        builder.addFormDataPart("faultDescribe",
                                (URLEncoder.encode(faultDesc)));
                        builder.addFormDataPart("location",
                                (URLEncoder.encode(location)));


                        if (files != null && files.size() != 0) {
                            for (File file : files) {
                                // Every compressed file goes under the same part name "files", so
                                // the server receives one repeated field. Each part keeps the
                                // compressed file's own name.
                                builder.addFormDataPart("files", file.getName(),
                                        RequestBody.create(MediaType.parse("multipart/form-data"), file));
                            }
                        }

                        // The model's observable replaces the file list downstream, so the
                        // subscriber sees the server's reply and not the upload input.
                        return mModel.handleOneKeyReport(builder.build());

                    }
                }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        // Only onNext is overridden here, so failures are left to
                        // ProgressObserver's own onError.
                        if (getView() != null) {
                            getView().handleOneKeyReportSuccess();
                        }
                    }
                });
    }


    /**
     * Loads the regions offered for the report and passes the list to the view unchanged. Errors
     * go to ErrorHandleObserver, which is given only the context.
     */
    public void getRegionList() {
        mModel.getRegionList()
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<RegionInfoResponse>>(mContext) {
                    @Override
                    public void onNext(List<RegionInfoResponse> bean) {

                        if (getView() != null) {
                            getView().getRegionListSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Looks up a patrol point by a scanned card serial number and forwards the detail to the view.
     */
    public void getPatrolPointDetailbyScan(String cardsn) {
        mModel.getPatrolPointDetailbyScan(cardsn)
                .compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<PatrolPointDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(PatrolPointDetailResponse patrolPointDetailResponseBaseBean) {

                        if (getView() != null) {
                            getView().getPatrolPointDetailSuccess(patrolPointDetailResponseBaseBean);
                        }
                    }

                });
    }
}
