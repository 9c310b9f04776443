/*
 * Shows a tabbed pager of judgement lists whose first tab can open a transfer-order screen and a
 * filter screen. Both the toolbar's right action and the filter icon act only while the first tab
 * is selected and its fragment is a JudgeEquipmentFragment. Filter results come back through
 * onActivityResult and are forwarded to the fragment at the selected tab. The fragments array is
 * read from the pager adapter at the end of init, after the pager is built.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.common.util.RxViewClicksUtil;
import hik.business.fp.fpbphone.main.data.bean.request.JudgeListBody;
import hik.business.fp.fpbphone.main.ui.adapter.JudgeFragmentPagerAdapter;
import hik.business.fp.fpbphone.main.ui.fragment.JudgeEquipmentFragment;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.fp.basekit.customview.ToolBarOption;
import hik.common.fp.basekit.dagger.component.AppComponent;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerActivity;
import hik.common.fp.basekit.mvp_dagger.BaseMVPDaggerFragment;
import hik.common.fp.basekit.utils.JumpUtil;
import hik.common.fp.basekit.utils.ViewUtil;
import hik.hui.toast.HuiToast;

import io.reactivex.functions.Consumer;

/**
 * 待判定
 */
public class JudgeActivity extends BaseMVPDaggerActivity {

    private TabLayout mTablayout;
    private NoScrollViewPager mViewpager;
    private JudgeFragmentPagerAdapter mAdapter;
    private FrameLayout mFLFilter;
    /**
     * Request code for the filter screen; onActivityResult matches on it before forwarding the
     * result.
     */
    public static final int TOFILTER = 1000;//跳转设备类型筛选
    /**
     * Index of the selected tab; it starts at 0, so the first-tab actions work before any tab
     * change.
     */
    private int mPosition;
    /**
     * Filled from the adapter at the end of init; the click handlers and onActivityResult index
     * into it.
     */
    private BaseMVPDaggerFragment[] baseMVPDaggerFragments;

    @Override
    protected int getLayoutResID() {
        return R.layout.activity_judge;
    }

    @Override
    protected void init() {
        ToolBarOption mToolBarOption = new ToolBarOption()
                .setNeedNavigation(true)
                .setTitle(getString(R.string.fp_fpbphone_judge_title))
                .setRightText(getString(R.string.fp_fpbphone_transfer_all_order))
                .setRightListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Transfer only applies to the first tab; on other tabs the click does
                        // nothing, and the button is hidden there as well.
                        if (mPosition == 0) {
                            BaseMVPDaggerFragment baseMVPDaggerFragment = baseMVPDaggerFragments[0];
                            if (baseMVPDaggerFragment instanceof JudgeEquipmentFragment) {
                                JudgeEquipmentFragment fragment = (JudgeEquipmentFragment)
                                        baseMVPDaggerFragment;
                                // The fragment decides whether there is anything to transfer: true
                                // opens JudgeTurnOrderActivity, false only shows a toast.
                                boolean needTurnOrder = fragment.getIsNeedTurnOrder();
                                if (needTurnOrder) {
                                    JumpUtil.overlay(JudgeActivity.this, JudgeTurnOrderActivity.class);
                                } else {
                                    HuiToast.showToast(JudgeActivity.this, getString
                                            (R.string.fp_fpbphone_no_need_trun_order));
                                }
                            }
                        }
                    }
                });
        setToolBar(mToolBarOption);
        bindView();
        initView();
        initClick();
        // Must run after initView, because mAdapter is created there; reading it earlier would
        // dereference null.
        baseMVPDaggerFragments = mAdapter.getmFragments();
    }

    private void initClick() {
        RxViewClicksUtil.getInstance().click(mFLFilter, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (mPosition == 0) {
                    BaseMVPDaggerFragment baseMVPDaggerFragment = baseMVPDaggerFragments[0];
                    if (baseMVPDaggerFragment instanceof JudgeEquipmentFragment) {
                        JudgeEquipmentFragment fragment = (JudgeEquipmentFragment)
                                baseMVPDaggerFragment;
                        // The fragment's current filter body is passed under the key "fliterdata",
                        // so the filter screen starts from the criteria already in use.
                        JudgeListBody bean = fragment.getBundleDate();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("fliterdata", bean);
                        // The result returns to onActivityResult with request code TOFILTER.
                        JumpUtil.startForResult(JudgeActivity.this, JudgeFilterActivity.class, TOFILTER,
                                bundle);
                    }
                }
            }
        });

        mTablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mPosition = tab.getPosition();
                // INVISIBLE rather than GONE hides the transfer text on other tabs but keeps its
                // space in the toolbar.
                mTVRight.setVisibility(mPosition == 0 ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent is dropped; resultCode itself is not checked, so any returned
        // Intent is forwarded.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case TOFILTER:
                // Bounds check on the selected tab, for example with two fragments a position of 2
                // fails and the else branch throws.
                boolean b = mPosition >= 0 && mPosition < baseMVPDaggerFragments.length;
                if (b) {
                    baseMVPDaggerFragments[mPosition].onActivityResult(requestCode, resultCode, data);
                } else {
                    throw new RuntimeException("JudgeActivity Index out of Bound!");
                }
                break;
        }
    }

    /**
     * Nothing is injected for this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    private void bindView() {
        mTablayout = ViewUtil.findViewById(this, R.id.fp_fpbphone_judge_tablayout);
        mViewpager = ViewUtil.findViewById(this, R.id.fp_fpbphone_judge_viewpager);
        mFLFilter = ViewUtil.findViewById(this, R.id.fl_fpbphone_judge_filter_icon);
    }

    private void initView() {
        mAdapter = new JudgeFragmentPagerAdapter(getSupportFragmentManager(), this);
        mViewpager.setAdapter(mAdapter);
        // Keeps up to two pages on each side alive, so the fragments held in the array stay
        // attached while tabs change.
        mViewpager.setOffscreenPageLimit(2);
        // Builds the tabs from the adapter's pages and keeps tab selection and pager position in
        // step, which fires onTabSelected.
        mTablayout.setupWithViewPager(mViewpager);

    }
}
