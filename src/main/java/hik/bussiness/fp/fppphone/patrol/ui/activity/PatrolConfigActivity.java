/*
 * Shows a two-page settings screen of PatrolConfigFragment instances switched by tabs, with a
 * toolbar button that opens a region picker. Picking a region puts its shortened name in the
 * toolbar and hands the region code to whichever page is shown at that moment. A result with
 * request code 101 makes the current page reload its list. Destroying the screen releases the
 * shared region popup.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolConfigFragmentPagerAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.PatrolConfigFragment;
import hik.bussiness.fp.fppphone.patrol.ui.view.SelectRegionManager;
import hik.bussiness.fp.fppphone.patrol.ui.view.SelectRegionPopup;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 巡更配置界面
 */
public class PatrolConfigActivity extends BaseActivity {

    @BindView(R.id.fp_fppphone_patrol_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.fp_fppphone_patrol_tablayout)
    TabLayout mTabLayout;

    //适配器
    private PatrolConfigFragmentPagerAdapter mAdapter;

    //toolbar设置
    private ToolBarOption mToolBarOption;

    //区域indexCode
    private String mRegionIndexCode = "root000000";

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_patrol_config;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        mToolBarOption = new ToolBarOption()
                .setTitle(getString(R.string.fp_fppphone_patrol_config_title))
                .setRightText(getString(R.string.fp_fppphone_patrol_config_select_region))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is anchored to the tab layout and owned by the shared
                        // SelectRegionManager, which is why onDestroy releases it.
                        SelectRegionManager.getInstance().showSelectRegionPopup(PatrolConfigActivity.this, 1, findViewById(R.id.fp_fppphone_patrol_tablayout), new SelectRegionPopup.OnItemSelectedRegionener() {
                            @Override
                            public void onClick(String regionIndex, String regionName) {
                                // The name is cut to 8 characters to fit the toolbar. The option
                                // is passed to setToolBar again so the new text is applied.
                                if (mToolBarOption != null && regionName != null) {
                                    mToolBarOption.setRightText(omitByLenght(8, regionName));
                                    setToolBar(mToolBarOption);
                                }
                                if (regionIndex != null) {
                                    mRegionIndexCode = regionIndex;
                                    // Only the page visible now receives the new code; the other
                                    // page keeps the code it had.
                                    PatrolConfigFragment configFragment = (PatrolConfigFragment)mAdapter.getCurFragment();
                                    configFragment.setRegionIndexCode(mRegionIndexCode);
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

        //添加巡更或考勤
        List<Fragment> fragments = new ArrayList<>();
        // Both pages come from the same fragment class and differ only by the flag passed to
        // newInstance.
        fragments.add(PatrolConfigFragment.newInstance(false));
        fragments.add(PatrolConfigFragment.newInstance(true));
        mAdapter = new PatrolConfigFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragments);
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both page fragments alive off screen instead of destroying them when
        // the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置自定义指示器
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mAdapter.getTabView(i));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 makes the current page reload with refreshList(1); any other request
        // code is ignored here.
        if (requestCode == 101) {
            PatrolConfigFragment configFragment = (PatrolConfigFragment) mAdapter.getCurFragment();
            configFragment.refreshList(1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The region popup and its dismiss listener are bound to this screen: release them so
        // the next screen builds its own.
        SelectRegionManager.getInstance().destroyPopup();
    }

    /**
     * 根据长度超出加"..."
     */
    public static String omitByLenght(int lenght, String src) {
        // When src is longer than lenght, returns its first lenght characters plus "...". For
        // example, lenght 8 and "Northern Campus" give "Northern...". A shorter src, a null src,
        // or a lenght of zero or less comes back unchanged.
        if (src != null && lenght > 0) {
            if (src.length() > lenght) {
                return src.substring(0, lenght).concat("...");
            } else {
                return src;
            }
        } else {
            return src;
        }
    }

}
