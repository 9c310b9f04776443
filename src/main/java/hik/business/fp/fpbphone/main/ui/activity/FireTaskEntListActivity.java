/*
 * Tabbed screen listing how enterprises carried out one fire task, split into finished and
 * unfinished pages. init builds two FireTaskEntListFragment pages for the task id from the bundle,
 * type 1 first and type 0 second. The adapter's title array must stay in that same order so that
 * each tab names its page. The pager adapter drives the tab layout, and then every tab gets the
 * adapter's custom view.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.adapter.BaseFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.FireTaskEntListFragment;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description：消防任务企业执行情况
 */
public class FireTaskEntListActivity extends BaseActivity {
    public static String INTENT_ID = "intent_id";
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private BaseFragmentPagerAdapter mAdapter;
    private String mId;

    @Override
    public void initParms(Bundle parms) {
        super.initParms(parms);
        if (parms != null) {
            mId = parms.getString(INTENT_ID);
        }
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_tablayout;
    }

    @Override
    protected void init() {
        setToolBar(new ToolBarOption().setTitle(getString(R.string.fp_fpbphone_firetask_ent_implement)));
        mTablayout = (TabLayout) ViewUtil.findViewById(this, R.id.fp_fpbphone_tablayout);
        mViewPager = (ViewPager) ViewUtil.findViewById(this, R.id.fp_fpbphone_viewpager);

        List<Fragment> mFragemts = new ArrayList<>();
        mFragemts.add(FireTaskEntListFragment.newInstance(mId, 1));
        mFragemts.add(FireTaskEntListFragment.newInstance(mId, 0));

        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(),
                mFragemts, new int[]{R.string.fp_fpbphone_maintenance_tab_title_finish, R.string.fp_fpbphone_maintenance_tab_title_unfinish});
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either list.
        mViewPager.setOffscreenPageLimit(2);
        mTablayout.setupWithViewPager(mViewPager);
        // Custom views are set after setupWithViewPager, because that call creates the tabs from
        // the adapter; getTabAt is null-checked before use.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTablayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mAdapter.getTabView(i));
            }
        }
    }
}
