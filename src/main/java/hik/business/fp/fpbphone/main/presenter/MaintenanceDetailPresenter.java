/*
 * Loads a maintenance work order, submits an audit decision on it, and submits a handling report
 * with compressed photos. Each method builds a request and calls the injected model, which returns
 * an Observable. That Observable goes through RxHttpResponseCompat and then to an observer built
 * with mContext. On success, the observer forwards the result to the view.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.WorkOrderAuditBody;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract.IMaintenanceDetailModel;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract.IMaintenanceDetailView;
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

public class MaintenanceDetailPresenter extends BaseMVPDaggerPresenter<IMaintenanceDetailModel, IMaintenanceDetailView> {
    @Inject
    public MaintenanceDetailPresenter(IMaintenanceDetailModel mModel, IMaintenanceDetailView mView) {
        super(mModel, mView);
    }

    /**
     * Passes the id through to the model unchanged and hands the response bean to the view once it
     * arrives.
     */
    public void getWorkOrderDetail(String id){
        mModel.getWorkOrderDetail(id)
                .compose(RxHttpResponseCompat.<WorkerOrderDetailResponse>compatResult())
                .subscribe(new ErrorHandleObserver<WorkerOrderDetailResponse>(mContext) {
                    @Override
                    public void onNext(WorkerOrderDetailResponse bean) {
                        // The callback is asynchronous, so the view may be gone by then; a result
                        // that arrives when getView() is null is dropped.
                        if(getView() != null){
                            getView().getWorkOrderDetailSuccess(bean);
                        }
                    }
                });
    }

    /**
     * Copies the three arguments into a WorkOrderAuditBody with no checks. The int result is sent
     * as the audit result exactly as the caller gives it.
     */
    public void auditWorkOrder(String id, int result, String desc){
        WorkOrderAuditBody param = new WorkOrderAuditBody();
        param.setWorkOrderId(id);
        param.setAuditResult(result);
        param.setAuditOpinions(desc);
        // The response body is not used: compatObject() yields an Object, and the view's success
        // callback takes no arguments.
        mModel.auditWorkOrder(param)
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ErrorHandleObserver<Object>(mContext) {
                    @Override
                    public void onNext(Object bean) {
                        if(getView() != null){
                            getView().auditWorkOrderSuccess();
                        }
                    }
                });
    }

    /**
     * Compresses the image paths, then sends the work order id, the encoded text and the
     * compressed files as one multipart form. The upload starts only after compression has
     * finished.
     */
    public void handleWorkOrder(final String workOrderId, final String maintenanceInfo, final List<String> images){
        // A null image list is swapped for an empty one, so the chain always gets an item to map.
        Observable.just(images == null ? new ArrayList<String>() : images)
                .subscribeOn(Schedulers.computation())
                .map(new Function<List<String>, List<File>>() {
                    @Override
                    public List<File> apply(List<String> s) throws Exception {
                        // The check reads the captured images parameter, not the mapped argument
                        // s. Null or empty input skips Luban and gives an empty file list.
                        if (images == null || images.size() == 0) {
                            return new ArrayList<>();
                        }
                        // Luban's get() compresses the images synchronously. It runs inside map,
                        // on the computation scheduler chosen above, and returns the output files.
                        return Luban.with(mContext)
                                .load(images)
                                .get();
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
                    @Override
                    public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                        // FORM type makes the body multipart/form-data. The text fields and the
                        // files travel in the same request.
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        builder.addFormDataPart("workOrderId", workOrderId);
                        // The text is URL-encoded as UTF-8 before it is added, for example "a b"
                        // becomes "a+b". A null maintenanceInfo throws here, and the error goes to
                        // the observer.
                        builder.addFormDataPart("maintenanceInfo", URLEncoder.encode(maintenanceInfo, "utf-8"));
                        // Each compressed file becomes its own part under the repeated field name
                        // "files", using the file's own name. With no images, the form holds only
                        // the two text fields.
                        if(files != null && files.size() != 0){
                            for(File file : files) {
                                builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                            }
                        }
                        // flatMap makes the model's upload Observable part of the chain. Its
                        // result then passes through compatObject() and reaches a
                        // ProgressObserver, which is given the view.
                        return mModel.handleWorkOrder(builder.build());
                    }
                })
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        if(getView() != null){
                            getView().handleWorkOrderSuccess();
                        }
                    }
                });
    }
}
