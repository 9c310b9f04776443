/*
 * Submits a maintenance work order in one of three modes chosen by the launching bundle. The mode
 * sets the title and prompts and decides whether a horizontal photo strip is shown. On a click,
 * the commit button reads the trimmed text and asks the injected presenter for one of two things.
 * In info mode it handles the order with the text and photo paths; in the other two modes it
 * audits the order with a result code. Photos reach the list through the camera helper, the
 * permission callback and the activity-result callback. On success, a log record is written, a
 * MaintenanceEvent is posted and the screen finishes.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.MaintenanceEvent;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMaintenanceDetailComponent;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule;
import hik.business.fp.fpbphone.main.presenter.MaintenanceDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.BaseSP;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：巡检上传信息
 */
public class MainenanceCommitActivity extends BaseMVPDaggerActivity<MaintenanceDetailPresenter> implements
        IMaintenanceDetailContract.IMaintenanceDetailView {
    /**
     * Bundle key for the mode. initParms reads it and falls back to MAINENANCEINFO when the key is
     * absent.
     */
    public static final String TYPE                    = "type";

    /**
     * Mode values. MAINENANCEINFO requires non-empty text and sends photos. FAULT_UNFIX and
     * FAULT_FIXED send an audit with codes 1 and 0.
     */
    public static final  int    MAINENANCEINFO         = 0;
    public static final  int    FAULT_UNFIX            = 1;
    public static final  int    FAULT_FIXED            = 2;
    @BindView(R2.id.tv_fpbphone_decription)
    TextView                    tvDescription;
    @BindView(R2.id.fp_fpbphone_et_content)
    EditText                    etContent;
    @BindView(R2.id.rv_fp_fppphone_faultdetail_iamge_list)
    RecyclerView                mRvImageList;
    /**
     * Set in initParms. It stays 0 (MAINENANCEINFO) when no bundle is given, because an int field
     * starts at zero.
     */
    private int                 mType;
    private ImageListAdapter    mAdapter;
    /**
     * Photo paths taken so far. The adapter holds the same instance as its data, so adds and
     * removes here appear once setDataChange runs. It is only created in initIamge, which runs in
     * MAINENANCEINFO mode.
     */
    private List<String>        mImageBeans;
    /**
     * Bundle key for the work order id; a missing key yields an empty string.
     */
    public static final String  WORKID                    = "workId";
    private String              mWorkId;
    @BindView(R2.id.fp_fpbphone_btn_commit)
    Button                      btnCommit;

    @Override
    public void initParms(Bundle parms) {
        // With no bundle, mType stays 0 and mWorkId stays null.
        if (parms != null) {
            mType = parms.getInt(TYPE, MAINENANCEINFO);
            mWorkId = parms.getString(WORKID, "");
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_mainenance_commit;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity to the module and injects the presenter into mPresenter. The
        // presenter later reports back through the success callbacks below.
        DaggerMaintenanceDetailComponent.builder().appComponent(appComponent).maintenanceDetailModule(
                new MaintenanceDetailModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // showTitle reads mType, so it depends on initParms having already stored the mode. In
        // info mode it also builds the photo list that the click handler sends.
        showTitle();
        initClick();
    }

    private void initClick() {
        // The click goes through RxViewClicksUtil. Each accepted click reads the current text and
        // dispatches on mType.
        RxViewClicksUtil.getInstance().click(btnCommit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                String content = etContent.getText().toString().trim();
                switch (mType) {
                    case MAINENANCEINFO:
                        // Only info mode rejects blank text; the two audit modes submit even an
                        // empty string.
                        if (TextUtils.isEmpty(content)) {
                            HuiToast.showToast(MainenanceCommitActivity.this,
                                    getString(R.string.fp_fpbphone_maintenance_content_hint));
                            return;
                        }
                        // Passes the live photo list itself, which holds whatever paths
                        // onActivityResult has added.
                        mPresenter.handleWorkOrder(mWorkId,
                                content,
                                mImageBeans);
                        break;
                    case FAULT_UNFIX:
                        // The unfixed audit sends 1, which is the FAULT_UNFIX value itself. The
                        // fixed audit below sends 0, not FAULT_FIXED.
                        mPresenter.auditWorkOrder(mWorkId, FAULT_UNFIX, content);
                        break;
                    case FAULT_FIXED:
                        mPresenter.auditWorkOrder(mWorkId, 0, content);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The list is created before it is handed to the adapter, and the same instance stays shared.
     * The footer is added before the adapter is attached to the horizontal RecyclerView.
     */
    private void initIamge() {
        mAdapter = new ImageListAdapter(true);
        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);
        addFooterView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvImageList.setLayoutManager(linearLayoutManager);
        mRvImageList.setAdapter(mAdapter);
        initAdapterListener();
    }

    /**
     * Only MAINENANCEINFO shows and builds the photo strip. The two audit modes hide it and swap
     * the label and hint to check-info text. An unknown mode leaves the layout as inflated.
     */
    private void showTitle() {
        switch (mType) {
            case MAINENANCEINFO:
                // 巡检信息
                updateTitle(getString(R.string.fp_fpbphone_maintenance_info));
                mRvImageList.setVisibility(View.VISIBLE);
                initIamge();
                break;
            case FAULT_UNFIX:
                // 未解决
                updateTitle(getString(R.string.fp_fpbphone_fault_unfix));
                tvDescription.setText(getString(R.string.fp_fpbphone_check_info));
                etContent.setHint(getString(R.string.fp_fpbphone_please_input_check_info));
                mRvImageList.setVisibility(View.GONE);
                break;
            case FAULT_FIXED:
                // 已解决
                updateTitle(getString(R.string.fp_fpbphone_fault_fixed));
                tvDescription.setText(getString(R.string.fp_fpbphone_check_info));
                etContent.setHint(getString(R.string.fp_fpbphone_please_input_check_info));
                mRvImageList.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The footer is an inflated image item. Tapping it starts the camera flow in TakePictureUtil.
     * The permission answer arrives in onRequestPermissionsResult, and the taken photo arrives in
     * onActivityResult.
     */
    private void addFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakePictureUtil.getInstance().setActivity(MainenanceCommitActivity.this).checkAllPermission();
            }
        });
        mAdapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    /**
     * Handles taps inside a photo item. The image opens a full-size viewer on its path, and the
     * delete icon removes that path from the shared list.
     */
    private void initAdapterListener() {
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int viewId = view.getId();
                if (viewId == R.id.iv_fp_fpbphone_item_image) {
                    String bean = mImageBeans.get(position);
                    PictureActivity.start(MainenanceCommitActivity.this, view, bean, "");
                } else if (viewId == R.id.iv_fp_fpbphone_item_image_del) {
                    // Ignores a position at or past the end of the list, for example a tap on
                    // position 2 when only two paths remain.
                    if (mImageBeans.size() > position) {
                        mImageBeans.remove(position);
                        if (mImageBeans.size() >= 2) {
                            addFooterView();
                        }
                        // Redraws the strip from the shared list after the removal.
                        mAdapter.setDataChange();
                    }
                }
            }
        });
    }

    /**
     * Detail results are not used on this screen.
     */
    @Override
    public void getWorkOrderDetailSuccess(WorkerOrderDetailResponse bean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is not read; the path comes from TakePictureUtil.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && RESULT_OK == resultCode) {
            // A cancelled capture or a different request code adds nothing. On success the path is
            // read from the helper and appended, so photos keep the order in which they were
            // taken.
            String path = TakePictureUtil.getInstance().getPath();
            mImageBeans.add(path);
            mAdapter.setDataChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PermissionUtil.REQUEST_PERMISSION_ALL:
                // Only the first grant result is checked. If it is granted the camera opens;
                // otherwise nothing happens until the footer is tapped again.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        TakePictureUtil.getInstance().useCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void auditWorkOrderSuccess() {
        // Logs the audit-finished text with level "1", two empty fields, and the current user id
        // passed twice.
        BLogUtil.getInstance().setContext(this).writeBLog("1",
                getString(R.string.fp_fpbphone_maintenance_audit_finish),
                "",
                "",
                BaseSP.getInstance().getUserId(),
                BaseSP.getInstance().getUserId());
        // Posts a DEFAULT MaintenanceEvent on the default EventBus before finishing, so
        // subscribers see it even though this screen closes.
        EventBus.getDefault().post(new MaintenanceEvent(MaintenanceEvent.DEFAULT));
        finish();
    }

    @Override
    public void handleWorkOrderSuccess() {
        // Same sequence as auditWorkOrderSuccess, but logs the handle-finished text.
        BLogUtil.getInstance().setContext(this).writeBLog("1",
                getString(R.string.fp_fpbphone_maintenance_handle_finish),
                "",
                "",
                BaseSP.getInstance().getUserId(),
                BaseSP.getInstance().getUserId());
        EventBus.getDefault().post(new MaintenanceEvent(MaintenanceEvent.DEFAULT));
        finish();
    }
}
