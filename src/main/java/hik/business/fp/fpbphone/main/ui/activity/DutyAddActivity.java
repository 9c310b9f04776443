/*
 * Screen for creating a duty (handover) record. Four radio groups and two photo lists must be
 * filled before submit. The id, title, unit id and record type arrive in the parameters bundle and
 * are sent unchanged with the answers. Each photo list has an add footer that sets isHost to
 * choose the target list, checks permissions, and opens the camera. The photo result is then
 * appended to the list chosen by isHost. On success an event is posted and the screen closes.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.PermissionUtil;
import hik.business.fp.fpbphone.main.common.util.TakePictureUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.di.component.DaggerDutyAddComponent;
import hik.business.fp.fpbphone.main.di.module.DutyAddModule;
import hik.business.fp.fpbphone.main.presenter.DutyAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IDutyAddContract;
import hik.business.fp.fpbphone.main.ui.adapter.ImageListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.customview.PictureActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 新建值班-交班
 */
public class DutyAddActivity extends BaseMVPDaggerActivity<DutyAddPresenter> implements IDutyAddContract.IDutyAddView {
    /**
     * Keys read by initParms; a caller must put the record id, toolbar title, unit id and record
     * type under them.
     */
    public static String INTENT_ID = "intent_id";
    public static String INTENT_TITLE = "intent_title";
    public static String INTENT_ENTERPRISEID = "intent_enterpriseId";
    public static String INTENT_RECORDTYPE = "intent_recordType";
    private String mId;
    private String mTitle;
    private String mEnterpriseId;
    private String mRecordType;
    RadioGroup mRg1;
    RadioGroup mRg2;
    RadioGroup mRg3;
    RadioGroup mRg4;
    RecyclerView mRv1;
    RecyclerView mRv2;
    Button mButton;
    ImageListAdapter mAdapter1;
    ImageListAdapter mAdapter2;
    private List<String> mImageBeans1;
    private List<String> mImageBeans2;
    /**
     * Routes the next captured photo: false goes to the first list, true to the second. The add
     * footers and the second list's item clicks set it.
     */
    private boolean isHost = false;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerDutyAddComponent
                .builder()
                .appComponent(appComponent)
                .dutyAddModule(new DutyAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (null != parms) {
            mId = parms.getString(INTENT_ID);
            mTitle = parms.getString(INTENT_TITLE);
            mEnterpriseId = parms.getString(INTENT_ENTERPRISEID);
            mRecordType = parms.getString(INTENT_RECORDTYPE);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_duty_add;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(mTitle));
        initView();
    }

    private void initView() {
        mRg1 = (RadioGroup) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rg1);
        mRg2 = (RadioGroup) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rg2);
        mRg3 = (RadioGroup) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rg3);
        mRg4 = (RadioGroup) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rg4);
        mRv1 = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rv1);
        mRv2 = (RecyclerView) ViewUtil.findViewById(this, R.id.fp_fpbphone_duty_detail_rv2);
        mButton = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_commit);
        // Each list is registered with its adapter and then mutated in place, so the adapters show
        // later adds and removes after setDataChange.
        mAdapter1 = new ImageListAdapter(true);
        mImageBeans1 = new ArrayList<>();
        mAdapter1.setNewData(mImageBeans1);
        addFooterView1(mAdapter1);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv1.setLayoutManager(layoutManager1);
        mRv1.setAdapter(mAdapter1);
        mAdapter2 = new ImageListAdapter(true);
        mImageBeans2 = new ArrayList<>();
        mAdapter2.setNewData(mImageBeans2);
        addFooterView2(mAdapter2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv2.setLayoutManager(layoutManager2);
        mRv2.setAdapter(mAdapter2);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getCheckValue maps each group to 1, 2 or 0. The third group is remapped: 1
                // becomes 2, and anything else becomes 1.
                int runStatus = getCheckValue(mRg1);
                int linkageStatus = getCheckValue(mRg2);
                int alarmRecord = getCheckValue(mRg3) == 1 ? 2 : 1;
                int runRecord = getCheckValue(mRg4);
                // Submit is refused with a toast if a remaining value is 0 or either photo list is
                // empty. Example: one photo in list one and none in list two is refused.
                if (alarmRecord == 0 || linkageStatus == 0 || runRecord == 0 || runStatus == 0
                        || mImageBeans1.size() == 0 || mImageBeans2.size() == 0) {
                    HuiToast.showToast(DutyAddActivity.this, getString(R.string.fp_fpbphone_please_check_info));
                    return;
                }
                mPresenter.createDutyRecord(mEnterpriseId, mRecordType, mId, alarmRecord, linkageStatus, runRecord, runStatus, mImageBeans1, mImageBeans2);
            }
        });

        mAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int positon) {
                int id = view.getId();
                if (id == R.id.iv_fp_fpbphone_item_image) { //查看大图
                    String bean = mImageBeans1.get(positon);
                    PictureActivity.start(DutyAddActivity.this, view, bean, "");
                } else if (id == R.id.iv_fp_fpbphone_item_image_del) { //删除
                    // The size check skips positions already removed, for example after a fast
                    // repeated tap.
                    if (mImageBeans1.size() > positon) {
                        mImageBeans1.remove(positon);
                        if (mImageBeans1.size() >= 2) {
                            addFooterView1(mAdapter1);
                        }
                        mAdapter1.setDataChange();
                    }
                }
            }
        });

        mAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int positon) {
                isHost = true;
                int id = view.getId();
                if (id == R.id.iv_fp_fpbphone_item_image) { //查看大图
                    String bean = mImageBeans2.get(positon);
                    PictureActivity.start(DutyAddActivity.this, view, bean, "");
                } else if (id == R.id.iv_fp_fpbphone_item_image_del) { //删除
                    if (mImageBeans2.size() > positon) {
                        mImageBeans2.remove(positon);
                        if (mImageBeans2.size() >= 2) {
                            addFooterView2(mAdapter2);
                        }
                        mAdapter2.setDataChange();
                    }
                }
            }
        });

        // Pre-checks the first button in every group, so each getCheckValue starts at 1 and submit
        // is blocked only by missing photos until the user changes a choice.
        mRg1.check(R.id.fp_fpbphone_duty_detail_rg1_rb1);
        mRg2.check(R.id.fp_fpbphone_duty_detail_rg2_rb1);
        mRg3.check(R.id.fp_fpbphone_duty_detail_rg3_rb1);
        mRg4.check(R.id.fp_fpbphone_duty_detail_rg4_rb1);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful photo request is handled. The path comes from the TakePictureUtil
        // singleton, so this relies on the capture started by a footer click.
        if (requestCode == Cons.REQUEST_CODE_TAKE_PICTURE && resultCode == Activity.RESULT_OK) {
            String path = TakePictureUtil.getInstance().getPath();
            if (!isHost) {
                mImageBeans1.add(path);
                mAdapter1.setDataChange();
            } else {
                mImageBeans2.add(path);
                mAdapter2.setDataChange();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only if the first requested permission was granted; a denial or an
        // empty result does nothing.
        if (requestCode == PermissionUtil.REQUEST_PERMISSION_ALL && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TakePictureUtil.getInstance().useCamera();
        }
    }

    private void addFooterView1(ImageListAdapter adapter) {
        // Every call inflates a new footer and adds it to the adapter.
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isHost = false;
                // Passes this activity so the permission result and photo result return to
                // onRequestPermissionsResult and onActivityResult here.
                TakePictureUtil.getInstance().setActivity(DutyAddActivity.this).checkAllPermission();
            }
        });
        adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    private void addFooterView2(ImageListAdapter adapter) {
        View footerView = getLayoutInflater().inflate(R.layout.fp_fpbphone_item_image, null);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as addFooterView1, except it routes the photo to the second list.
                isHost = true;
                TakePictureUtil.getInstance().setActivity(DutyAddActivity.this).checkAllPermission();
            }
        });
        adapter.addFooterView(footerView, -1, LinearLayout.HORIZONTAL);
    }

    /**
     * Compares the checked id with the group's first and third children: the first gives 1, the
     * third gives 2, and anything else, including no selection, gives 0. The group needs at least
     * three children, or getChildAt(2) returns null and getId throws.
     */
    private int getCheckValue(RadioGroup radioGroup) {
        if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(0).getId()) {
            return 1;
        } else if (radioGroup.getCheckedRadioButtonId() == radioGroup.getChildAt(2).getId()) {
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public void createDutyRecordSuccess() {
        // Posts the event before finish, so screens listening for DUTY_CODE can reload their
        // lists.
        EventBus.getDefault().post(new DataEvent(DataEvent.DUTY_CODE));
        finish();
    }
}
