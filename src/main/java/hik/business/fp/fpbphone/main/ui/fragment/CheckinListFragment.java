/*
 * Shows a paged list of check-in records for the selected enterprise, with pull-to-refresh,
 * load-more paging, start and end filters, and a scan button that signs the user in or out. Every
 * list request goes through initNet. It builds a CheckInBody from mPageIndex, the filter times and
 * enterpriseId, and attendanceRecordPageAppSuccess then replaces or appends rows depending on
 * mPageIndex. A scan opens a ZXing capture screen. Its result arrives in onActivityResult and is
 * posted as a SignBody, after which the sign label updates and the list reloads from page 1.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.TimePickerView;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.R2;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.CommonUtil;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.common.util.UserUtil;
import hik.business.fp.fpbphone.main.data.bean.request.CheckInBody;
import hik.business.fp.fpbphone.main.data.bean.request.SignBody;
import hik.business.fp.fpbphone.main.data.bean.response.CheckInResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerCheckInComponent;
import hik.business.fp.fpbphone.main.di.module.CheckInModule;
import hik.business.fp.fpbphone.main.presenter.ICheckinPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ICheckInContract;
import hik.bussiness.fp.fppphone.patrol.ui.activity.ScanActivity;
import hik.business.fp.fpbphone.main.ui.adapter.CkeckinListAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 打卡签到列表
 */
public class CheckinListFragment extends BaseMVPDaggerFragment<ICheckinPresenter> implements
        ICheckInContract.ICheckInView, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R2.id.fp_fpbphone_judge_equipment_recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.fp_fpbphone_judge_equipment_refresh)
    MaterialRefreshLayout mRefresh;
    private Handler mMyHandler;
    /**
     * The current page is 1-based. It is reset to 1 by any page-1 request and is incremented by
     * load-more before that request is sent.
     */
    private int mPageIndex;
    @BindView(R2.id.fp_fpbphone_scan_sign)
    TextView tvSign;
    private CkeckinListAdapter mAdapter;
    private TimePickerView mPvTime;
    /**
     * Null until setEnterpriseId is called. Scanning is blocked while it is empty, but list
     * requests still send it.
     */
    private String enterpriseId;
    /**
     * A null value means no start or end bound, as set by filter.
     */
    private String mSigninStart;
    private String mSigninEnd;

    public static CheckinListFragment newInstance() {
        Bundle args = new Bundle();
        CheckinListFragment fragment = new CheckinListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCheckInComponent
                .builder()
                .appComponent(appComponent)
                .checkInModule(new CheckInModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_fragment_checkin;
    }

    @Override
    protected void init(View view) {
        mAdapter = new CkeckinListAdapter();
        CommonUtil.getInstance().initRcyclerview(getContext(), mRecycler, mAdapter);
        mMyHandler = new Handler();
        // The refresh layout's own load-more is off, because paging comes from the adapter's
        // load-more listener.
        mRefresh.setLoadMore(false);
        mRefresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                initNet(1);
                // Older pending timers are removed so only one remains. After 3 seconds it stops
                // the spinner if no response has done so, and the success callback cancels it.
                mMyHandler.removeCallbacksAndMessages(null);
                mMyHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefresh.finishRefresh();
                        mRefresh.finishRefreshLoadMore();
                    }
                }, 3000);
            }
        });
        initClick();
        // Loads page 1 and the current sign status right away, even before an enterprise is
        // chosen.
        initChecNet();
    }

    private void initClick() {
        RxViewClicksUtil.getInstance().click(tvSign, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A scan needs an enterprise, because the sign body it produces carries
                // enterpriseId.
                if (TextUtils.isEmpty(enterpriseId)) {
                    HuiToast.showToast(getActivity(), getString(R.string.fp_fpbphone_please_select_unit));
                    return;
                }
                jumpScan();
            }
        });
    }

    private void initNet(int pageIndex) {
        CheckInBody checkInBody = new CheckInBody();
        // Only the value 1 is checked. For other pages, mPageIndex was already advanced by
        // onLoadMoreRequested and is used as it is.
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        checkInBody.setPageNo(mPageIndex);
        checkInBody.setPageSize(Cons.PAGE_SIZE);
        checkInBody.setCheckInStartTime(mSigninStart);
        checkInBody.setCheckInEndTime(mSigninEnd);
        checkInBody.setEnterpriseId(enterpriseId);
        mPresenter.attendanceRecordPageApp(checkInBody);
    }

    @Override
    public void attendanceRecordPageAppSuccess(CheckInResponse datas) {
        mMyHandler.removeCallbacksAndMessages(null); //关闭刷新的定时任务
        if (datas.getRows() != null && datas.getRows().size() != 0) {
            // Page 1 replaces the list and later pages append. An empty later page leaves the list
            // as it was.
            if (mPageIndex == 1) {
                mAdapter.setNewData(datas.getRows());
            } else {
                mAdapter.addData(datas.getRows());
            }
        } else if (mPageIndex == 1) {
            // Empty or null rows on page 1 replace the whole list; an empty later page keeps it.
            mAdapter.setNewData(datas.getRows());
        }
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
        //加载完成,判断还是否有下一页
        if (mPageIndex < datas.getTotalPage() && datas.getRows() != null) {
            //注册加载更多监听
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            // Reached on the last page or when rows are null. For example, with totalPage 3 the
            // listener stays registered after pages 1 and 2, and paging stops after page 3.
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
        mRefresh.finishRefresh();
        mRefresh.finishRefreshLoadMore();
    }

    @Override
    public void getAuthEnterpriseListSuccess(List<EnterpriseListResponse> bean) {

    }

    @Override
    public void checkInOrOutSuccess(Integer datas) {
        // Updates the label from the returned status, then reloads page 1 so the new record
        // appears.
        showSignVIew(datas);
        initNet(1);
    }

    @Override
    public void checkStatusSuccess(Integer datas) {
        showSignVIew(datas);
    }

    /**
     * 切换签到按钮状态
     *
     * @param datas 当前状态
     */
    private void showSignVIew(Integer datas) {
        // 0 shows the sign-out text and 1 the sign-in text. Any other value leaves the label
        // unchanged, and null throws NullPointerException on unboxing.
        if (datas == 0) {
            tvSign.setText(getString(R.string.fp_fpbphone_scan_sign_out));
        } else if (datas == 1) {
            tvSign.setText(getString(R.string.fp_fpbphone_scan_sign_in));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The pre-increment makes the request fetch the next page. mPageIndex moves forward before
        // the response arrives.
        initNet(++mPageIndex);
    }

    /**
     * 菜单筛选
     */
    public void filter(String start, String end, String outStart, String outEnd) {
        // Empty strings become null so the request sends no bound. Each call restarts from page 1.
        if (!TextUtils.isEmpty(start)) {
            mSigninStart = start;
        } else {
            mSigninStart = null;
        }
        if (!TextUtils.isEmpty(end)) {
            mSigninEnd = end;
        } else {
            mSigninEnd = null;
        }
        initNet(1);
    }

    private void jumpScan() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        // Accepts every barcode format, locks the orientation, turns the beep off, and uses
        // ScanActivity as the capture screen.
        intentIntegrator
                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                .setPrompt(getString(R.string.fp_fpbphone_scan_tip))
                .setOrientationLocked(true) // 扫描方向固定
                .setBeepEnabled(false) // 扫描成功的「哔哔」声，默认开启
                .setCaptureActivity(ScanActivity.class)
                .initiateScan();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // parseActivityResult returns null for request codes that are not the scanner's, and those
        // go to super. A cancelled scan has null contents and sends nothing.
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (intentResult != null) {
            String string = intentResult.getContents();
            if (string == null) {
                return;
            }
            SignBody signBody = new SignBody();
            signBody.setEnterpriseId(enterpriseId);
            signBody.setQrcodeInfo(string);
            // The user name field is filled with the id from UserUtil.getUserId.
            signBody.setUserName(UserUtil.getUserId());
            mPresenter.checkInOrOut(signBody);

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
        // Changing the enterprise reloads page 1 and the sign status for it.
        initChecNet();
    }

    /**
     * 查询签到数据
     */
    private void initChecNet() {
        // The list request and the status request are independent, and each answers through its
        // own callback.
        initNet(1);
        mPresenter.checkStatus();
    }
}
