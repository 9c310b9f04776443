/*
 * Builds a multipart form for a self-examine submission, sends it through the model and reports
 * the result to the view. The four text parts are always sent, with location and description
 * URL-encoded. Each image path adds one file part. The response passes through
 * RxHttpResponseCompat and then to a ProgressObserver built with the presenter's context and view.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerPresenter;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostInspectPresenter extends BaseMVPDaggerPresenter<IPostInspectContract.IPostInspectModel, IPostInspectContract.IPostInspectView> {

    @Inject
    public PostInspectPresenter(IPostInspectContract.IPostInspectModel model, IPostInspectContract.IPostInspectView iPostInspectView) {
        super(model, iPostInspectView);
    }

    /**
     * enterpriseId and state are sent as plain strings; for example, state 2 is sent as "2".
     */
    public void uploadSelfExamine(String enterpriseId, String location, int state, String description, List<String> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

            builder.addFormDataPart("enterpriseId", enterpriseId);
            // The one-argument URLEncoder.encode uses the platform default charset, and a space
            // becomes "+".
            builder.addFormDataPart("location", URLEncoder.encode(location));
            builder.addFormDataPart("state", String.valueOf(state));
            builder.addFormDataPart("description", URLEncoder.encode(description));

        // With a null or empty list, only the four text parts are sent.
        if (images == null || images.size() == 0){

        }else {
            for (String file : images) {
                File newFile = new File(file);
                 RequestBody fileRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), newFile);
                // Every file uses the part name "files", and the filename sent is the full local
                // path string. OkHttp reads the file when the body is written, not at this point.
                builder.addFormDataPart("files", file, fileRequestBody);

            }
        }

        mModel.uploadSelfExamine(builder.build())
                .compose(RxHttpResponseCompat.<Object>compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        // The view may have been detached before the response arrives, so each
                        // callback checks for it first.
                        if (getView() != null) {
                            getView().uploadSelfExamineSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first, so ProgressObserver's own error handling
                        // happens before the view receives the "uploadSelfExamine" tag.
                        super.onError(e);
                        if (getView() != null) {
                            getView().showError("uploadSelfExamine");
                        }
                    }
                });
    }
}
