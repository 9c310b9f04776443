/*
 * Hosts the statistics tabs: a TabLayout bound to a non-scrolling ViewPager whose pages come from
 * StatisticFragmentPagerAdapter. The toolbar's right button opens the shared SelectRegionManager
 * popup, anchored to the tab strip. Choosing a region shortens its name into the button text,
 * stores the region code and refreshes only the page currently shown. The singleton manager is
 * cleared when the screen is set up and its popup is destroyed in onDestroy, so selection state
 * does not leak between visits.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.StringUtil;
import hik.business.fp.fpbphone.main.ui.adapter.StatisticFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.view.SelectRegionPopup;
import hik.business.fp.fpbphone.main.ui.viewhelper.SelectRegionManager;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.utils.ViewUtil;

/**
 * function: 统计页签
 */
public class StatisticActivity extends BaseMVPDaggerActivity {

    private SelectRegionPopup.OnItemSelectedRegionener mListener;
    private StatisticFragmentPagerAdapter mAdapter;
    private ToolBarOption mToolBarOption;
    private TabLayout mTablayout;
    private NoScrollViewPager mViewpager;
    private View mAlpha;
    /**
     * Set only from the region popup callback; it is null until the user picks a region.
     */
    private String mRegionIndexCode;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_statistics;
    }

    @Override
    protected void init() {
        // Kept in a field so the region callback can change the right-hand text and apply the same
        // option again.
        mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_statistic_title))
                .setRightText(getString(R.string.fp_fpbphone_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup is anchored to the tab strip view; the callback fires later on
                        // the UI thread, after init has assigned mAdapter and mViewpager.
                        SelectRegionManager.getInstance().showSelectRegionPopup(StatisticActivity.this, 1, findViewById(R.id.fp_fpbphone_statistics_tablayout), new SelectRegionPopup.OnItemSelectedRegionener() {
                                    @Override
                                    public void onClick(String regionIndexCode, String regionName) {
                                        // A name and a code are each applied only when non-null,
                                        // so a callback with just one of them still updates that
                                        // part.
                                        if (mToolBarOption != null && regionName != null) {
                                            // The region name is shortened through
                                            // StringUtil.omitByLenght with a limit of 8 before it
                                            // becomes the button text.
                                            mToolBarOption.setRightText(StringUtil.omitByLenght(8, regionName));
                                            // The changed option is passed to setToolBar again so
                                            // the toolbar picks up the new text.
                                            setToolBar(mToolBarOption);
                                        }
                                        if (regionIndexCode != null) {
                                            mRegionIndexCode = regionIndexCode;
                                            // Only the visible page is refreshed; other pages kept
                                            // in memory keep their old data until they refresh
                                            // themselves.
                                            mAdapter.getItem(mViewpager.getCurrentItem()).refresh();
                                        }
                                    }
                                }
                                , new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                    }
                });
        setToolBar(mToolBarOption);
        // Must run before the adapter is attached below, because it assigns mTablayout and
        // mViewpager.
        bindView();
        mAdapter = new StatisticFragmentPagerAdapter(getSupportFragmentManager(), this);
        mViewpager.setAdapter(mAdapter);
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // recreate their fragments.
        mViewpager.setOffscreenPageLimit(2);
        // The tab labels come from the adapter's getPageTitle.
        mTablayout.setupWithViewPager(mViewpager);
        // Resets any region state the singleton kept from a previous screen.
        SelectRegionManager.getInstance().clear();
    }


    private void bindView() {
        mTablayout = ViewUtil.findViewById(this, R.id.fp_fpbphone_statistics_tablayout);
        mViewpager = ViewUtil.findViewById(this, R.id.fp_fpbphone_statistics_viewpager);
        mAlpha = ViewUtil.findViewById(this, R.id.fp_fpbphone_statics_alpha);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager is a process-wide singleton, so its popup is released here rather than held
        // past the activity.
        SelectRegionManager.getInstance().destroyPopup();
    }

}
