/*
 * An abstract detail screen for a single maintenance work order. It takes the order id from the
 * launch bundle, gets its presenter through Dagger and asks the presenter for the order detail. It
 * fills the header fields and the history list from the response. Which action controls are
 * visible depends on the order status and the logged-in account. Taps on the action controls open
 * MainenanceCommitActivity with a type code, and taps on the two contact fields open the dialer. A
 * MaintenanceEvent with code DEFAULT, received on the main thread, reloads the detail; subclasses
 * only supply the layout.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.util.CommonUtil;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.eventbus.MaintenanceEvent;
import hik.business.fp.fpbphone.main.data.bean.response.MainenanceResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMainenanceDetailComponent;
import hik.business.fp.fpbphone.main.di.module.MainenanceDetailModule;
import hik.business.fp.fpbphone.main.presenter.MainenanceDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMainenanceDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.WorkOrderAdapter;
import hik.business.fp.fpbphone.main.ui.widget.RecycleViewDivider;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainenanceBaseDetailActivity extends
        BaseMVPDaggerActivity<MainenanceDetailPresenter> implements IMainenanceDetailContract.IMainenanceDetailView {
    @BindView(R2.id.fp_fpbphone_tv_info)
    TextView tvInfo;
    @BindView(R2.id.fp_fpbphone_tv_name21)
    TextView fpFpbphoneTvName21;
    @BindView(R2.id.fp_fpbphone_tv_content21)
    TextView tvContent21;
    @BindView(R2.id.fp_fpbphone_tv_name22)
    TextView tvName22;
    @BindView(R2.id.fp_fpbphone_tv_content22)
    TextView tvContent22;
    @BindView(R2.id.fp_fpbphone_tv_name23)
    TextView tvName23;
    @BindView(R2.id.fp_fpbphone_tv_content23)
    TextView tvContent23;
    @BindView(R2.id.fp_fpbphone_tv_name24)
    TextView tvName24;
    @BindView(R2.id.fp_fpbphone_tv_content24)
    TextView tvContent24;
    @BindView(R2.id.fp_fpbphone_tv_name25)
    TextView tvName25;
    @BindView(R2.id.fp_fpbphone_tv_content25)
    TextView tvContent25;
    @BindView(R2.id.fp_fpbphone_rl_order)
    RelativeLayout fpFpbphoneRlOrder;
    @BindView(R2.id.fp_fpbphone_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R2.id.fp_fpbphone_tv_source)
    TextView tvSource;
    @BindView(R2.id.fp_fpbphone_tv_source_content)
    TextView tvSourceContent;
    @BindView(R2.id.fp_fpbphone_ll_verify)
    LinearLayout llverify;
            @BindView(R2.id.fp_fpbphone_tv_left)
            TextView tvLeft;
            @BindView(R2.id.fp_fpbphone_tv_right)
            TextView tvRight;
    @BindView(R2.id.fp_fpbphone_btn_commit)
    Button tvCommit;
    /**
     * Bundle key that initParms reads the work order id from.
     */
    public static final String INTENT_ID = "intent_id";
    private WorkOrderAdapter mAdapter;
    /**
     * Order id sent to the presenter and to MainenanceCommitActivity; it stays null when the
     * launch bundle is null.
     */
    protected String mWorkId;
    /**
     * Phone numbers kept from the latest detail response so that the click handlers can dial them;
     * they stay null until a response has been shown, and call then does nothing.
     */
    private String companyUserPhone;
    private String userPhone;

    @Override
    public void initParms(Bundle parms) {
        // A null bundle leaves mWorkId null, so initNet would request detail for a null id.
        if (parms != null) {
            mWorkId = parms.getString(INTENT_ID);
        }
    }
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMainenanceDetailComponent
                .builder()
                .appComponent(appComponent)
                .mainenanceDetailModule(new MainenanceDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutResID() {
        // Delegates to the abstract getLayoutResId so that each subclass picks its own layout
        // while sharing all binding and logic here.
        return getLayoutResId();
    }
    @Override
    protected void init() {
        // The adapter must exist before initNet runs, because workDetailSuccess writes the history
        // list into it.
        mAdapter = new WorkOrderAdapter(this);
        CommonUtil.getInstance().addRecyclerviewFooter(this, mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
            LinearLayoutManager.VERTICAL));
        updateTitle(getString(R.string.fp_fpbphone_work_detail));
        initNet();
        initClick();
        // Registration is paired with the unregister in onDestroy; without that, the bus would
        // keep a reference to a destroyed activity and could still call onEvent on it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

  private void initClick() {
    RxViewClicksUtil.getInstance().click(tvLeft, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        // The three action controls differ only in the type code they pass: 2 for tvLeft, 1 for
        // tvRight, 0 for tvCommit.
        startAct(2);
      }
    });
    RxViewClicksUtil.getInstance().click(tvRight, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        startAct(1);
      }
    });
    RxViewClicksUtil.getInstance().click(tvCommit, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        startAct(0);
      }
    });
    // tvContent24 shows the company contact, tvContent25 the maintenance user
    RxViewClicksUtil.getInstance().click(tvContent24, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        call(companyUserPhone);
      }
    });
    RxViewClicksUtil.getInstance().click(tvContent25, new Consumer() {
      @Override
      public void accept(Object o) throws Exception {
        call(userPhone);
      }
    });
  }

  /**
   * Bundles the type code under "type" and the current mWorkId under "workId", then opens
   * MainenanceCommitActivity on top of this screen.
   */
  private void startAct(int mainenanceinfo) {
    Bundle bundle = new Bundle();
    bundle.putInt("type", mainenanceinfo);
    bundle.putString("workId", mWorkId);
    JumpUtil.overlay(this, MainenanceCommitActivity.class, bundle);
  }

  private void call(String phone) {
    // A null or empty number is ignored, so tapping a contact before the detail has loaded does
    // nothing.
    if (!TextUtils.isEmpty(phone)) {
      // ACTION_DIAL only opens the dialer with the number filled in; the user still has to place
      // the call.
      Intent intent = new Intent(Intent.ACTION_DIAL);
      Uri data = Uri.parse("tel:" + phone);
      intent.setData(data);
      startActivity(intent);
    }
  }

  protected void initNet() {
        mPresenter.workOrderDetail(mWorkId);
    }

    /**
     * Header fields are filled first, then the history list; the fields also cache both phone
     * numbers that the contact click handlers read.
     */
    protected void workDetailSuccess(MainenanceResponse bean) {
        setWorkOderDiff(bean);
        setOrderHistory(bean.getHistoryVOList());
    }

    /**
     ** 设置工单历史
     */
    private void setOrderHistory(List<MainenanceResponse.HistoryWorkBean> historyVOList) {
        // setNewData replaces the whole list, so a reload after an event shows the fresh history
        // instead of appending to it.
        mAdapter.setNewData(historyVOList);
    }

    /**
     * 维保工单不同 UI 展示
     */
    private void setWorkOderDiff(MainenanceResponse bean) {
        tvInfo.setText(bean.getFaultName());
        tvContent21.setText(StringUtil.correctValue(bean.getJobNumber() + ""));
        tvContent22.setText(StringUtil.correctValue(bean.getCreateTime()));
        companyUserPhone = bean.getCompanyUserPhone();
        tvContent23.setText(DisplayUtil.getWorkOrderStatus(getApplicationContext(),bean.getWorkOrderStatus()));
        // The account id is shown as plain text, followed by the phone number wrapped in a blue
        // font tag; Html.fromHtml turns this markup into styled text for the TextView.
        String unit = StringUtil.correctValue(bean.getCompanyUserId()) + "<font color=\"#2196F3\">" + StringUtil.correctValue(companyUserPhone) + "</font>";
        tvContent24.setText(Html.fromHtml(unit));
        userPhone = bean.getUserPhone();
        String mantenance = StringUtil.correctValue(bean.getUserId()) + "<font color=\"#2196F3\">" + StringUtil.correctValue(userPhone) + "</font>";
        tvContent25.setText(Html.fromHtml(mantenance));
        setSource(bean);
    }

    /**
     * 判断是否显示通过按钮
     */
    private void setSource(MainenanceResponse orderListBean) {
        // Three cases. Status 0 viewed by the account matching userId shows only the commit button
        // and hides the source. Status 1 viewed by the account matching companyUserId shows the
        // source and the verify row. Any other combination shows the source only. For example,
        // status 1 viewed by the maintenance user falls to the last case.
        if (orderListBean.getWorkOrderStatus() == 0
            && TextUtils.equals(orderListBean.getUserId(), HiCoreServerClient.getInstance().getAccountInfo().getAccountName())) {
            tvSourceContent.setVisibility(View.GONE);
            tvSource.setVisibility(View.GONE);
            tvCommit.setVisibility(View.VISIBLE);
            llverify.setVisibility(View.GONE);
        } else if (orderListBean.getWorkOrderStatus() == 1
            && TextUtils.equals(orderListBean.getCompanyUserId(),HiCoreServerClient.getInstance().getAccountInfo().getAccountName())) {
            tvSourceContent.setVisibility(View.VISIBLE);
            tvSource.setVisibility(View.VISIBLE);
            llverify.setVisibility(View.VISIBLE);
            tvCommit.setVisibility(View.GONE);
            tvSourceContent.setText(setSourceText(orderListBean.getFaultSource()));
        } else {
            tvSourceContent.setVisibility(View.VISIBLE);
            tvSource.setVisibility(View.VISIBLE);
            llverify.setVisibility(View.GONE);
            tvCommit.setVisibility(View.GONE);
            tvSourceContent.setText(setSourceText(orderListBean.getFaultSource()));
        }
    }

    /**
     * 故障来源文案
     */
    private String setSourceText(int faultSource) {
        // Codes 1 to 8 each map to a string resource; for example, 3 gives
        // fp_fpbphone_maintenance_one_key. Any other code leaves the empty string, so the source
        // field shows blank.
        String text = "";
        switch (faultSource){
            case 1:
                text = getString(R.string.fp_fpbphone_maintenance_alarm);
                break;
            case 2:
                text = getString(R.string.fp_fpbphone_maintenance_patrol);
                break;
            case 3:
                text = getString(R.string.fp_fpbphone_maintenance_one_key);
                break;
            case 4:
                text = getString(R.string.fp_fpbphone_maintenance_inspection);
                break;
            case 5:
                text = getString(R.string.fp_fpbphone_maintenance_facility);
                break;
            case 6:
                text = getString(R.string.fp_fpbphone_maintenance_examine);
                break;
            case 7:
                text = getString(R.string.fp_fpbphone_maintenance_false_alarm);
                break;
            case 8:
                text = getString(R.string.fp_fpbphone_maintenance_judge);
            default:
                break;
        }
        return text;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MaintenanceEvent event) {
        // Only events with code DEFAULT trigger a reload; other codes are ignored by this screen.
        if (event.getCode() == MaintenanceEvent.DEFAULT){
            initNet();
        }
    }
    /**
     * Subclasses return the layout resource used by getLayoutResID; it must contain every view id
     * bound above, or binding fails.
     */
    protected abstract int getLayoutResId();
}
