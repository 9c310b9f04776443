/*
 * Hosts one tab per Dict.System entry, each page supplied by MyFragmentPagerAdapter, and applies
 * one filter to all pages together. The filter popup reports a position, a monitor status, a unit
 * id and a region code. These are kept in fields, and refreshList pushes them to every attached
 * fragment of the four monitor types. The popup's unit list is fetched once, when the popup is
 * first built, and that request is disposed in onDestroy.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.data.MainRepositoryManager;
import hik.business.fp.fpbphone.main.data.bean.FragmentSystemBean;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseListResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerMonitorComponent;
import hik.business.fp.fpbphone.main.di.module.MonitorModule;
import hik.business.fp.fpbphone.main.presenter.MonitorPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IMonitorContract;
import hik.business.fp.fpbphone.main.ui.adapter.MyFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorChargingPileFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorElectricityFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorOtherFragment;
import hik.business.fp.fpbphone.main.ui.fragment.MonitorWaterFragment;
import hik.business.fp.fpbphone.main.ui.view.MonitorFliterPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.LinkedList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 监控系统选择
 *
 */
public class MonitorActivity extends BaseMVPDaggerActivity<MonitorPresenter> implements IMonitorContract.IMonitorView {
    /**
     * view
     */
    private TabLayout mTlSystem;
    private NoScrollViewPager mVpMonitor;
    private MyFragmentPagerAdapter mTabLayoutAdapter;
    private FrameLayout mFlFilter;
    private ToolBarOption mToolBarOption;

    /**
     * data
     */
    private int mType = 2; //类型
    private MonitorFliterPopup mFliterPopup;
    private Disposable mEnterpriseDisposable;
    /**
     * 判断过滤条件
     */
    private int mFilterStatus = -1;
    private String mRegionIndexCode;
    private String mEntid;
    /**
     * Boxed so the popup can report no status as null.
     */
    private Integer mFilterMonitorStatus;

    /**
     * Filled once by initSystemData; its order follows Dict.System.values(), which sets the tab
     * order.
     */
    private List<FragmentSystemBean> mSystemList = new LinkedList<>();

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_monitor;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerMonitorComponent.builder()
                .appComponent(appComponent)
                .monitorModule(new MonitorModule(this))
                .build().inject(this);
    }

    @Override
    protected void init() {
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_monitor_title));
        setToolBar(mToolBarOption);
        bindView();
        initView();
        initListener();
    }

    private boolean mIsContainSub = true;

    /**
     * 通过筛选条件刷新列表
     */
    private void refreshList() {

        // Goes through the fragments the support manager holds now. Null entries and fragments of
        // any other type are skipped.
        List<Fragment> list = this.getSupportFragmentManager().getFragments();
        for (Fragment f : list) {
            if (null != f && f instanceof MonitorOtherFragment) {
                ((MonitorOtherFragment) f).refreshDataByFilter(mFilterStatus, mRegionIndexCode, mEntid, mFilterMonitorStatus);
            } else if (null != f && f instanceof MonitorWaterFragment) {
                ((MonitorWaterFragment) f).refreshDataByFilter(mFilterStatus, mRegionIndexCode, mEntid, mFilterMonitorStatus);
            } else if (null != f && f instanceof MonitorElectricityFragment) {
                ((MonitorElectricityFragment) f).refreshDataByFilter(mFilterStatus, mRegionIndexCode, mEntid, mFilterMonitorStatus);
            } else if (null != f && f instanceof MonitorChargingPileFragment) {
                ((MonitorChargingPileFragment) f).refreshDataByFilter(mFilterStatus, mRegionIndexCode, mEntid, mFilterMonitorStatus);
            }
        }
    }

    private void bindView() {
        mTlSystem = (TabLayout) ViewUtil.findViewById(this, R.id.tl_fpbphone_monitor_system_tablayout);
        mVpMonitor = (NoScrollViewPager) ViewUtil.findViewById(this, R.id.svp_fpbphone_monitor_monitorlist);
        mFlFilter = (FrameLayout) ViewUtil.findViewById(this, R.id.fl_fpbphone_monitor_filter_icon);
    }

    private void initView() {
        initSystemData();
        mTabLayoutAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, mType, mSystemList);
        mVpMonitor.setNoScroll(false);
        mVpMonitor.setAdapter(mTabLayoutAdapter);
        // The offscreen limit equals the tab count, so pages are kept alive when swiping and keep
        // their filtered data.
        mVpMonitor.setOffscreenPageLimit(mSystemList.size());
        mTlSystem.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTlSystem.setupWithViewPager(mVpMonitor);
        // setupWithViewPager creates the tabs, so custom tab views can only be set after it; a
        // null tab is skipped.
        for (int i = 0; i < mTlSystem.getTabCount(); i++) {
            TabLayout.Tab tab = mTlSystem.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTabLayoutAdapter.getTabView(i));
            }
        }
    }

    private void initSystemData() {
        // One bean per enum constant: its code comes from getSystemId and its name from the string
        // resource.
        for (int i = 0; i < Dict.System.values().length; i++) {
            FragmentSystemBean bean = new FragmentSystemBean();
            bean.setCode(Dict.System.values()[i].getSystemId());
            bean.setName(getString(Dict.System.values()[i].getStrId()));
            mSystemList.add(bean);
        }
    }

    private void initListener() {
        mFlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFliterPopup();
            }
        });
    }

    private void showFliterPopup() {
        // The popup and its unit request are created only on the first tap. Later taps reuse them,
        // and setupPopup restores the last filter position.
        if (null == mFliterPopup) {
            mFliterPopup = new MonitorFliterPopup(this, mFlFilter);
            mFliterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });
            mFliterPopup.setItemClickListener(new MonitorFliterPopup.OnFilterClickListener() {
                @Override
                public void onClick(int postion, Integer monitorStatus, String entid, String regionIndexCode) {
                    // Copies all four filter values, closes the popup, then refreshes every
                    // attached fragment with them.
                    mFilterStatus = postion;
                    mFilterMonitorStatus = monitorStatus;
                    mEntid = entid;
                    mRegionIndexCode = regionIndexCode;
                    mFliterPopup.dismiss();
                    Log.e("jake", "filterStuats = " + mFilterStatus);
                    refreshList();
                }
            });
            getEnterpriseList();
        }
        mFliterPopup.showAsDropDown(mFlFilter);
        mFliterPopup.setupPopup(mFilterStatus);
    }

    private void getEnterpriseList() {
        // Always asks with the constant code string, whatever region is chosen. doOnSubscribe
        // keeps the Disposable so onDestroy can cancel a request still in flight.
        MainRepositoryManager.getInstance().getmApiService().getAuthEnterpriseList("root000000")
                .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        mEnterpriseDisposable = disposable;
                    }
                })
                .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(getApplicationContext()) {
                    @Override
                    public void onNext(List<EnterpriseListResponse> bean) {
                        if(mFliterPopup!= null){
                            mFliterPopup.setEnterpriseList(bean);
                        }
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the unit request if it is still running, then releases the region popup held by
        // the shared SelectRegionManager instance.
        if (mEnterpriseDisposable != null && !mEnterpriseDisposable.isDisposed()) {
            mEnterpriseDisposable.dispose();
        }
        SelectRegionManager.getInstance().destroyPopup();
    }
}
