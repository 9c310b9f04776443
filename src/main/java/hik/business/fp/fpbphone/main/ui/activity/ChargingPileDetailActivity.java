/*
 * Shows the detail page for a charging pile or a charging port and lists its detail rows page by
 * page. initParms copies the launch bundle into fields. init then sets the title, looks up the
 * views, fills the header and asks the injected presenter for page 1. The presenter reports back
 * through getChargingPileDetailSuccess, which fills the list and then either arms or ends
 * load-more. onLoadMoreRequested asks for the next page. mPageIndex is shared by refreshList,
 * onLoadMoreRequested and the success callback, so the page being requested decides whether rows
 * replace or extend the list.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.common.util.DisplayUtil;
import hik.business.fp.fpbphone.main.data.bean.request.ChargingPileDetailBody;
import hik.business.fp.fpbphone.main.data.bean.response.ChargingPileDetailListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerChargingPileDetailComponent;
import hik.business.fp.fpbphone.main.di.module.ChargingPileDetailModule;
import hik.business.fp.fpbphone.main.presenter.ChargingPileDetailPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IChargingPileDetailContract;
import hik.business.fp.fpbphone.main.ui.adapter.ChargingPileDetailAdapter;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * 充电桩详情
 */
public class ChargingPileDetailActivity extends BaseMVPDaggerActivity<ChargingPileDetailPresenter> implements
        IChargingPileDetailContract.IChargingPileDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    private String mDeviceId; //设备id
    private String mDeviceNo; //设备编号
    private String mDeviceName; //设备名称
    private String mCompany; //所属公司
    /**
     * Status code shown in the header; it is read only for type 1, so for a port it stays 0.
     */
    private int mDeviceStatus;
    private String regionPath;//区域路径
    private String location; //详细地址
    /**
     * The page being requested, starting at 1. It is raised before each load-more request and
     * reset when page 1 is asked for.
     */
    private int mPageIndex = 1;
    /**
     * A value of 1 picks the pile layout and the pile request, and any other value is handled as a
     * port. It is 1 when the bundle lacks the key, but stays 0 when no bundle is given at all.
     */
    private int mMonitorType;
    private TextView mTvDeviceName;
    private TextView mTvCompany;
    private TextView mTvDeviceNo;
    private TextView mTvStatus;
    private TextView mTvArea;
    private TextView mTvDetailLocation;
    private TextView mTvLayoutTitle;
    private FrameLayout mFlLayout2;
    private FrameLayout mFlLayout3;
    private RecyclerView mRecycler;
    private ChargingPileDetailAdapter mAdapter;
    /**
     * These three fields are filled by ChargingPileDetailActivity_ViewBinding; the other views are
     * looked up by hand in findView.
     */
    @BindView(R.id.fp_fpbphone_tv_value)
    TextView tvValue;
    @BindView(R.id.ll_fp_fpbphone_electricity_label)
    LinearLayout llLabel;
    @BindView(R.id.fp_fpbphone_electricity_sensor_detail_linchart)
    LineChart mLinchart;


    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_charging_pile_detail;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which is built with this activity as its view. refreshList calls
        // mPresenter, so injection has to be done before init runs.
        DaggerChargingPileDetailComponent
                .builder()
                .appComponent(appComponent)
                .chargingPileDetailModule(new ChargingPileDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        // With a null bundle, every string field stays null and mMonitorType stays 0, which
        // selects the port branch.
        if (null != parms) {
            mMonitorType = parms.getInt("device_type", 1);
            regionPath = parms.getString("regionpath", "");
            location = parms.getString("location", "");
            // Only a pile reads the device number and status; for a port mDeviceNo stays null and
            // is never shown.
            if (mMonitorType == 1) {
                mDeviceName = parms.getString("device_name", "");
                mCompany = parms.getString("company", "");
                mDeviceId = parms.getString("device_id", "");
                mDeviceNo = parms.getString("device_no", "");
                mDeviceStatus = parms.getInt("status", 0);
            } else {

                mDeviceName = parms.getString("device_name", "");
                mCompany = parms.getString("company", "");
                mDeviceId = parms.getString("device_id", "");
            }

        }
    }


    @Override
    protected void init() {
        // findView must come before initView, because initView writes into the views and the
        // adapter that findView assigns. initData goes last because it uses the adapter.
        updateTitle(getString(R.string.fp_fpbphone_devicedetail_title));
        findView();
        initView();
        initData();
    }

    private void initView() {
        if (mMonitorType == 1) {
            mTvDeviceName.setText(mDeviceName);
            // A null or empty company shows the "undefined" string instead of a blank row.
            mTvCompany.setText(TextUtils.isEmpty(mCompany) ? getString(R.string.fp_fpbphone_devicelist_undefined) : mCompany);
            mTvDeviceNo.setText(mDeviceNo);
            mTvStatus.setText(DisplayUtil.getDeviceStatusStr(this, mDeviceStatus));
        } else {
            // A port has no device number or status, so those two rows are hidden and the name row
            // gets a different label.
            mFlLayout2.setVisibility(View.GONE);
            mFlLayout3.setVisibility(View.GONE);
            mTvLayoutTitle.setText(getString(R.string.fp_fpbphone_device_belong));
            mTvDeviceName.setText(mDeviceName);
            mTvCompany.setText(TextUtils.isEmpty(mCompany) ? getString(R.string.fp_fpbphone_devicelist_undefined) : mCompany);
        }
        mTvArea.setText(regionPath);
        mTvDetailLocation.setText(location);
    }

    private void initData() {
        refreshList(1);
    }

    private void findView() {

        mTvDeviceName = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_device_name);
        mTvCompany = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_company);
        mTvDeviceNo = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_device_no);
        mTvStatus = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_device_status);
        mTvArea = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_area);
        mTvDetailLocation = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_detail_location);
        mTvLayoutTitle = ViewUtil.findViewById(this, R.id.tv_fpbphone_charging_pile_detail_name_title);
        mFlLayout2 = ViewUtil.findViewById(this, R.id.fl_fpbphone_charging_pile_detail_layout2);
        mFlLayout3 = ViewUtil.findViewById(this, R.id.fl_fpbphone_charging_pile_detail_layout3);
        mRecycler = ViewUtil.findViewById(this, R.id.rv_fpbphone_charging_pile_detail);
        // The rows show the device state for a pile (type 1) and the channel state for a port.
        mAdapter = new ChargingPileDetailAdapter(mMonitorType);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * The argument matters only when it is 1, which resets paging. Any other value is ignored and
     * mPageIndex is used as the caller left it. For example, when mPageIndex is 2,
     * onLoadMoreRequested makes it 3 and the body asks for page 3.
     */
    private void refreshList(int pageIndex) {
        if (1 == pageIndex) {
            mPageIndex = 1;
        }
        ChargingPileDetailBody body = new ChargingPileDetailBody();
        body.setPage(mPageIndex);
        body.setPageSize(Cons.PAGE_SIZE);
        // The device id from the bundle is sent as the resource index code; it is null if no
        // bundle was given.
        body.setResourceIndexCode(mDeviceId);
        if (mMonitorType == 1) {
            mPresenter.getChargingPileDetail(body);
        } else {
            mPresenter.getChargingPortDetail(body);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raising the page before the request makes the success callback treat the reply as a
        // later page and append it.
        refreshList(++mPageIndex);
    }


    @Override
    public void getChargingPileDetailSuccess(ChargingPileDetailListResponse response) {
        // Page 1 replaces the rows, later pages append; paging ends after the last page.
        if (mPageIndex == 1) {
            mAdapter.setNewData(response.getRows());
        } else {
            mAdapter.addData(response.getRows());
        }
        mAdapter.loadMoreComplete();
        // Load-more is first armed here, after page 1 arrives. For example, with 3 total pages,
        // page 2 keeps it armed and page 3 ends it. Null rows also end it.
        if (mPageIndex < response.getTotalPage() && null != response.getRows()) {
            mAdapter.setOnLoadMoreListener(this, mRecycler);
        } else {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreEnd();
        }
    }
}
