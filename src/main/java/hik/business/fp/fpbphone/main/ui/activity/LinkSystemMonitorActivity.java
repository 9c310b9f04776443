/*
 * Monitors linked systems in tabs, one tab per Dict.LinkSystemId value, with each page built by
 * MyFragmentPagerAdapter. Two filters narrow the lists. The region comes from the toolbar's right
 * text through the shared SelectRegionManager popup, and the status comes from a drop-down under
 * the filter icon. Both are kept in fields, and any change sends the pair to every
 * LinkSystemListFragment in the fragment manager, so a new choice keeps the other filter's last
 * value. init must call bindView before initView and initListener, because both use the views it
 * looks up.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Dict;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.data.bean.FragmentSystemBean;
import hik.business.fp.fpbphone.main.di.component.DaggerLinkSystemMonitorComponent;
import hik.business.fp.fpbphone.main.di.module.LinkSystemMonitorModule;
import hik.business.fp.fpbphone.main.presenter.LinkSystemMonitorPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.ILinkSystemMonitorContract;
import hik.business.fp.fpbphone.main.ui.adapter.MyFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.LinkSystemListFragment;
import hik.business.fp.fpbphone.main.ui.view.FliterPopup;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.LogUtil;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 联网系统监控
 */
public class LinkSystemMonitorActivity extends BaseMVPDaggerActivity<LinkSystemMonitorPresenter> implements ILinkSystemMonitorContract.ILinkSystemMonitorView, View.OnClickListener {
    private ViewPager mVpLinkSystemMonitor;
    private TabLayout mTlSystem;
    private FrameLayout mFlFilter;
    /**
     * Fixed at 1 and passed to both the pager adapter and the filter popup.
     */
    private int mType = 1;

    private ToolBarOption mToolBarOption;
    private MyFragmentPagerAdapter mTabLayoutAdapter;
    /**
     * Built on the first tap of the filter icon and reused afterwards.
     */
    private FliterPopup mFliterPopup;
    /**
     * -1 until a status is picked. It is passed unchanged to the fragments and to the popup's
     * setupPopup.
     */
    private int mFilterStatus = -1;
    //选择区域层级index code
    private String mRegionIndexCode;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_link_system_monitor;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerLinkSystemMonitorComponent.builder().appComponent(appComponent).linkSystemMonitorModule(new LinkSystemMonitorModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // Kept in a field so the region callback can change the right text and apply the toolbar
        // again.
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_link_system_monitor))
                .setRightText(getString(R.string.fp_fpbphone_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //筛选区域弹窗
                        SelectRegionManager.getInstance().showSelectRegionPopup(LinkSystemMonitorActivity.this, 1, findViewById(R.id.fl_fpbphone_link_system_monitor_filter_icon), new SelectRegionPopup.OnItemSelectedRegionener() {
                            @Override
                            public void onClick(String selectedRegionIndexCode, String regionName) {
                                // The region name and the region code are checked separately: a
                                // non-null name only relabels the toolbar, and a non-null code
                                // stores it and refreshes the lists.
                                if (mToolBarOption != null && regionName != null) {
                                    // Long region names are shortened with a limit of 8 before
                                    // they replace the toolbar's right text.
                                    mToolBarOption.setRightText(StringUtil.omitByLenght(8, regionName));
                                    setToolBar(mToolBarOption);
                                }
                                if (selectedRegionIndexCode != null) {

                                    // Stored so later status filtering still carries the chosen
                                    // region.
                                    mRegionIndexCode = selectedRegionIndexCode;
                                    refreshList();
                                }
                            }
                        }, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {

                            }
                        });
                    }
                });
        setToolBar(mToolBarOption);
        bindView();
        initView();
        initListener();
    }

    /**
     * 筛选成功刷新列表
     */
    private void refreshList() {
        // The fragment manager may hold fragments of other types, so only LinkSystemListFragment
        // instances are refreshed, each with the current status and region.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof LinkSystemListFragment) {
                ((LinkSystemListFragment) fragment).refreshDataByFilter(mFilterStatus, mRegionIndexCode);
            }
        }
    }

    private void bindView() {
        mTlSystem = (TabLayout) ViewUtil.findViewById(this, R.id.tl_fpbphone_link_system_monitor_tablayout);
        mVpLinkSystemMonitor = (ViewPager) ViewUtil.findViewById(this, R.id.svp_fpbphone_link_system_monitor_list);
        mFlFilter = (FrameLayout) ViewUtil.findViewById(this, R.id.fl_fpbphone_link_system_monitor_filter_icon);
    }

    private void initView() {
        List<FragmentSystemBean> list = new ArrayList<>();
        // Builds one tab bean per enum value in enum order, pairing its value code with its
        // localized name.
        for (int i = 0; i < Dict.LinkSystemId.values().length; i++) {
            FragmentSystemBean systemBean = new FragmentSystemBean();
            systemBean.setCode(Dict.LinkSystemId.values()[i].getValue());
            systemBean.setName(getString(Dict.LinkSystemId.values()[i].getStrId()));
            list.add(systemBean);
        }
        mTabLayoutAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, mType, list);
        mVpLinkSystemMonitor.setAdapter(mTabLayoutAdapter);
        // Keeps every tab's page alive instead of only the neighbours of the visible one, so
        // refreshList can reach each list fragment.
        mVpLinkSystemMonitor.setOffscreenPageLimit(list.size());
        mTlSystem.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTlSystem.setupWithViewPager(mVpLinkSystemMonitor);
        // Custom tab views are set after setupWithViewPager because that call rebuilds the tabs
        // from the adapter and would drop views set earlier.
        for (int i = 0; i < mTlSystem.getTabCount(); i++) {
            TabLayout.Tab tab = mTlSystem.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTabLayoutAdapter.getTabView(i));
            }
        }
    }

    private void initListener() {
        mFlFilter.setOnClickListener(this);
    }

    /**
     * Builds the filter popup once and shows it under the filter icon each time. setupPopup
     * receives the current status so the popup reflects the last choice.
     */
    private void showFliterPopup() {
        if (mFliterPopup == null) {
            mFliterPopup = new FliterPopup(this, mType);
            mFliterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            mFliterPopup.setItemClickListener(new FliterPopup.OnFilterClickListener() {
                @Override
                public void onClick(int stats) {
                    // The status is stored before refreshList so the fragments receive the new
                    // value together with the last region code.
                    mFilterStatus = stats;
                    mFliterPopup.dismiss();
                    LogUtil.d("jake", "filterStuats = " + mFilterStatus);

                    refreshList();
                }
            });
        }

        mFliterPopup.showAsDropDown(mFlFilter);
        mFliterPopup.setupPopup(mFilterStatus);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fl_fpbphone_link_system_monitor_filter_icon) {
            showFliterPopup();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The region popup belongs to a singleton manager, so it is destroyed with the activity.
        super.onDestroy();
        SelectRegionManager.getInstance().destroyPopup();
    }
}
