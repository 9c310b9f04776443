/*
 * Drives an alarm detail screen. Each public method builds a request, calls the injected model
 * and, on success, passes the result to the view. All methods share the model, context and view
 * held by the base presenter. Every success callback first checks getView() for null, so a
 * response that arrives after the view is gone is dropped. handleAlarm is the only multi-step
 * chain: it compresses any images, then posts a multipart form holding the alarm fields and the
 * files.
 */
package hik.business.fp.fpbphone.main.presenter;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.data.bean.request.AlarmDetailBody;
import hik.business.fp.fpbphone.main.data.bean.request.StopNoiseBody;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmDetailResponse;
import hik.business.fp.fpbphone.main.data.bean.response.AlarmVideoResponse;
import hik.business.fp.fpbphone.main.presenter.contract.IAlarmDetailContract;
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

public class AlarmDetailPresenter extends BaseMVPDaggerPresenter<IAlarmDetailContract.IAlarmDetailModel, IAlarmDetailContract.IAlarmDetailView> {

    @Inject
    public AlarmDetailPresenter(IAlarmDetailContract.IAlarmDetailModel iAlarmDetailModel, IAlarmDetailContract.IAlarmDetailView
            iAlarmDetailView) {
        super(iAlarmDetailModel, iAlarmDetailView);
    }

    /**
     * Sends the id in an AlarmDetailBody. Its ProgressObserver is built with the view, while the
     * two video methods use an ErrorHandleObserver built with the context only.
     */
    public void getAlarmDetail(String alarmId) {
        AlarmDetailBody alarmDetailBody = new AlarmDetailBody();
        alarmDetailBody.setAlarmId(alarmId);
        mModel.getAlarmDetail(alarmDetailBody).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ProgressObserver<AlarmDetailResponse>(mContext, getView()) {
                    @Override
                    public void onNext(AlarmDetailResponse alarmDetailResponse) {
                        if (getView() != null) {
                            getView().getAlarmDetailSuccess(alarmDetailResponse);
                        }
                    }
                });
    }

    /**
     * Passes false to the shared getAlarmVideoSuccess callback, and getAlarmPreviewVideo passes
     * true. That flag is the only way the view can tell the two lists apart.
     */
    public void getAlarmPlaybackVideo(String alarmId) {
        mModel.getAlarmPlaybackVideo(alarmId).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AlarmVideoResponse>>(mContext) {
                    @Override
                    public void onNext(List<AlarmVideoResponse> alarmVideoResponses) {
                        if (getView() != null) {
                            getView().getAlarmVideoSuccess(alarmVideoResponses, false);
                        }
                    }
                });
    }

    public void getAlarmPreviewVideo(String alarmId) {
        mModel.getAlarmPreviewVideo(alarmId).compose(RxHttpResponseCompat.compatResult())
                .subscribe(new ErrorHandleObserver<List<AlarmVideoResponse>>(mContext) {
                    @Override
                    public void onNext(List<AlarmVideoResponse> alarmVideoResponses) {
                        if (getView() != null) {
                            getView().getAlarmVideoSuccess(alarmVideoResponses, true);

                        }
                    }
                });
    }

    /**
     * handleResult is sent as decimal text, descript as a URL-encoded opinion, and images as file
     * parts. A null or empty images list skips compression and sends only the three text fields.
     * Only onNext is overridden, so a failure in compression, encoding or the request goes to the
     * ProgressObserver's own error path.
     */
    public void handleAlarm(final String alarmId, final String descript, final int handleResult, final List<String> images) {

        // A null list is replaced by an empty one because Observable.just rejects null items.
        Observable.just(images == null ? new ArrayList<String>() : images).subscribeOn(Schedulers.computation())
                .map(new Function<List<String>, List<File>>() {

                    @Override
                    public List<File> apply(List<String> path) throws Exception {
                        // This tests the captured images rather than the path argument, but the
                        // two are the same list whenever images is not null.
                        if (images == null || images.size() == 0) {
                            return new ArrayList<>();
                        }
                        // get() runs the Luban compression synchronously inside this map step and
                        // returns the resulting files.
                        return Luban.with(mContext).load(images).get();

                    }
                }).subscribeOn(Schedulers.io())
                .flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
                    @Override
                    public Observable<FpbBaseBean> apply(List<File> file) throws Exception {
                        MultipartBody.Builder builder = new MultipartBody.Builder()
                                .setType(MultipartBody.FORM);
                        //添加其它信息
                        builder.addFormDataPart("alarmId", alarmId);
                        builder.addFormDataPart("handleResult", String.valueOf(handleResult));
                        // URLEncoder turns spaces into + and escapes non-ASCII characters, so "a
                        // b" becomes "a+b". A null descript throws here, and the chain ends in
                        // onError.
                        builder.addFormDataPart("handleOpinion", URLEncoder.encode(descript));

                        if (file != null && file.size() != 0) {
                            for (File f : file) {
                                // Every file goes under the same part name, files, with its own
                                // file name, so several images arrive as repeated parts.
                                builder.addFormDataPart("files", f.getName(),
                                        RequestBody.create(MediaType.parse("multipart/form-data"), f));
                            }
                        }
                        return mModel.handleAlarm(builder.build());
                    }
                }).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().handleAlarmSuccess();
                        }
                    }
                });
    }

    /**
     * The success callback carries no data; this response goes through compatObject rather than
     * compatResult.
     */
    public void stopNoise(String deviceType, String indexCode) {
        StopNoiseBody body = new StopNoiseBody();
        body.setDeviceType(deviceType);
        body.setIndexCode(indexCode);
        mModel.stopNoise(body).compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object o) {
                        if (getView() != null) {
                            getView().stopNoiseSuccess();
                        }
                    }
                });

    }
}
