/*
 * Runs the patrol home screen: two tabbed task pages plus a filter. When CacheDataManager reports
 * a patrol config, the filter is a right-hand drawer with status buttons and a person list;
 * otherwise it is a bottom popup of task statuses. The person list comes from the cache, or from
 * the presenter when the cache is empty. The presenter's answer arrives in
 * getPatrolPersonListSuccess, which caches it and builds the drawer. sureFilter turns the pending
 * choices into a status and a list of user names and passes both to every AllTaskFragment and
 * TodayTaskFragment in the fragment manager.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.common.base.PatrolBaseActivity;
import hik.bussiness.fp.fppphone.patrol.data.CacheDataManager;
import hik.bussiness.fp.fppphone.patrol.data.bean.response.PatrolPersonResponse;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerPatrolMainComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolMainModule;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolMainPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolMainContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolMainFragmentPagerAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolMainPersonListAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.AllTaskFragment;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.TodayTaskFragment;
import hik.bussiness.fp.fppphone.patrol.ui.view.TaskStatusDropUpPopup;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.fp.basekit.baseadapter.BaseQuickAdapter;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

/**
 * Description: 巡更 - 首页界面
 */
public class PatrolMainActivity extends PatrolBaseActivity<PatrolMainPresenter> implements IPatrolMainContract.IMainView, View.OnClickListener {

    @BindView(R.id.fp_fppphone_patrol_main_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.dl_fp_fppphone_patrol_main)
    DrawerLayout mDlLayout;
    @BindView(R.id.rv_fp_fppphone_activity_patrol_main_filter)
    RecyclerView mRvPersonList;
    @BindView(R.id.fp_fppphone_viewpager_main)
    NoScrollViewPager mViewPager;
    private PatrolMainFragmentPagerAdapter mAdapter;
    @BindView(R.id.ll_fp_fppphone_main_main)
    LinearLayout mLLMain;
    @BindView(R.id.ll_fp_fppphone_patrol_main_filter)
    LinearLayout mLlFiter;
    @BindView(R.id.iv_fp_fppphone_patrol_main_filter)
    ImageView mIvFilter;
    @BindView(R.id.fp_fppphone_patrol_main_alpha)
    View mAlpha;
    @BindView(R.id.tv_fp_fppphone_activity_patrol_main_filter_unstart)
    RadioButton mRbUnStart;
    @BindView(R.id.tv_fp_fppphone_activity_patrol_main_filter_ing)
    RadioButton mRbIng;
    @BindView(R.id.tv_fp_fppphone_activity_patrol_main_filter_end)
    RadioButton mRbEnd;
    @BindView(R.id.tv_fp_fppphone_activity_patrol_main_filter_reset)
    TextView mTvFilterReset;
    @BindView(R.id.tv_fp_fppphone_activity_patrol_main_filter_sure)
    TextView mTvFilterSure;
    @BindView(R.id.rg_fp_fppphone_main_filter_status)
    RadioGroup mRgStatus;

    //任务状态
    private TaskStatusDropUpPopup mTaskStatusPopup;
    //岗位人列表
    private List<PatrolPersonResponse> mDatas;
    /**
     * Names of the chosen persons sent to the task pages. It stays null until the drawer list is
     * built, and an empty list means no person filter.
     */
    private List<String> mPersonSelectList;
    private PatrolMainPersonListAdapter mListAdapter;
    //任务状态
    private int mFilterStatus = -1;
    /**
     * True until a person row is tapped. While it is true, sureFilter sends an empty person list
     * instead of the selected names.
     */
    private boolean mIsPersonAllSelect = true;

    @Override
    protected int getLayoutResID() {
        return R.layout.fp_fppphone_activity_patrol_main;
    }

    @Override
    protected void setupActivityComponent(AppComponent patrolAppComponent) {
        DaggerPatrolMainComponent
                .builder()
                .appComponent(patrolAppComponent)
                .patrolMainModule(new PatrolMainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void setFeatureBeforeOnCreate() {
        super.setFeatureBeforeOnCreate();
        setNeedHeadLayout(false);
    }

    @Override
    protected void init() {
        // initData must run before initListener, because initListener attaches a listener to the
        // adapter that initData creates.
        initData();
        initView();
        initListener();
    }

    private void initData() {
        mListAdapter = new PatrolMainPersonListAdapter();
        getPatrolPersonList();
    }

    private void getPatrolPersonList() {
        // Without a patrol config no person list is loaded, so mDatas stays null and the drawer is
        // never set up.
        if (CacheDataManager.isPatrolConfig()) {
            if (CacheDataManager.isEmptyPersonList()) {
                //已经选择任务配置
                mPresenter.getPatrolPersonList("");
            } else {
                mDatas = CacheDataManager.getsPersonList();
                initDrawerView();
            }
        }
    }

    private void initListener() {
        mDlLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Moves the main content left by the filter panel's width times the slide offset.
                // For example, a 300 px panel half open gives scrollTo(150, 0), so the content
                // moves along with the drawer.
                mLLMain.scrollTo((int) (mLlFiter.getWidth() * slideOffset), 0);
            }
        });

        mListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                final PatrolPersonResponse personResponse = mListAdapter.getItem(i);
                if (view.getId() == R.id.ll_fp_fppphone_item_exlist_item) {
                    // Any tap on a person row leaves "all persons" mode, so sureFilter then reads
                    // each row's select flag.
                    mIsPersonAllSelect = false;
                    //转变选中状态
                    personResponse.setSelect(!personResponse.isSelect());
                    mListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initView() {
        initToolbar(getString(R.string.fp_fppphone_patrol_main_title));
        //未选择任务配置，不显示右上角设置图标
        if (CacheDataManager.isPatrolConfig()) {
            setToolbarRight(getString(R.string.fp_fppphone_nfc_card_config));
        }
        //修改滑动区域
        setDrawerMargin(56);
        //添加巡更或考勤
        mAdapter = new PatrolMainFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext());
        mViewPager.setNoScroll(false);
        mViewPager.setAdapter(mAdapter);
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

    private void initDrawerView() {
        // A fresh empty list is made each time the drawer data is built, so names picked earlier
        // are dropped.
        mPersonSelectList = new LinkedList<>();
        // Locked closed so it cannot be swiped open; it opens only through openDrawer when the
        // filter icon is tapped.
        mDlLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        //初始化列表
        mListAdapter.setNewData(mDatas);

        mRvPersonList.setLayoutManager(new LinearLayoutManager(this));
        mRvPersonList.setAdapter(mListAdapter);
    }

    @Override
    @OnClick({R.id.fp_fppphone_toolbar_right, R.id.iv_fp_fppphone_patrol_main_filter, R.id.tv_fp_fppphone_activity_patrol_main_filter_unstart, R.id.tv_fp_fppphone_activity_patrol_main_filter_end, R.id.tv_fp_fppphone_activity_patrol_main_filter_ing, R.id.tv_fp_fppphone_activity_patrol_main_filter_reset, R.id.tv_fp_fppphone_activity_patrol_main_filter_sure})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.fp_fppphone_toolbar_right) {
            JumpUtil.overlay(this, PatrolConfigActivity.class);
        } else if (id == R.id.iv_fp_fppphone_patrol_main_filter) {
            if (CacheDataManager.isPatrolConfig()) {
                // A null mDatas means the list has not arrived yet. This tap retries the load
                // instead of opening the drawer.
                if (mDatas != null) {
                    if (mDlLayout.isDrawerOpen(Gravity.RIGHT)) {
                        mDlLayout.closeDrawer(Gravity.RIGHT);
                    } else {
                        mDlLayout.openDrawer(Gravity.RIGHT);
                    }
                } else {
                    getPatrolPersonList();
                }
            } else {
                // Without a patrol config there is no person list, so the status popup is used
                // instead of the drawer.
                showTaskStatusPopup();
            }
        } else if (id == R.id.tv_fp_fppphone_activity_patrol_main_filter_unstart) {
            // Tapping the status that is already chosen clears it back to -1. Otherwise
            // setStatusColor, which reads the old value, restores the previous button's color
            // before the new value is stored. For example, going from 1 to 2 darkens the end
            // button and whitens the not-started one.
            if (mFilterStatus == 2) {
                mFilterStatus = -1;
                mRgStatus.clearCheck();
                mRbUnStart.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
            } else {
                setStatusColor();
                mFilterStatus = 2;
                mRbUnStart.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
            }
        } else if (id == R.id.tv_fp_fppphone_activity_patrol_main_filter_end) {
            if (mFilterStatus == 1) {
                mFilterStatus = -1;
                mRgStatus.clearCheck();
                mRbEnd.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
            } else {
                setStatusColor();
                mFilterStatus = 1;
                mRbEnd.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
            }
        } else if (id == R.id.tv_fp_fppphone_activity_patrol_main_filter_ing) {
            // The same toggle as above, here for status 3.
            if (mFilterStatus == 3) {
                mFilterStatus = -1;
                mRgStatus.clearCheck();
                mRbIng.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
            } else {
                setStatusColor();
                mFilterStatus = 3;
                mRbIng.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
            }
        } else if (id == R.id.tv_fp_fppphone_activity_patrol_main_filter_reset) {
            resetFiter();
        } else if (id == R.id.tv_fp_fppphone_activity_patrol_main_filter_sure) {
            // The pending choices are applied before the drawer closes.
            sureFilter();
            mDlLayout.closeDrawer(Gravity.RIGHT);
        }
    }

    /**
     * 显示任务状态dropPopup
     */
    private void showTaskStatusPopup() {
        // The popup is built once and reused on later taps; its two listeners are attached only
        // when it is created.
        if (mTaskStatusPopup == null) {
            mTaskStatusPopup = new TaskStatusDropUpPopup(this);
            mTaskStatusPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // The dimming view is shown together with the popup and hidden whenever the
                    // popup is dismissed.
                    mAlpha.setVisibility(View.GONE);
                }
            });
            mTaskStatusPopup.setItemClickListener(new TaskStatusDropUpPopup.OnItemClickListener() {
                @Override
                public void onClick(int status) {
                    // A choice in the popup applies at once, with no confirm step.
                    mFilterStatus = status;
                    mTaskStatusPopup.dismiss();
                    sureFilter();
                }
            });
        }
        mTaskStatusPopup.showAtLocation(mIvFilter, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        mAlpha.setVisibility(View.VISIBLE);
    }

    private void sureFilter() {
        // A null list means the drawer was never built. In that case an empty list is created, so
        // only the status filters the pages.
        if (mPersonSelectList != null) {
            //整理人员列表
            mPersonSelectList.clear();
            if (!mIsPersonAllSelect) {
                for (PatrolPersonResponse p : mDatas) {
                    if (p.isSelect()) {
                        mPersonSelectList.add(p.getUserName());
                    }
                }
            }
        } else {
            mPersonSelectList = new LinkedList<>();
        }
        // Every fragment in the manager is checked by type, so each task page held there, visible
        // or not, gets the same filter. Fragments of other types are skipped.
        Fragment[] fragments = getSupportFragmentManager().getFragments().toArray(new Fragment[0]);
        for (Fragment frg : fragments) {
            if (frg != null && frg instanceof AllTaskFragment) {
                AllTaskFragment allTaskFragment = (AllTaskFragment) frg;
                allTaskFragment.refreshDataByFilter(mFilterStatus, mPersonSelectList);
            } else if (frg != null && frg instanceof TodayTaskFragment) {
                TodayTaskFragment todayTaskFragment = (TodayTaskFragment) frg;
                todayTaskFragment.refreshDataByFilter(mFilterStatus, mPersonSelectList);
            }
        }
        LogUtil.e("mFilterStatus = " + mFilterStatus + " personList = " + mPersonSelectList.toString());
        // The icon shows "unselected" only when there is no status and no person chosen. For
        // example, status 3 with no persons still shows "selected".
        if (-1 == mFilterStatus && mPersonSelectList.size() == 0) {
            mIvFilter.setImageResource(R.drawable.fp_fppphone_filter_unselect);
        } else {
            mIvFilter.setImageResource(R.drawable.fp_fppphone_filter_selected);
        }
    }

    private void resetFiter() {
        // mFilterStatus is set to -1 first so that setStatusColor restores all three button
        // colors. Only the drawer's pending choices are reset; the task pages keep their filter
        // until sureFilter runs.
        mFilterStatus = -1;
        setStatusColor();
        mRgStatus.clearCheck();
        if (mDatas != null) {
            for (PatrolPersonResponse p : mDatas) {
                p.setSelect(false);
            }
            //整理人员列表
            mListAdapter.notifyDataSetChanged();
        }
        mIsPersonAllSelect = true;
    }

    private void setStatusColor() {
        // Restores the default color of the button for the current status, or of all three buttons
        // when the status is -1. Any other value changes nothing.
        switch (mFilterStatus) {
            case -1:
                mRbIng.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                mRbUnStart.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                mRbEnd.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                break;
            case 1:
                mRbEnd.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                break;
            case 2:
                mRbUnStart.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                break;
            case 3:
                mRbIng.setTextColor(getResources().getColor(R.color.fp_fppphone_color_alpha_90_black));
                break;
            default:
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void getPatrolPersonListSuccess(List<PatrolPersonResponse> patrolPersons) {
        // A null reply leaves mDatas and the cache as they were, so the drawer stays unbuilt and
        // the next filter tap asks again.
        if (patrolPersons != null) {
            mDatas = patrolPersons;
            //对全局岗位人列表赋值
            CacheDataManager.setsPersonList(mDatas);
            //岗位人列表初始化
            initDrawerView();
        }
    }

    /**
     * 抽屉view的margin值设置
     */
    private void setDrawerMargin(float minDrawerMargin) {
        // Writes DrawerLayout's private mMinDrawerMargin field by reflection, after converting the
        // value from dp to pixels; for example, 56 dp at density 3 gives 168 px. If the field
        // cannot be found or set, the exception is printed and the default margin stays.
        try {
            Field mMinDrawerMarginField = DrawerLayout.class.getDeclaredField("mMinDrawerMargin");
            mMinDrawerMarginField.setAccessible(true);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minDrawerMargin, getResources().getDisplayMetrics());
            mMinDrawerMarginField.set(mDlLayout, margin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, resetting its choices without applying them. Only when
        // the drawer is closed does Back leave the screen.
        if (mDlLayout.isDrawerOpen(Gravity.RIGHT)) {
            resetFiter();
            mDlLayout.closeDrawer(Gravity.RIGHT);
        } else {
            super.onBackPressed();
        }
    }
}
