/*
 * Hosts the duty-record screen: two tabs (handover records and check-in/out records), a filter
 * button whose popup depends on the selected tab, and a toolbar button for picking the
 * organisational unit. Startup requests the unit list, and the first successful reply selects the
 * first unit automatically. The chosen unit id (mEnterpriseId) and the selected tab (mPosition)
 * are shared state. refreshFrgs pushes that id into whichever fragment is showing. It runs again
 * on each tab switch and each unit change, so every tab receives the current unit once it is
 * selected.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.request.DutyListBody;
import hik.business.fp.fpbphone.main.data.bean.response.DutyListResponse;
import hik.business.fp.fpbphone.main.data.bean.response.DutyStatusResponse;
import hik.business.fp.fpbphone.main.data.bean.response.EnterpriseResponse;
import hik.business.fp.fpbphone.main.data.bean.response.HandoverResponse;
import hik.business.fp.fpbphone.main.di.component.DaggerHandoverListComponent;
import hik.business.fp.fpbphone.main.di.module.HandoverListModule;
import hik.business.fp.fpbphone.main.presenter.HandoverListPresenter;
import hik.business.fp.fpbphone.main.presenter.contract.IHandoverListContract;
import hik.business.fp.fpbphone.main.ui.adapter.BaseFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.CheckinListFragment;
import hik.business.fp.fpbphone.main.ui.fragment.HandoverListFragment;
import hik.business.fp.fpbphone.main.ui.view.CheckInFliterPopup;
import hik.business.fp.fpbphone.main.ui.view.DutyFliterPopup;
import hik.business.fp.fpbphone.main.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.KeyboardUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 值班记录首页
 */
public class DutyActivity extends BaseMVPDaggerActivity<HandoverListPresenter> implements IHandoverListContract.IHandoverListView {

    //Checkin/Checkout
    private static final int CHECKINPOSITION = 1;

    @BindView(R.id.fl_fpbphone_judge_filter_icon)
    FrameLayout mFilter;
    private ViewPager mViewPager;
    private TabLayout mTablayout;
    /**
     * Page fragments by tab index: 0 is the handover list, 1 is the check-in list.
     */
    private List<Fragment> list;
    private BaseFragmentPagerAdapter mAdapter;
    private CheckInFliterPopup mFliterPopup;
    private DutyFliterPopup dutyFliterPopup;
    private ListDropUpPopup mListDropPopup;
    /**
     * Selected tab index, starting at 0 (the handover tab) until onTabSelected changes it.
     */
    private int mPosition;
    /**
     * Cached unit list; stays null until a non-empty reply arrives, and the toolbar click uses
     * that to decide between fetching and showing the popup.
     */
    private List<EnterpriseResponse> mEnterprise;
    private String mEnterpriseId;
    /**
     * True until the first non-empty unit reply; that reply auto-selects a unit, and later replies
     * open the picker instead.
     */
    private Boolean isFirst = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_tablayout_duty;
    }

    @Override
    protected void init() {
        // Right toolbar button: with no cached units it requests them, and
        // findEnterpriseListSuccess then opens the picker because isFirst is already false;
        // otherwise it opens the picker at once.
        ToolBarOption toolBarOption = new ToolBarOption();
        toolBarOption.setTitle(getString(R.string.fp_fpbphone_duty_title))
                .setRightText(getString(R.string.fp_fpbphone_select_unit))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null == mEnterprise) {
                            mPresenter.findEnterpriseList();
                        } else {
                            showEnterprisePopup(mEnterprise);
                        }
                    }
                });
        setToolBar(toolBarOption);
        // findView must run before initView, which dereferences the pager and tab layout it fills.
        this.findView();
        this.initView();
        this.initClick();
        // The reply is handled in findEnterpriseListSuccess; until then mEnterpriseId is null.
        this.initNet();
    }

    /**
     * 初始化网络请求
     */
    private void initNet() {
        mPresenter.findEnterpriseList();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        // Chooses the popup from the tab selected at click time: the check-in tab gets the
        // time-range filter, and any other tab gets the duty filter.
        RxViewClicksUtil.getInstance().click(mFilter, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mPosition == CHECKINPOSITION) {
                    showFliterPopup();
                } else {
                    showDutyFilterPopup();
                }

            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        list = new ArrayList<Fragment>();
        list.add(HandoverListFragment.newInstance());
        list.add(CheckinListFragment.newInstance());
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(), list,
                new int[]{R.string.fp_fpbphone_duty_record, R.string.fp_fpbphone_duty_checkin});
        mViewPager.setAdapter(mAdapter);
        // With two pages, a limit of 1 keeps both fragments alive, so the casts in refreshFrgs and
        // the filter callbacks reach live instances.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(mViewPager);
        // Replaces each tab's default label with the adapter's custom view for the same index.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (null != tab) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Before any unit reply this pushes a null id into the newly shown fragment.
                mPosition = tab.getPosition();
                refreshFrgs();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Gives the right toolbar text a fixed width with two lines and an ellipsis, so a long
        // unit name does not crowd the title.
        mTVRight.setWidth(200);
        mTVRight.setEllipsize(TextUtils.TruncateAt.END);
        mTVRight.setMaxLines(2);
    }

    /**
     * 初始化View
     */
    private void findView() {
        mTablayout = (TabLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_tablayout);
        mViewPager = (ViewPager) ViewUtil.findViewById(this, R.id.fp_fpbphone_viewpager);
    }

    /**
     * 显示签入签出筛选的fliterPopupWindow
     */
    private void showFliterPopup() {
        // The popup is built once and reused, so its earlier selections stay between openings.
        if (mFliterPopup == null) {
            mFliterPopup = new CheckInFliterPopup(this);
            mFliterPopup.setmCheckInFilterConfirmLisenter(new CheckInFliterPopup.CheckInFilterConfirmLisenter() {
                @Override
                public void confirm(String signinStart, String signinEnd, String signoutStrart, String signoutEnd) {
                    // Reads mPosition when confirm fires, not when the popup was built; the
                    // instanceof check drops the filter if another tab is showing.
                    Fragment fragment = list.get(mPosition);
                    if (fragment instanceof CheckinListFragment) {
                        ((CheckinListFragment) fragment).filter(signinStart, signinEnd, signoutStrart, signoutEnd);
                    }
                }
            });
        }
        mFliterPopup.showAsDropDown(mTablayout);
    }

    /**
     * 值班记录筛选fliterPopupWindow
     */
    private void showDutyFilterPopup() {
        if (dutyFliterPopup == null) {
            dutyFliterPopup = new DutyFliterPopup(this);
            dutyFliterPopup.setItemClickListener(new DutyFliterPopup.OnDutyClickListener() {
                @Override
                public void onClick(DutyListBody body) {
                    // As with the check-in filter, the filter body reaches the handover fragment
                    // only if that tab is still selected.
                    if (list.get(mPosition) instanceof HandoverListFragment) {
                        ((HandoverListFragment) list.get(mPosition)).filter(body);
                    }
                }
            });

        }
        dutyFliterPopup.showAsDropDown(mTablayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the check-in fragment only when an Intent came back and that tab is
        // selected; other results stop here.
        if (null != data) {
            if (mPosition == CHECKINPOSITION) {
                list.get(mPosition).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void getDutyStatusSuccess(DutyStatusResponse mResponse) {

    }

    @Override
    public void saveHandoverSuccess(HandoverResponse mResponse) {

    }

    @Override
    public void getDutyListSuccess(DutyListResponse response) {

    }

    @Override
    public void findEnterpriseListSuccess(List<EnterpriseResponse> response) {
        // Example: a reply of three units on first load selects units[0], shows its name after the
        // unit label and refreshes the current tab. A later non-empty reply opens the picker
        // instead. A null or empty reply only shows a toast and leaves isFirst unchanged.
        if (null != response && response.size() != 0) {
            mEnterprise = response;
            if (isFirst) {
                EnterpriseResponse enterpriseResponse = response.get(0);
                mEnterpriseId = enterpriseResponse.getId();
                mTVRight.setText(getString(R.string.fp_fpbphone_unit) + enterpriseResponse.getEntName());
                refreshFrgs();
                isFirst = false;
            } else {
                showEnterprisePopup(mEnterprise);
            }
        } else {
            HuiToast.showToast(this, getString(R.string.fp_fpbphone_no_unit_info));
        }
    }

    /**
     * 显示所属单位PopupWindow
     */
    private void showEnterprisePopup(final List<EnterpriseResponse> data) {
        KeyboardUtil.hideSoftInput(this);
        if (mListDropPopup == null) {
            // The popup and its click handler keep the list passed on the first call; later calls
            // reuse them even if a different list is passed.
            mListDropPopup = new ListDropUpPopup<>(this, data);
            mListDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int position) {
                    // Updates the label and the id together, then refreshes only the fragment now
                    // shown; the other tab receives the id when it is next selected.
                    mTVRight.setText(getString(R.string.fp_fpbphone_unit) + data.get(position).getEntName());
                    mEnterpriseId = data.get(position).getId();
                    refreshFrgs();
                }
            });
        }
        mListDropPopup.showAtLocation(mFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window behind the popup to 60% opacity.
        mListDropPopup.backgroundAlpha(0.6f);
    }

    /**
     * 刷新所选界面信息
     */
    private void refreshFrgs() {
        // mPosition must be a valid index into list (0 or 1 here).
        Fragment fragment = list.get(mPosition);
        if (fragment instanceof HandoverListFragment) {
            ((HandoverListFragment) fragment).setEnterpriseId(mEnterpriseId);
        } else if (fragment instanceof CheckinListFragment) {
            ((CheckinListFragment) fragment).setEnterpriseId(mEnterpriseId);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the component with this view in the module and injects the presenter, which init
        // and the click handlers use.
        DaggerHandoverListComponent.builder()
                .appComponent(appComponent)
                .handoverListModule(new HandoverListModule(this))
                .build()
                .inject(this);
    }

}
