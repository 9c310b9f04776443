/*
 * Shows one maintenance work order and lets the current user act on it, depending on the order's
 * status and their account. The injected presenter loads the order using the id from the launch
 * bundle. Its callback fills the fields, and updateContentView chooses which panels and which
 * commit action appear. At status 0 the applicant submits handling text plus photos taken through
 * the camera footer, and at status 1 the verifier submits an audit choice and an opinion. On
 * either success the activity writes a log entry, returns the order id and a new status to its
 * caller, and finishes. Photo paths live in mImageBeans, which the adapter, the capture result and
 * the handling request all share.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.response.WorkerOrderDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMaintenanceDetailComponent;
import hik.business.fp.fpbphone.main.di.module.MaintenanceDetailModule;
import hik.business.fp.fpbphone.main.presenter.MaintenanceDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMaintenanceDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.BaseSP;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.hui.toast.HuiToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * description: 维保详情
 */

public class MaintenanceDetailActivity extends BaseMVPDaggerActivity<MaintenanceDetailPresenter>
        implements IMaintenanceDetailContract.IMaintenanceDetailView {
    /** 跳转模式标志 */
    public static String INTENT_MODE = "intent_mode";
    /** 工单id标志 */
    public static String INTENT_ID = "intent_id";
    /** 故障名称 */
    TextView mTvContent1;
    /** 故障类型*/
    TextView mTvContent2;
    /** 位置 */
    TextView mTvContent3;
    /** 创建时间 */
    TextView mTvContent4;
    /** 所属系统*/
    TextView mTvContent5;
    /** 工号*/
    TextView mTvContent6;
    /** 工单状态*/
    TextView mTvContent7;
    /** 验证人*/
    TextView mTvContent8;
    /** 申请人*/
    TextView mTvContent9;
    /** 结果*/
    TextView mTvMaintenResult;
    /** 审核意见*/
    TextView mTvVerifyResult;
    /** 维保信息*/
    TextView mTvMaintenContent;
    /** 验证意见输入*/
    EditText mEtVerify;
    /** 审核意见结果*/
    RadioGroup mGroup;
    /** 维保处理输入*/
    EditText mEtMaintenDeal;
    /** 提交*/
    Button mBtnCommit;
    /** 图片面板*/
    LinearLayout mLlImages;
    /** 验证面板*/
    LinearLayout mLlVerify;
    /** 维保面板*/
    LinearLayout mLlMainten;
    /** 维修面板*/
    LinearLayout mLlMaintenDeal;
    /** 维保结果面板*/
    LinearLayout mLlResult;
    /** 维保处理*/
    RecyclerView mRvMaintenDeal;
    /** 模式*/
    private int mMode = 0;
    /** 工单id*/
    private String mId;
    /** 详细结果*/
    private WorkerOrderDetailResponse mResponse;
    /** 图片*/
    private List<String> mImageBeans;
    /** 图片适配器*/
    ImageListAdapter mAdapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with a module bound to this view and injects mPresenter; initView
        // calls mPresenter.getWorkOrderDetail, so this injection has to run before init.
        DaggerMaintenanceDetailComponent.builder().appComponent(appComponent).maintenanceDetailModule(new MaintenanceDetailModule(this))
                .build().inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // Without a bundle, mMode stays 0 and mId stays null, and that null id then goes to the
        // detail request and later to the handle and audit requests.
        if (parms != null) {
            mMode = parms.getInt(INTENT_MODE);
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_maintenance_detail;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_maintenance_detail_title)));
        // initView both binds the views and starts the detail request, so the fetch happens once
        // per init call.
        initView();
    }

    /**
     * 绑定视图
     */
    private void initView() {
        mTvContent1 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content1);
        mTvContent2 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content2);
        mTvContent3 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content3);
        mTvContent4 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content4);
        mTvContent5 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content5);
        mTvContent6 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content6);
        mTvContent7 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content7);
        mTvContent8 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content8);
        mTvContent9 = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_content9);

        mTvMaintenResult = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_mainten_result);
        mTvVerifyResult = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_verify_result);
        mTvMaintenContent = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_tv_maintain_content);

        mEtVerify = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_verify);
        mGroup = (RadioGroup) ViewUtil.findViewById(this, R.id.fp_fpbphone_rg);

        mEtMaintenDeal = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_mainten);
        mBtnCommit = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_commit);

        mLlImages = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_images);
        mLlVerify = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_verify);
        mLlMainten = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_mainten);
        mLlMaintenDeal = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_mainten_deal);
        mLlResult = (LinearLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_ll_verify_result);

        mRvMaintenDeal = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_rv_mainten);
        mAdapter = new ImageListAdapter(true);


        // The adapter gets the same list object that the delete handler, onActivityResult and the
        // handle request use, so a change to mImageBeans followed by setDataChange appears without
        // resetting the data.
        mImageBeans = new ArrayList<>();
        mAdapter.setNewData(mImageBeans);
        // The footer is the tap target that starts photo capture.
        addFooterView(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal orientation lays the photos out in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvMaintenDeal.setLayoutManager(linearLayoutManager);
        mRvMaintenDeal.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                 @Override
                                                 public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                                                     // Only two child ids are handled: the image opens a
                                                     // full-size view and the delete icon removes the
                                                     // path; any other id is ignored.
                                                     int id = view.getId();
                                                     if (id == R.id.iv_fp_fpbphone_item_image) {
                                                         // 大图查看
                                                         String imagePaths = mImageBeans.get(position);
                                                         PictureActivity.start(MaintenanceDetailActivity.this, view, imagePaths, "");
                                                     } else if (id == R.id.iv_fp_fpbphone_item_image_del) {
                                                         // 删除动作
                                                         if (mImageBeans.size() > position) {
                                                             // The size check skips a position that no longer
                                                             // exists in the list, for example a second tap on an
                                                             // item that was already removed.
                                                             mImageBeans.remove(position);
                                                             // 拍照按钮出现
                                                             if (mImageBeans.size() >= 2) {
                                                                 // After a removal that leaves two or more paths,
                                                                 // another footer view is added to the adapter
                                                                 // through addFooterView.
                                                                 addFooterView(mAdapter);
                                                             }
                                                             // Refreshes the row so it matches mImageBeans after
                                                             // the removal.
                                                             mAdapter.setDataChange();
                                                         }
                                                     }
                                                 }
                                             }
        );

        // Handling text is capped at the length in Cons.EDITTEXT_MAX_LENGTH_255.
        InputUtil.setEditTextFilter(mEtMaintenDeal, Cons.EDITTEXT_MAX_LENGTH_255);
        // The result arrives through getWorkOrderDetailSuccess, which assigns mResponse and
        // installs the commit handlers; until then this code sets no listener on the commit
        // button.
        mPresenter.getWorkOrderDetail(mId);
    }

    @Override
    public void auditWorkOrderSuccess() {
        // 日志
        BLogUtil.getInstance().setContext(MaintenanceDetailActivity.this).writeBLog(
                "1",
                getString(R.string.fp_fpbphone_maintenance_audit_finish),
                "",
                "\u6d88\u9632\u8bbe\u5907",
                BaseSP.getInstance().getUserId(),
                BaseSP.getInstance().getUserId());

        // 通知list刷新
        Intent intent = new Intent();
        // mResponse is always set when this runs, because the only listener that leads here is
        // installed after getWorkOrderDetailSuccess assigns it.
        intent.putExtra("detail_workid", mResponse.getWorkOrderId());
        // Reads the radio group again: first button checked gives 2, otherwise 0. The audit
        // request mapped the first button to result 0, so choosing it sends result 0 and returns
        // status 2, while any other choice sends 1 and returns 0.
        intent.putExtra("detail_workstatus", ((RadioButton)mGroup.getChildAt(0)).isChecked() ? 2 : 0);
        // The caller receives Cons.RESULT_CODE_DETAIL_OK with the id and status so it can update
        // that row.
        setResult(Cons.RESULT_CODE_DETAIL_OK, intent);
        finish();
    }

    @Override
    public void handleWorkOrderSuccess() {
        // 日志
        BLogUtil.getInstance().setContext(MaintenanceDetailActivity.this).writeBLog(
                "1",
                getString(R.string.fp_fpbphone_maintenance_handle_finish),
                "",
                "\u6d88\u9632\u8bbe\u5907",
                BaseSP.getInstance().getUserId(),
                BaseSP.getInstance().getUserId());

        // 通知list刷新
        Intent intent = new Intent();
        intent.putExtra("detail_workid", mResponse.getWorkOrderId());
        // A handled order is reported back as status 1, the value updateContentView treats as the
        // verification stage.
        intent.putExtra("detail_workstatus", 1);

        setResult(Cons.RESULT_CODE_DETAIL_OK, intent);
        finish();
    }

    @Override
    public void getWorkOrderDetailSuccess(WorkerOrderDetailResponse response) {
        // Stored for the success callbacks, which read the work order id from it.
        mResponse = response;

        mTvContent1.setText(response.getFaultName());
        mTvContent2.setText(DisplayUtil.getFaultStr(this, response.getFaultType()));

        mTvContent3.setText(response.getPosition());

        mTvContent4.setText(response.getCreateTime());

        mTvContent6.setText(response.getJobNumber());
        // The status code is mapped to display text using the application context.
        mTvContent7.setText(DisplayUtil.getMaintenanceStatus(getApplicationContext(), response.getWorkOrderStatus()));
        mTvContent8.setText(response.getCompanyUserId());
        mTvContent9.setText(response.getUserId());

        // Only fault source 1 shows the fault type and owning system; for any other source both
        // values and their label views name2 and name5 are hidden.
        if (response.getFaultSource() == 1) {
            mTvContent2.setText(DisplayUtil.getFaultStr(this, response.getFaultType()));
            mTvContent5.setText(DisplayUtil.getSystemStr(this, response.getOwnSystem()));
        } else {
            mTvContent2.setVisibility(View.GONE);
            mTvContent5.setVisibility(View.GONE);
            findViewById(R.id.fp_fpbphone_tv_name2).setVisibility(View.GONE);
            findViewById(R.id.fp_fpbphone_tv_name5).setVisibility(View.GONE);
        }

        // Panel choice depends on the signed-in account's name compared with the order's user ids.
        updateContentView(response);

        // 维保信息
        try {
            // Maintenance info arrives URL-encoded and is decoded as UTF-8, and null shows as
            // empty text. A malformed escape throws IllegalArgumentException, which is caught so
            // the images still load, leaving this view with its previous text.
            mTvMaintenContent.setText(response.getMaintenanceInfo() == null ? "" : URLDecoder.decode(response.getMaintenanceInfo(), "utf-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        // 图片
        if (response.getMaintenancePicUrlList() == null || response.getMaintenancePicUrlList().size() == 0) {
            mLlImages.setVisibility(View.GONE);
        } else {
            mLlImages.setVisibility(View.VISIBLE);
            // Shows at most three pictures; for example, five URLs fill children 0 to 2 and the
            // rest are ignored. Children at those indexes must be ImageViews for the cast to hold,
            // and with fewer URLs the remaining children keep their layout visibility.
            final int count = Math.min(3, response.getMaintenancePicUrlList().size());
            for (int i = 0; i < count; i++) {
                final ImageView imageView = (ImageView) mLlImages.getChildAt(i);
                imageView.setVisibility(View.VISIBLE);
                final String path = response.getMaintenancePicUrlList().get(i);
                Glide.with(this).load(path).into(imageView);
                // Each listener captures its own final path and imageView, so every thumbnail
                // opens its own picture.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PictureActivity.start(MaintenanceDetailActivity.this, imageView, path, "");
                    }
                });
            }

        }


    }

    /**
     * 根据维保申请人，验证人，工单状态绑定视图
     * @param response
     */
    private void updateContentView(WorkerOrderDetailResponse response) {
        // 如果为维保状态并且为申请人
        if (response.getWorkOrderStatus() == 0 && TextUtils.equals(response.getUserId(), HiCoreServerClient.getInstance().getAccountInfo().getAccountName())) {
            // Applicant at status 0: shows the handling panel and wires the commit button to the
            // handle request.
            mLlMaintenDeal.setVisibility(View.VISIBLE);
            mBtnCommit.setVisibility(View.VISIBLE);
            mBtnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Empty handling text only shows a toast and sends nothing.
                    if (TextUtils.isEmpty(mEtMaintenDeal.getText())) {
                        HuiToast.showToast(MaintenanceDetailActivity.this, getString(R.string.fp_fpbphone_maintenance_toast_check_maintenance_input));
                        return;
                    }
                    // Sends the bundle id, the typed text and the current photo paths; on success
                    // the presenter calls handleWorkOrderSuccess.
                    mPresenter.handleWorkOrder(mId, mEtMaintenDeal.getText().toString(), mImageBeans);

                }
            });
            // 工单状态为修复中 并且是验证人
        } else if (response.getWorkOrderStatus() == 1 ) {
            // At status 1 every viewer sees the maintenance panel, but only the account equal to
            // companyUserId gets the audit panel and the commit button.
            mLlMainten.setVisibility(View.VISIBLE);
            if (TextUtils.equals(response.getCompanyUserId(), HiCoreServerClient.getInstance().getAccountInfo().getAccountName())) {
                mLlVerify.setVisibility(View.VISIBLE);
                mBtnCommit.setVisibility(View.VISIBLE);
                mBtnCommit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkAuditInput()) {
                            // The first radio button maps to audit result 0 and any other checked
                            // choice to 1; auditWorkOrderSuccess reads the group the same way to
                            // work out the returned status.
                            mPresenter.auditWorkOrder(
                                    mId,
                                    ((RadioButton)mGroup.getChildAt(0)).isChecked() ? 0 : 1,
                                    mEtVerify.getText().toString());
                        }
                    }
                });
            }
        } else if (response.getWorkOrderStatus() == 2 ) {
            // Status 2 shows read-only results with no commit action; any other status leaves
            // every optional panel as laid out.
            mLlMainten.setVisibility(View.VISIBLE);
            mLlResult.setVisibility(View.VISIBLE);

            mTvVerifyResult.setText(response.getAuditOpinions());
            // Audit result 0 selects the first fixed string and any other value selects the
            // second.
            mTvMaintenResult.setText(
                    response.getAuditResult() == 0 ?
                            "\u6545\u969c\u5df2\u4fee\u590d" :
                            "\u6545\u969c\u672a\u4fee\u590d");
        }
    }


    /**
     * 检查审核工单输入
     * @return
     */
    private boolean checkAuditInput() {
        // Input is valid only when radio child 0 or child 2 is checked, and child 1 is not
        // consulted. On failure it shows the same toast string used for empty handling input.
        if (!((RadioButton)mGroup.getChildAt(0)).isChecked()
                && !((RadioButton)mGroup.getChildAt(2)).isChecked()) {
            HuiToast.showToast(this, getString(R.string.fp_fpbphone_maintenance_toast_check_maintenance_input));
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful take-picture result adds a photo; a cancel or any other request code
        // is ignored.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == RESULT_OK) {
            // 拍照结果加入列表
            String imagePaths = TakePictureUtil.getInstance().getPath();
            // The path comes from the TakePictureUtil singleton, which holds the path of the
            // latest capture.
            mImageBeans.add(imagePaths);
            mAdapter.setDataChange();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL) {
            // Only the first grant result is checked: if granted, the camera opens through
            // TakePictureUtil, and a denial does nothing here.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                TakePictureUtil.getInstance().useCamera();
            }
        }
    }

    /** footer 上拍照添加*/
    private void addFooterView(ImageListAdapter adapter) {
        // Each call inflates a new footer from the photo item layout, with no parent.
        View footView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Binds this activity to the singleton before the permission check so the results
                // come back here; after a grant, onRequestPermissionsResult calls useCamera.
                TakePictureUtil.getInstance().setActivity(MaintenanceDetailActivity.this).checkAllPermission();
            }
        });
        adapter.addFooterView(footView, -1, 0);
    }
}
