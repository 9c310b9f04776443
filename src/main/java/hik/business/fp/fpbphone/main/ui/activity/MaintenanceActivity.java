/*
 * Shows maintenance tasks in three tabs, each a MaintenanceListFragment built with index 0, 1 or
 * 2, with custom tab views whose text can be changed later. The activity registers on the default
 * EventBus during init and unregisters in onDestroy; DataEvent messages "0", "1" and "2" update
 * the matching tab's title with a count. Results from the detail screen are passed to the fragment
 * that is currently shown, so it can update that work order's status.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.Cons;
import hik.business.fp.fpbphone.main.data.bean.eventbus.DataEvent;
import hik.business.fp.fpbphone.main.ui.adapter.BaseFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.MaintenanceListFragment;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>维保任务界面
 */
public class MaintenanceActivity extends BaseActivity {
    private TabLayout mTablayout;
    private ViewPager mViewPager;
    private BaseFragmentPagerAdapter mAdapter;
    private List<View> mTabViews;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fpbphone_activity_tablayout;
    }

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Paired with the unregister in onDestroy; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().register(this);
        setToolBar(new ToolBarOption().setTitle(getResources().getString(R.string.fp_fpbphone_maintenance_title)));
        mTablayout = ViewUtil.findViewById(this, R.id.fp_fpbphone_tablayout);
        mViewPager = ViewUtil.findViewById(this, R.id.fp_fpbphone_viewpager);
        mTabViews = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        // The index given to each fragment matches its tab position and the event message that
        // updates that tab's title.
        fragmentList.add(MaintenanceListFragment.newInstance(0));
        fragmentList.add(MaintenanceListFragment.newInstance(1));
        fragmentList.add(MaintenanceListFragment.newInstance(2));
        // The three title ids line up with the three fragments by position.
        mAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(), fragmentList,
                new int[]{R.string.fp_fpbphone_maintenance_tab_title_mantian1, R.string.fp_fpbphone_maintenance_tab_title_check1, R.string.fp_fpbphone_maintenance_tab_title_finish1});
        mViewPager.setAdapter(mAdapter);
        // setupWithViewPager creates one tab per adapter page; the loop below then replaces each
        // tab's view with the adapter's custom view.
        mTablayout.setupWithViewPager(mViewPager);
        // mTabViews stays indexed by tab position only while no tab is null, and getTextView
        // relies on that.
        for (int i = 0; i < mTablayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTablayout.getTabAt(i);
            if (tab != null) {
                View view = mAdapter.getTabView(i);
                mTabViews.add(view);
                tab.setCustomView(view);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful returns from the detail request are handled; other requests or result
        // codes are ignored.
        if (requestCode == Cons.REQUEST_CODE_DETAIL && resultCode == Cons.RESULT_CODE_DETAIL_OK) {
            // The status defaults to 1 when the extra is missing; the cast holds because every
            // page in the adapter is a MaintenanceListFragment.
            if (data != null) {
                ((MaintenanceListFragment) mAdapter.getCurFragment())
                        .setWorkOrderStatus(data.getStringExtra("detail_workid"), data.getIntExtra("detail_workstatus", 1));
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DataEvent event) {
        // The message must be non-null, since a switch on a null String throws
        // NullPointerException.
        String messgae = event.getMessgae();
        // Any message other than "0", "1" or "2" leaves i at -1, so no tab changes.
        int i = -1;
        switch (messgae) {
            case "0":
                i = 0;
                break;
            case "1":
                i = 1;
                break;
            case "2":
                i = 2;
                break;
            default:
                break;
        }
        switch (i) {
            case 0:
                // Example: message "0" with code 7 sets tab 0's text to the maintenance title
                // followed by "(7)".
                getTextView(0, getResources().getString(R.string.fp_fpbphone_maintenance_tab_title_mantian).concat("(").concat(event.getCode() + ")"));
                break;
            case 1:
                getTextView(1, getResources().getString(R.string.fp_fpbphone_maintenance_tab_title_check).concat("(").concat(event.getCode() + ")"));
                break;
            case 2:
                getTextView(2, getResources().getString(R.string.fp_fpbphone_maintenance_tab_title_finish).concat("(").concat(event.getCode() + ")"));
                break;
            default:
                break;
        }
    }

    /**
     * 设置tabString
     *
     * @param postion    操作的tabposition
     * @param tabContent 显示的text内容
     */
    private void getTextView(int postion, String tabContent) {
        // The position must be below the number of custom tab views stored during setup, or get
        // throws IndexOutOfBoundsException.
        View view = mTabViews.get(postion);
        // Each custom tab view must contain a TextView with this id.
        TextView textView = view.findViewById(R.id.fp_fpbphone_txt);
        textView.setText(tabContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery so later DataEvents do not reach this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
