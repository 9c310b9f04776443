/*
 * Builds a multipart form that describes a finished inspection, sends it through the model and
 * tells the view when the upload succeeds. The form holds the task id, then an indexed group of
 * fields for each inspection item, then every image of every item as a part named files. The
 * request goes through the model's uploadInspectionTask, is unwrapped by RxHttpResponseCompat and
 * is observed by a ProgressObserver tied to the current context and view.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import android.text.TextUtils;

import hik.bussiness.fp.fppphone.patrol.data.bean.InspectBean;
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

public class InspectPresenter extends BaseMVPDaggerPresenter<IInspectContract.IInspectModel, IInspectContract.IInspectView> {

    @Inject
    public InspectPresenter(IInspectContract.IInspectModel model, IInspectContract.IInspectView view) {
        super(model, view);
    }

    public void uploadInspectionTask(String id, List<InspectBean> bean) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("id", id);
        for (int i = 0; i < bean.size(); i++) {
            // The field-name index starts at zero while the index value starts at one, so the
            // first item sends hisQueryList[0].index with the value 1.
            builder.addFormDataPart("hisQueryList[" + i + "].index", String.valueOf(i + 1));
            // Text values are URL-encoded before they are added. A null location makes
            // URLEncoder.encode throw, so every item needs one; a null or empty description is
            // simply left out.
            builder.addFormDataPart("hisQueryList[" + i + "].location", URLEncoder.encode(bean.get(i).getLocation()));
            builder.addFormDataPart("hisQueryList[" + i + "].state", String.valueOf(bean.get(i).getState()));
            if (!TextUtils.isEmpty(bean.get(i).getDescription())) {
                builder.addFormDataPart("hisQueryList[" + i + "].description", URLEncoder.encode(bean.get(i).getDescription()));
            }
            // A null or empty image list adds no file parts for that item.
            if (bean.get(i).getImages() != null && bean.get(i).getImages().size() != 0) {
                int count = 0;
                for (String path : bean.get(i).getImages()) {
                    File file = new File(path);
                    // The file name joins the one-based item number to the zero-based image count,
                    // e.g. the second image of the first item is sent as 1_1.jpg.
                    builder.addFormDataPart("files", String.format("%s_%s.jpg", String.valueOf(i + 1), String.valueOf(count)), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                    count++;
                }
            }

        }

        mModel.uploadInspectionTask(builder.build())
                .compose(RxHttpResponseCompat.compatObject())
                .subscribe(new ProgressObserver<Object>(mContext, getView()) {
                    @Override
                    public void onNext(Object bean) {
                        // The view may be detached by the time the response arrives, so the
                        // callback is skipped when getView() is null.
                        if (getView() != null) {
                            getView().uploadInspectionTaskSuccess();
                        }
                    }
                });
    }
}
