/*
 * Screen for creating a fire task, or for editing an existing one when a task id arrives in the
 * launch bundle. The form collects a name, a time range picked in CalendarActivity and a set of
 * units picked in EntListActivity. Both pickers return through onActivityResult, which stores the
 * values in fields and refreshes their labels. In edit mode the presenter first loads the task,
 * and getBrigadeFireTaskSuccess fills the same fields. The commit button validates the form and
 * calls the presenter's add or modify method, whose success callbacks close the screen.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.response.EntResponse;
import hik.business.fp.fpbphone.main.data.bean.response.FireTaskBrigadeResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerFireTaskAddComponent;
import hik.business.fp.fpbphone.main.di.module.FireTaskAddModule;
import hik.business.fp.fpbphone.main.presenter.FireTaskAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IFireTaskAddContract;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * description：添加或编辑消防任务
 */
public class FireTaskAddActivity extends BaseMVPDaggerActivity<FireTaskAddPresenter> implements IFireTaskAddContract.IFireTaskAddView, View.OnClickListener{
    /**
     * Bundle key for the id of the task to edit; when it is absent the screen adds a new task.
     */
    public static String INTENT_TASK_ID = "intent_task_id";
    EditText mEtName;
    TextView mEtTime;
    ImageView mIvTime;
    TextView mTvUnit;
    EditText mEtContent;
    Button mBtnCommit;

    /**
     * Start and end of the task period as strings, returned by CalendarActivity or loaded from the
     * task; they are submitted unchanged and shown joined by a hyphen.
     */
    private String startTime;
    private String endTime;
    /**
     * Index codes of the chosen units, always rebuilt from mEntlist by setEntListText; commit
     * refuses to submit while this list is empty.
     */
    private List<String> orgIds = new ArrayList<>();
    /**
     * Units chosen so far; handed to EntListActivity so it can show the current selection, and
     * replaced by the list that activity returns.
     */
    private ArrayList<EntResponse.EntInfoListBean> mEntlist = new ArrayList<>();
    /**
     * Task id from the launch bundle; null means add mode, otherwise the screen is in edit mode
     * for both loading and submitting.
     */
    private String mId;


    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerFireTaskAddComponent
                .builder()
                .appComponent(appComponent)
                .fireTaskAddModule(new FireTaskAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // Without a bundle, mId stays null and the screen works in add mode.
        if (parms != null) {
            mId = parms.getString(INTENT_TASK_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_firetaskadd;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_send_firetask)));
        initView();
    }

    private void initView() {

        mEtName = (EditText) ViewUtil.findViewById(this,R.id.fp_fpbphone_et_name);
        mEtTime = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_time);
        mIvTime = (ImageView) ViewUtil.findViewById(this, R.id.fp_fpbphone_iv_time);
        mTvUnit = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_unit);
        mEtContent = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_content);
        mBtnCommit = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_commit);

        mIvTime.setOnClickListener(this);
        mTvUnit.setOnClickListener(this);

        // In edit mode the existing task is requested here; its fields are filled later in
        // getBrigadeFireTaskSuccess.
        if (mId != null) {
            mPresenter.getBrigadeFireTask(mId);
        }
        // Applies the length limits from Cons to the content and name inputs.
        InputUtil.setEditTextFilter(mEtContent, Cons.EDITTEXT_MAX_LENGTH_255);
        InputUtil.setEditTextFilter(mEtName, Cons.EDITTEXT_MAX_LENGTH_32);

        RxViewClicksUtil.getInstance().click(mBtnCommit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Checks run in the order name, units, start time, content; the first failure
                // shows its hint toast and stops the submit. Name and content are trimmed only for
                // these checks, so whitespace-only input is rejected.
                String title = mEtName.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    HuiToast.showToast(FireTaskAddActivity.this, getString(R.string.fp_fpbphone_firetask_task_name_hint));
                    return;
                }
                if (orgIds == null || orgIds.size() == 0) {
                    HuiToast.showToast(FireTaskAddActivity.this, getString(R.string.fp_fpbphone_select_unit));
                    return;
                }
                // Only startTime is checked; endTime is passed on as it stands.
                if (TextUtils.isEmpty(startTime)) {
                    HuiToast.showToast(FireTaskAddActivity.this, getString(R.string.fp_fpbphone_select_task_time));
                    return;
                }
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    HuiToast.showToast(FireTaskAddActivity.this, getString(R.string.fp_fpbphone_notice_task_content_not_null));
                    return;
                }
                // The content that is sent is the untrimmed text, unlike the trimmed value used
                // for the check above.
                if (mId == null) {
                    mPresenter.addFireTask(orgIds, title, startTime, endTime, mEtContent.getText().toString());
                }else {
                    mPresenter.modifyBrigadeFireTask(mId, orgIds, title, startTime, endTime, mEtContent.getText().toString());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code, not by request code. The returned unit list may
        // be null, which setEntListText treats as empty.
        if (resultCode == EntListActivity.RESLUT_ENT && data != null) {
            mEntlist = data.getParcelableArrayListExtra("entlist");
            setEntListText();
        }
        // The calendar returns both ends of the range under the same keys that onClick sends to
        // it.
        if (resultCode == CalendarActivity.RELUST_OK && data != null) {
            startTime = data.getStringExtra("start_time");
            endTime= data.getStringExtra("end_time");
            setTimeText();
        }
    }

    private void setTimeText() {
        // The label is updated only when both ends are present; for example, start S and end E
        // show as S-E.
        if (startTime != null && endTime != null) {
            mEtTime.setText(String.format("%s-%s", startTime, endTime));
        }

    }

    private void setEntListText() {
        // orgIds is cleared first so that it always mirrors mEntlist. The label shows the number
        // of chosen units, for example 3 for three units, and 0 when none are left.
        orgIds.clear();
        if (mEntlist != null && mEntlist.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (EntResponse.EntInfoListBean info : mEntlist) {
                sb.append(info.getName()).append(" ");
                orgIds.add(info.getIndexCode());
            }
            mTvUnit.setText(String.valueOf(orgIds.size()));
        }else {
            mTvUnit.setText(String.valueOf(0));
        }
    }


    @Override
    public void addFireTaskSuccess() {
        // The operation log is written on a background thread so that finish does not wait for it.
        // The current account name fills both of the last two log fields.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BLogUtil.getInstance()
                        .setContext(getApplicationContext())
                        .writeBLog("1", "添加/编辑消防任务", "", "",
                                HiCoreServerClient.getInstance().getAccountInfo().getAccountName(), HiCoreServerClient.getInstance().getAccountInfo().getAccountName());
            }
        }).start();
        finish();
    }

    @Override
    public void modifyBrigadeFireTaskSuccess() {
        // Editing closes the screen without writing the operation log that adding writes.
        finish();
    }

    @Override
    public void getBrigadeFireTaskSuccess(FireTaskBrigadeResponse data) {
        // A null response leaves the form empty. The loaded times feed both the fields used for
        // submit and the label, joined as start-end.
        if (data != null) {
            startTime = data.getTaskStartTime();
            endTime = data.getTaskEndTime();
            mEtName.setText(data.getTaskName());
            mEtTime.setText(String.format("%s-%s", data.getTaskStartTime(), data.getTaskEndTime()));
            if (data.getEntInfoList() != null && data.getEntInfoList().size() != 0) {
                for (FireTaskBrigadeResponse.EntInfoListBean b : data.getEntInfoList()) {
                    // The task's units are appended to mEntlist as region index code and name;
                    // setEntListText then derives orgIds and the count label from them.
                    mEntlist.add(new EntResponse.EntInfoListBean(b.getRegionIndexCode(), b.getEntName()));
                }
            }
            mEtContent.setText(data.getTaskContent());
            setEntListText();
        }
    }

    @Override
    public void onClick(View v) {
        // Each picker is started for a result with the current values, using request code 10 for
        // the calendar and 0 for the unit list; these request codes are not checked on return.
        if (v.getId() == R.id.fp_fpbphone_iv_time) {
            Bundle b = new Bundle();
            b.putString("start_time", startTime);
            b.putString("end_time", endTime);
            JumpUtil.startForResult(this, CalendarActivity.class, 10, b);
        }else if (v.getId() == R.id.fp_fpbphone_et_unit) {
            Bundle b = new Bundle();
            b.putParcelableArrayList("entlist", mEntlist);
            JumpUtil.startForResult(this, EntListActivity.class, 0, b);

        }
    }

}
