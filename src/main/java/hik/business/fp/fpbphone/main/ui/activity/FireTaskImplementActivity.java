/*
 * Lets the user write an implementation report for one enterprise fire task, attach camera photos
 * and upload both. The task id comes from the launch bundle. Photo paths collect in mImageBeans as
 * camera results return, and a horizontal image list shows them with a footer tile that checks
 * permissions and then starts the camera. On commit, report text and at least one photo are
 * required. The photos are compressed off the main thread, sent in a multipart form with the text
 * and task id, and the screen closes once the server responds.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.FpbBaseBean;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ProgressObserver;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

public class FireTaskImplementActivity extends BaseActivity {
    /**
     * Bundle key for the enterprise task id; FireTaskListActivity uses it when it opens this
     * screen.
     */
    public static String INTENT_ID = "intent_id";
    EditText mEtImplement;
    RecyclerView mRvImplement;
    Button mBtnCommit;
    ImageListAdapter mAdapter;
    String mId;
    /**
     * Local file paths of the photos taken so far, in display order. The adapter is given this
     * list and it is changed in place, so every add or remove is followed by setDataChange.
     */
    private List<String> mImageBeans;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_firetask_implement;
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            // Stays null if the key is missing; the value is sent as the entTaskId form field on
            // commit.
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_firetask_uplpad_implement)));
        mEtImplement = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_implement_edit);
        mRvImplement = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_rv_implement_edit);
        mBtnCommit = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_commit);
        mAdapter = new ImageListAdapter(true);
        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);
        // The footer tile sits after the photos and is the only way on this screen to start taking
        // a new picture.
        addFooterView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImplement.setLayoutManager(layoutManager);

        mRvImplement.setAdapter(mAdapter);
        InputUtil.setEditTextFilter(mEtImplement, Cons.EDITTEXT_MAX_LENGTH_1000);


        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                int clickId = view.getId();
                // Tapping a thumbnail opens the photo at that path in PictureActivity, while the
                // delete icon removes it from the list instead.
                if (clickId == R.id.iv_fp_fpbphone_item_image) {
                    String bean = mImageBeans.get(position);
                    PictureActivity.start(FireTaskImplementActivity.this, view, bean, "");
                } else if (clickId == R.id.iv_fp_fpbphone_item_image_del) {
                    // Ignores a position that is no longer in the list, so a stale click does
                    // nothing instead of throwing.
                    if (mImageBeans.size() > position) {
                        mImageBeans.remove(position);
                        if (mImageBeans.size() >= 2) {
                            addFooterView();
                        }
                        mAdapter.setDataChange();
                    }
                }
            }
        });
        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Commit needs non-empty report text and at least one photo; otherwise a toast
                // asks the user to check the input and nothing is sent.
                if (TextUtils.isEmpty(mEtImplement.getText()) || mImageBeans == null || mImageBeans.size() == 0) {
                    HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fpbphone_firetask_check_input));
                    return;
                } else {
                    Observable.just(mImageBeans)
                            .subscribeOn(Schedulers.computation())
                            .map(new Function<List<String>, List<File>>() {
                                @Override
                                public List<File> apply(List<String> imageBeans) throws Exception {
                                    // Luban's get() compresses the whole path list synchronously
                                    // on the worker thread, and the returned files are uploaded in
                                    // place of the original photos.
                                    List<File> list = new ArrayList<>();
                                    if (mImageBeans != null && mImageBeans.size() != 0) {
                                        list.addAll(Luban.with(getApplicationContext())
                                                .load(mImageBeans)
                                                .get());
                                    }
                                    return list;
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .flatMap(new Function<List<File>, Observable<FpbBaseBean>>() {
                                @Override
                                public Observable<FpbBaseBean> apply(List<File> files) throws Exception {
                                    MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                                    // The report text is URL-encoded as UTF-8 before it becomes
                                    // the details field, so, for example, a space is sent as a
                                    // plus sign.
                                    builder.addFormDataPart("details", URLEncoder.encode(mEtImplement.getText().toString(), "utf-8"));
                                    builder.addFormDataPart("entTaskId", mId);
                                    // Each compressed file becomes its own part under the repeated
                                    // field name files and keeps its file name; three photos give
                                    // three files parts.
                                    for (File file : files) {
                                        builder.addFormDataPart("files", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
                                    }
                                    return MainRepositoryManager.getInstance().getmApiService().uploadImplementation(builder.build());
                                }
                            }).compose(RxHttpResponseCompat.compatObject())
                            .subscribe(new ProgressObserver<Object>(getApplicationContext(), FireTaskImplementActivity.this) {
                                @Override
                                public void onNext(Object bean) {
                                    // A successful response closes the screen. When it was opened
                                    // from the task list, that list reloads page one in its
                                    // onResume.
                                    FireTaskImplementActivity.this.finish();
                                }
                            });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled: the new photo's path is read from the shared
        // TakePictureUtil instance and appended to the list.
        if ((requestCode == Cons.REQUEST_CODE_TAKE_PICTURE) && resultCode == RESULT_OK) {
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            mAdapter.setDataChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // The camera opens only when the first requested permission was granted; a denial or
            // an empty result array leaves the screen unchanged.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    /**
     * Inflates a new image-item layout without a parent and adds it to the adapter as a horizontal
     * footer; each call adds another tile.
     */
    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TakePictureUtil.getInstance().setActivity(FireTaskImplementActivity.this).checkAllPermission();
            }
        });
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }
}
