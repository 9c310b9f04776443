/*
 * A form that creates a notice from a title, a content text and a set of selected units. Tapping
 * the unit field opens EntListActivity with the current selection; its result replaces mEntlist
 * and the index codes sent to the presenter. Commit checks the title, then the units, then the
 * content, showing a toast and stopping at the first missing one; otherwise it calls addNotice. On
 * success, a log entry is written on a background thread and the screen closes.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.BLogUtil;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.response.EntResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerNoticeAddComponent;
import hik.business.fp.fpbphone.main.di.module.NoticeAddModule;
import hik.business.fp.fpbphone.main.presenter.NoticeAddPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.INoticeAddContract;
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

/** 新增公告 */
public class NoticeAddActivity extends BaseMVPDaggerActivity<NoticeAddPresenter> implements INoticeAddContract.INoticeAddView, View.OnClickListener {

    /**通知标题 */
    EditText mEtName;

    /** 已选单位数量 */
    TextView mTvUnit;

    /** 通知内容*/
    EditText mEtContent;

    /** 提交按钮*/
    Button mBtnCommit;

    /** 域地址集合 */
    private List<String> mRegionIndexCodes = new ArrayList<>();
    /**
     * Units last returned by the picker. They are sent back to it when it reopens and are the only
     * source of mRegionIndexCodes.
     */
    private ArrayList<EntResponse.EntInfoListBean> mEntlist;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerNoticeAddComponent
                .builder()
                .appComponent(appComponent)
                .noticeAddModule(new NoticeAddModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_noticeadd;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_notice_add)));
        initView();
    }

    private void initView() {
        mEtName = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_name);
        mTvUnit = (TextView) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_unit);
        mEtContent = (EditText) ViewUtil.findViewById(this, R.id.fp_fpbphone_et_content);
        mBtnCommit = (Button) ViewUtil.findViewById(this, R.id.fp_fpbphone_btn_commit);
        mTvUnit.setOnClickListener(this);
        // Caps the content and the title at the length limits defined in Cons.
        InputUtil.setEditTextFilter(mEtContent, Cons.EDITTEXT_MAX_LENGTH_1000);
        InputUtil.setEditTextFilter(mEtName, Cons.EDITTEXT_MAX_LENGTH_32);
        RxViewClicksUtil.getInstance().click(mBtnCommit, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The checks trim the text, so whitespace-only input is rejected. The untrimmed
                // text is what gets sent to the presenter.
                if (TextUtils.isEmpty(mEtName.getText().toString().trim())) {
                    HuiToast.showToast(NoticeAddActivity.this, getString(R.string.fp_fpbphone_notice_title_not_null));
                    return;
                }

                if (mRegionIndexCodes == null || mRegionIndexCodes.size() == 0 ) {
                    HuiToast.showToast(NoticeAddActivity.this, getString(R.string.fp_fpbphone_notice_unit_not_null));
                    return;
                }
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    HuiToast.showToast(NoticeAddActivity.this, getString(R.string.fp_fpbphone_notice_content_hint));
                    return;

                }

                mPresenter.addNotice(mRegionIndexCodes,mEtName.getText().toString(),mEtContent.getText().toString());
            }
        });
    }

    /**
     * Rebuilds the index codes from mEntlist and shows their count. For example, three selected
     * units display "3". A null or empty list clears the codes and shows 0, which makes the next
     * commit stop at the unit check.
     */
    private void setEntListText() {
        mRegionIndexCodes.clear();
        if (mEntlist != null && mEntlist.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (EntResponse.EntInfoListBean ent : mEntlist) {
                stringBuilder.append(ent.getName());
                mRegionIndexCodes.add(ent.getIndexCode());
            }
            mTvUnit.setText(String.valueOf(mRegionIndexCodes.size()));
            return;
        }
        mTvUnit.setText(String.valueOf(0));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts any result that has data, whatever the request or result code. A result without
        // the "entlist" extra gives null, which empties the selection.
        if (null != data) {
            mEntlist = data.getParcelableArrayListExtra("entlist");
            setEntListText();
        }
    }

    @Override
    public void addNoticeSuccess() {
        // The log write runs on its own thread, and finish() does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BLogUtil.getInstance()
                    .setContext(getApplicationContext())
                    .writeBLog("1", "添加公告", "", "",
                                HiCoreServerClient.getInstance().getAccountInfo().getAccountName(),
                                HiCoreServerClient.getInstance().getAccountInfo().getAccountName());
            }
        }).start();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fp_fpbphone_et_unit) {
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("entlist", mEntlist);
            // Passes the current selection to the picker under the same "entlist" key that
            // onActivityResult reads back.
            JumpUtil.startForResult(this, EntListActivity.class, 0, bundle);
        }
    }
}
