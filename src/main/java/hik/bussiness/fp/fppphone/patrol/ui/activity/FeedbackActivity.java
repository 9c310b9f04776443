/*
 * Collects a feedback report made of a required description, an optional phone number and photos
 * taken with the camera. It sends all three to the injected presenter and closes once the
 * presenter reports success. Photos are added through a footer cell at the end of a horizontal
 * image strip. Tapping the footer asks TakePictureUtil to check permissions, the permission result
 * starts the camera, and the camera result appends the captured file path. mImageBeans is both the
 * list the adapter displays and the list that is submitted.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.Cons;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.common.util.TakePictureUtil;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerFeedbackComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.FeedbackModule;
import hik.bussiness.fp.fppphone.patrol.presenter.FeedbackPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IFeedbackContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.baseadapter.listener.OnItemChildClickListener;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends PatrolBaseActivity<FeedbackPresenter> implements IFeedbackContract.IFeedbackView {

    @BindView(R2.id.rv_fp_fppphone_feedback_iamgelist)
    RecyclerView mRvImageList;
    @BindView(R2.id.et_fp_fppphone_feedback_question_description)
    EditText mEtDesc;
    @BindView(R2.id.et_fp_fppphone_feedback_phone_number)
    EditText mEtPhone;
    private ImageListAdapter mAdapter;
    /**
     * Holds the paths of captured photos in the order they were taken. The list is handed to
     * mAdapter once in initData and only appended to after that, so each add followed by
     * setDataChange shows the new photo.
     */
    private List<String> mImageBeans;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_feedback;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this activity as the view for FeedbackModule and injects
        // mPresenter. This must happen before submit calls the presenter.
        DaggerFeedbackComponent.builder()
                .appComponent(appComponent)
                .feedbackModule(new FeedbackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        initData();
    }


    private void initData(){
        initToolbar(getString(R.string.fp_fppphone_feedback_title));
        mAdapter = new ImageListAdapter(true);
        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);

        // add footerView
        addFooterView();
        // A horizontal layout keeps the photos and the add-photo footer in one scrollable row.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImageList.setLayoutManager(linearLayoutManager);
        mRvImageList.setAdapter(mAdapter);

        mRvImageList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String imageId = mImageBeans.get(position);
            }
        });
    }

    private void addFooterView() {
        // The footer reuses the single-image item layout as the add-photo cell. It is inflated
        // without a parent because the adapter attaches it.
        View view = getLayoutInflater().inflate(R.layout.fp_fppphone_item_image, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 使用相机后，获取图片地址
                TakePictureUtil.getInstance().setActivity(FeedbackActivity.this).checkAllPermission();
            }
        });
        // Index -1 places the footer after the existing footers, and the horizontal orientation
        // keeps it in the same row as the photos.
        mAdapter.addFooterView(view,-1,LinearLayout.HORIZONTAL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A path is added only when the picture request code comes back with RESULT_OK, so a
        // cancelled capture leaves the list unchanged. The path is read from the same
        // TakePictureUtil singleton that started the camera.
        if(requestCode == Cons.REQUEST_CODE_TAKE_PICTURE&&resultCode == RESULT_OK){
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            mAdapter.setDataChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] decides whether the camera opens, and later entries are not
        // checked. An empty result array does nothing.
        if(requestCode == PermissionUtil.REQUEST_PERMISSION_ALL
                &&grantResults.length > 0
                &&grantResults[0] == PackageManager.PERMISSION_GRANTED){
            TakePictureUtil.getInstance().useCamera();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick(R2.id.btn_fp_fppphone_feedback_submit)
    public void submit(){
        // Both inputs are trimmed, so a description made only of spaces counts as empty and is
        // rejected below. The phone number may be empty.
        String question = mEtDesc.getText().toString().trim();
        String phoneNum = mEtPhone.getText().toString().trim();

        if(question == null || TextUtils.equals(question, "")){
            HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fppphone_feedback_hint_question_description));
            return;
        }
        // Photos are sent as local file paths in capture order. The screen stays open until
        // submitFeedbackSuccess runs.
        mPresenter.submitFeedback(question, phoneNum, mImageBeans);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void submitFeedbackSuccess() {
        // The toast uses the application context, so it can outlive this activity, which finish
        // closes right after.
        HuiToast.showToast(getApplicationContext(), getString(R.string.fp_fppphone_feedback_success));
        finish();
    }
}
