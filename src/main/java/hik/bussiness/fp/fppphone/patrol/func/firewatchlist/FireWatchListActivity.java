/*
 * Hosts the fire-watch task list as two tabs in a ViewPager, unfinished and finished, each one a
 * FireWatchListFragment. On start it registers with EventBus, attaches custom tab views and
 * fetches the enterprise list for the filter popup. The filter button opens a popup whose
 * selection is pushed to both fragments, and a region click in it opens a drop-up list of
 * enterprises. FireWatchEvent posts from the fragments update the tab titles with totals until
 * onDestroy unregisters the activity.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.patrol.data.PatrolRepositoryManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.eventbus.FireWatchEvent;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.EnterpriseListResponse;
import hik.bussiness.fp.fppphone.patrol.ui.view.InspectFliterPopup;
import hik.bussiness.fp.fppphone.patrol.ui.view.ListDropUpPopup;
import hik.common.fp.basekit.base.BaseActivity;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.rx.RxHttpResponseCompat;
import hik.common.fp.basekit.rx.observer.ErrorHandleObserver;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FireWatchListActivity extends BaseActivity {

    @BindView(R2.id.fp_fppphone_patrol_viewpager)
    ViewPager mViewPager;
    @BindView(R2.id.fp_fppphone_patrol_tablayout)
    TabLayout mTabLayout;
    @BindView(R2.id.fp_fppphone_fab_filter)
    FloatingActionButton mFabFilter;
    private ToolBarOption mToolBarOption;
    /**
     * Enterprises from the last successful fetch; stays null until the request answers.
     */
    private List<EnterpriseListResponse> list;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_firewatchlist;
    }

    private InspectFliterPopup popup;
    private FireWatchListFragmentPagerAdapter mAdapter;
    /**
     * Custom tab views in tab order, so index 0 is the unfinished tab and 1 the finished one;
     * getTextView looks them up by that index.
     */
    private List<View> mTabViews;

    @Override
    protected void init() {
        initView();
    }

    private void initView() {
        // Paired with the unregister call in onDestroy; onEvent receives the totals that the
        // fragments post after each load.
        EventBus.getDefault().register(this);
        mToolBarOption = new ToolBarOption().setTitle(getString(R.string.fp_fppphone_inspect_list_title));
        setToolBar(mToolBarOption);
        mTabViews = new ArrayList<>();
        List<Fragment> mFragments = new ArrayList<>();
        // The order of the fragments fixes the tab order: position 0 shows unfinished tasks
        // (false) and position 1 finished tasks (true). The selection listener and getTextView
        // rely on that order.
        mFragments.add(FireWatchListFragment.newInstance(false));
        mFragments.add(FireWatchListFragment.newInstance(true));
        mAdapter =
            new FireWatchListFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(),
                mFragments);
        mViewPager.setAdapter(mAdapter);
        // A limit of 2 keeps both pages alive, so each fragment keeps its loaded list and filter
        // when the user switches tabs.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        // Tabs exist only after setupWithViewPager, so custom views are attached in this loop and
        // kept in mTabViews for later title updates.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                View customView = mAdapter.getTabView(i);
                mTabViews.add(customView);
                tabAt.setCustomView(customView);

            }
        }
        mFabFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFilterPopup();
            }
        });
        PatrolRepositoryManager.getInstance().getmApiService()
            .getAuthEnterpriseList("root000000")
            .compose(RxHttpResponseCompat.<List<EnterpriseListResponse>>compatResult())
            .subscribe(new ErrorHandleObserver<List<EnterpriseListResponse>>(
                getApplicationContext()) {

                @Override
                public void onNext(List<EnterpriseListResponse> bean) {
                    list = bean;
                    // If the popup was built before the response came back, it gets the list now;
                    // otherwise showFilterPopup passes the stored list when it creates the popup.
                    if (popup != null) {
                        popup.setEnterpriseList(bean);
                    }
                }
            });
    }

    private void showFilterPopup() {
        // The popup is built once and reused; an enterprise list that arrives after the first
        // click is handed to it when it answers.
        if (popup == null) {
            popup = new InspectFliterPopup(getApplicationContext());
            popup.setEnterpriseList(list);
            // A selection is applied to both tabs, and setValue makes each of them reload page 1
            // with the same enterprise and user filter.
            popup.setOnSelectListener(new InspectFliterPopup.OnSelectListener() {
                @Override
                public void onSelect(String entId, String userId) {
                    ((FireWatchListFragment) (mAdapter.getItem(0))).setValue(entId, userId);
                    ((FireWatchListFragment) (mAdapter.getItem(1))).setValue(entId, userId);

                }
            });
            popup.setOnItemViewClickListener(new InspectFliterPopup.OnItemViewClickListener() {
                @Override
                public void onRegionClick() {
                    showUnitPopup();
                }
            });
        }
        popup.showAtLocation(mFabFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showUnitPopup() {
        // Copy of the enterprises shown, taken from the filter popup's list; when the popup has no
        // list, the drop-up is empty. Tapping an item passes that entry back into the filter popup
        // and closes the drop-up.
        final List<EnterpriseListResponse> data = new ArrayList<>();
        if (popup == null) {
            data.addAll(list);
        } else if (popup.getEnterpriseList() != null) {
            data.addAll(popup.getEnterpriseList());
        }

        final ListDropUpPopup mUnitDropPopup = new ListDropUpPopup<>(this, data);
        mUnitDropPopup.setItemClickListener(new ListDropUpPopup.OnItemClickListener() {
            @Override
            public void onClick(int i) {
                popup.setEnterprise(data.get(i));
                mUnitDropPopup.dismiss();
            }
        });
        mUnitDropPopup.showAtLocation(mTVRight, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 101 reloads page 1 of whichever tab is current.
        if (requestCode == 101) {
            ((FireWatchListFragment) (mAdapter.getCurFragment())).refreshList(1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FireWatchEvent dataEvent) {
        // The event's flag picks the tab: finished totals go to tab 1 and unfinished ones to tab
        // 0. For example, an unfinished event with a code of 5 sets tab 0 to the not-finished
        // label followed by (5).
        if (dataEvent.ismIsFinish()) {
            getTextView(1, getResources().getString(R.string.fp_fppphone_finish).concat("(").concat(dataEvent.getCode() + ")"));
        } else {
            getTextView(0, getResources().getString(R.string.fp_fppphone_notfinish).concat("(").concat(dataEvent.getCode() + ")"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces the text of the fp_fppphone_txt view inside tab view i; i must be 0 or 1, the
     * indices filled in initView.
     */
    private void getTextView(int i, String text) {
        View view = mTabViews.get(i);
        TextView textView = view.findViewById(R.id.fp_fppphone_txt);
        textView.setText(text);
    }
}
