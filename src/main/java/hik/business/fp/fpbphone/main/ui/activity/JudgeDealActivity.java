/*
 * Collects a free-text handling note for one judged item and submits it through the presenter. The
 * item id arrives in the launch bundle under "detailid" and is passed on unchanged. When the
 * presenter reports success, a JUDGE_DEAl DataEvent is posted on the default EventBus and the
 * screen closes. The other view callbacks are empty, because the view contract is shared with
 * other judgement screens.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.InputUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.data.bean.response.DictResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.JudgeDetailResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerJudgeDetailComponent;
import hik.business.fp.fpbphone.main.di.module.JudgeDetailModule;
import hik.business.fp.fpbphone.main.presenter.IJudgeDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IJudegeDetailContract;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直接处理
 */
public class JudgeDealActivity extends BaseMVPDaggerActivity<IJudgeDetailPresenter> implements IJudegeDetailContract.IjudgeDetailView {

    @BindView(R2.id.fp_fpbphone_et_content)
    EditText fpFpbphoneEtContent;
    @BindView(R2.id.fp_fpbphone_btn_commit)
    Button fpFpbphoneBtnCommit;

    /**
     * Set in initParms from the launch bundle; null if the key is absent.
     */
    private String mDetailId;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge_deal;
    }

    @Override
    public void initParms(Bundle parms) {
        mDetailId = parms.getString("detailid");
    }

    @Override
    protected void init() {

        ToolBarOption option = new ToolBarOption()
                .setTitle(getString(R.string.fp_fpbphone_judge_detail));

        setToolBar(option);
        initClick();
        // Caps the note at the length given by Cons.EDITTEXT_MAX_LENGTH_255.
        InputUtil.setEditTextFilter(fpFpbphoneEtContent, Cons.EDITTEXT_MAX_LENGTH_255);
    }

    private void initClick() {
        RxViewClicksUtil.getInstance().click(fpFpbphoneBtnCommit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                String dealWith = fpFpbphoneEtContent.getText().toString();
                // Empty text shows a prompt and stops; whitespace-only text still passes, since
                // isEmpty checks only the length.
                if (TextUtils.isEmpty(dealWith)) {
                    HuiToast.showToast(getBaseContext(), getString(R.string.fp_fpbphone_deal_input_content));
                    return;
                }
                // mPresenter is set by the Dagger component built in setupActivityComponent.
                mPresenter.handleDirectDealWith(mDetailId, dealWith);
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Passes this activity into JudgeDetailModule as the view, then injects the presenter into
        // mPresenter.
        DaggerJudgeDetailComponent.builder().
                appComponent(appComponent).
                judgeDetailModule(new JudgeDetailModule(this))
                .build()
                .inject(this);
    }

    /**
     * Callbacks of the shared contract that this screen does not use.
     */
    @Override
    public void getDeviceJudgedDetailSuccess(JudgeDetailResponse bean) {

    }

    @Override
    public void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> bean) {

    }

    @Override
    public void getDeviceTypeSuccess(List<DictResponse> data) {
    }

    @Override
    public void handleDirectDealWithSuccess(Boolean data) {
        // The event is posted before finish so that subscribers learn of the handled item while
        // this screen closes.
        EventBus.getDefault().post(new DataEvent(DataEvent.JUDGE_DEAl));
        finish();
    }

    @Override
    public void saveDeviceJudgedWorkOrder() {

    }
}
