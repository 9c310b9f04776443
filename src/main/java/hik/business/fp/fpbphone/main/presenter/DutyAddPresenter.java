/*
 * Submits a duty record as one multipart form with compressed copies of two groups of photos
 * attached. createDutyRecord first compresses both path lists with Luban into a single file list
 * split by an empty-path marker. It then builds the form from the scalar fields and the files and
 * posts it through the model. The compatObject transformer unwraps the response, and a
 * ProgressObserver notifies the view of success when getView() is non-null.
 */
package hik.business.fp.fpbphone.main.presenter;

import android.text.TextUtils;

import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class DutyAddPresenter extends BaseMVPDaggerPresenter<IDutyAddContract.IDutyAddModel, IDutyAddContract.IDutyAddView> {
    @Inject
    public DutyAddPresenter(IDutyAddContract.IDutyAddModel model, IDutyAddContract.IDutyAddView view) {
        super(model, view);
    }

    /**
     * The parameters are final because the anonymous functions below capture them. Either photo
     * list may be null or empty, which only leaves that group out of the upload.
     */
    public void createDutyRecord(final String enterpriseCode, final String recordType,
                                 final String handoverFullName, final int alarmStatus, final int linkageStatus,
                                 final int cleanStatus, final int cleanCollectStatus, final List<String> photos, final List<String> takePhoto) {
        // Compression is blocking file work, so it runs in the map step on the computation
        // scheduler rather than on the calling thread.
        Observable.just(photos)
                .subscribeOn(Schedulers.computation())
                .map(new Function<List<String>, List<File>>() {

                    @Override
                    public List<File> apply(List<String> strings) throws Exception {
                        List<File> files = new ArrayList<>();
                        if (photos != null && photos.size() != 0) {
                            // Luban's get() compresses synchronously and returns the output files
                            // in place of the input paths, so the list holds compressed copies,
                            // not the originals.
                            files.addAll(Luban.with(mContext).load(photos).get());
                        }

                        // empty-path marker separating remote files from host files
                        files.add(new File(""));

                        if (takePhoto != null && takePhoto.size() != 0) {
                            files.addAll(Luban.with(mContext).load(takePhoto).get());
                        }

                        return files;
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
                    @Override
                    public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        //添加参数
                        builder.addFormDataPart("enterpriseId", enterpriseCode);
                        builder.addFormDataPart("recordType", recordType);
                        // handoverId is left out entirely when the name is null, not sent empty.
                        // The four status ints are sent as decimal strings, so alarmStatus 1
                        // becomes "1".
                        if(handoverFullName!=null){
                            builder.addFormDataPart("handoverId", handoverFullName);
                        }
                        builder.addFormDataPart("alarmRecord", String.valueOf(alarmStatus));
                        builder.addFormDataPart("linkageStatus", String.valueOf(linkageStatus));
                        builder.addFormDataPart("runRecord", String.valueOf(cleanStatus));
                        builder.addFormDataPart("runStatus", String.valueOf(cleanCollectStatus));

                        // Turns true at the marker and stays true, so every later file is labelled
                        // hostFile. With photos [a, b] and takePhoto [c], the list is [a', b',
                        // marker, c'], giving remoteFile parts a' and b' and one hostFile part c'.
                        boolean fartherPath = false;
                        if(files != null && files.size() != 0){
                            for (File file : files) {
                                // The marker itself is never uploaded; it only switches the part
                                // name.
                                if(TextUtils.isEmpty(file.getPath())){
                                    fartherPath = true;
                                    continue;
                                }
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                if(fartherPath){
                                    builder.addFormDataPart("hostFile", file.getName(), requestBody);
                                }else {
                                    builder.addFormDataPart("remoteFile", file.getName(), requestBody);
                                }
                            }
                        }
                        // The built body is handed to the model, and the model's observable
                        // replaces the file list in the stream.
                        return mModel.createDutyRecord(builder.build());
                    }
                })
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object fpbBaseBean) {
                        if(getView() != null){
                            getView().createDutyRecordSuccess();
                        }
                    }
                });

    }
}
