/*
 * Shows the patrol points of one task as two pages, not yet patrolled and patrolled, in a pager
 * that the user cannot swipe. Task values read in initParms are passed to the pager adapter when
 * init() builds the page. The toolbar radio buttons set mFilterStatus, and setStatusColor() turns
 * that value into the checked button, the text colours, the pager page and the visibility of the
 * time label. NFC tag reads from the base class are passed to the current page, but only when that
 * page is a NotPatrolPointFragment. setupActivityComponent injects the presenter through Dagger
 * with a module built from this activity.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.R2;
import hik.bussiness.fp.fppphone.common.base.BaseNfcActivity;
import hik.bussiness.fp.fppphone.patrol.di.component.DaggerPatrolPointComponent;
import hik.bussiness.fp.fppphone.patrol.di.module.PatrolPointModule;
import hik.bussiness.fp.fppphone.patrol.presenter.PatrolPointPresenter;
import hik.bussiness.fp.fppphone.patrol.presenter.contract.IPatrolPointContract;
import hik.bussiness.fp.fppphone.patrol.ui.adapter.PatrolPointFragmentPagerAdapter;
import hik.bussiness.fp.fppphone.patrol.ui.fragment.NotPatrolPointFragment;
import hik.common.fp.basekit.customview.NoScrollViewPager;
import hik.common.fp.basekit.dagger.component.AppComponent;

public class PatrolPointActivity extends BaseNfcActivity<PatrolPointPresenter>
    implements IPatrolPointContract.IMainView, View.OnClickListener {

  @BindView(R2.id.fp_fppphone_viewpager_patrol_point)
  NoScrollViewPager mViewPager;

  @BindView(R2.id.rg_fp_fppphone_toolbar_title)
  RadioGroup mRgTitle;

  @BindView(R2.id.tv_fp_fppphone_toolbar_unpatrol)
  RadioButton mRbUnPatrol;

  @BindView(R2.id.tv_fp_fppphone_toolbar_patroled)
  RadioButton mRbPatroled;

  @BindView(R2.id.tv_fp_fppphone_patrol_point_unpatrol_time)
  TextView mTvUnPatrolTime;

  private PatrolPointFragmentPagerAdapter mAdapter;
  /**
   * Only 2 (not patrolled) and 1 (patrolled) have an effect; any other value leaves
   * setStatusColor() doing nothing.
   */
  private int mFilterStatus = 2;
  private String mTaskId;
  private int mTaskStatus;
  private String mPatrolTime;
  private int mFinishNum;
  private String mPatrolUserName;
  private String mPatrolRealName;

  @Override
  protected int getLayoutResID() {
    return R.layout.fp_fppphone_activity_patrol_point;
  }

  @Override
  protected void setupActivityComponent(AppComponent patrolAppComponent) {
    DaggerPatrolPointComponent.builder()
        .appComponent(patrolAppComponent)
        .patrolPointModule(new PatrolPointModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void initParms(Bundle parms) {
    super.initParms(parms);
    if (parms != null) {
      // A missing status becomes 0, and missing strings become "", so later code never sees null
      // from an absent key.
      mTaskStatus = parms.getInt("patrol_task_status");
      mTaskId = parms.getString("patrol_task_id", "");
      mPatrolTime = parms.getString("patrol_date", "");
      // patrol_param1 picks the page shown first; without it the not-patrolled page is shown.
      mFilterStatus = parms.getInt("patrol_param1", 2);
      mFinishNum = parms.getInt("patrol_param2", 0);
      mPatrolUserName = parms.getString("patrol_username", "");
      mPatrolRealName = parms.getString("patrol_realname", "");
    }
  }

  @Override
  protected void setFeatureBeforeOnCreate() {
    super.setFeatureBeforeOnCreate();
    // The shared header is turned off because this layout has its own toolbar with the radio title
    // and back button.
    setNeedHeadLayout(false);
  }

  @Override
  protected void init() {
    // initView() must come first: setStatusColor() in initData() selects a pager page, and
    // ViewPager ignores setCurrentItem while it has no adapter.
    initView();
    initData();
  }

  private void initData() {
    setStatusColor();
    // The label text is followed directly by the task date, for example the label alone when
    // patrol_date was missing.
    mTvUnPatrolTime.setText(getString(R.string.fp_fppphone_patrol_point_unpatrol_time) + mPatrolTime);
  }

  private void initView() {
    mAdapter = new PatrolPointFragmentPagerAdapter(getSupportFragmentManager(), getApplicationContext(), mTaskStatus, mTaskId, mFinishNum, mPatrolUserName, mPatrolRealName);
    // With swiping off, pages change only through the toolbar buttons, so mFilterStatus and the
    // visible page stay in step.
    mViewPager.setNoScroll(true);
    mViewPager.setAdapter(mAdapter);
    // A limit of 2 keeps the neighbouring pages alive, so switching between the two does not
    // recreate them.
    mViewPager.setOffscreenPageLimit(2);
  }

  @Override
  @OnClick({R2.id.tv_fp_fppphone_toolbar_unpatrol, R2.id.tv_fp_fppphone_toolbar_patroled, R2.id.fp_fppphone_toolbar_back})
  public void onClick(View view) {
    // One handler serves the two title buttons and the back button, telling them apart by view id.
    if (view.getId() == R.id.tv_fp_fppphone_toolbar_unpatrol) {
      mFilterStatus = 2;
      setStatusColor();
    } else if (view.getId() == R.id.tv_fp_fppphone_toolbar_patroled) {
      mFilterStatus = 1;
      setStatusColor();
    } else if (view.getId() == R.id.fp_fppphone_toolbar_back) {
      finish();
    }
  }

  // Filter 2 shows the not-patrolled page (0), filter 1 the patrolled page (1).
  private void setStatusColor() {
    switch (mFilterStatus) {
      case 2:
        mRgTitle.check(R.id.tv_fp_fppphone_toolbar_unpatrol);
        // The selected button is drawn white and the other in the main colour.
        mRbUnPatrol.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
        mRbPatroled.setTextColor(getResources().getColor(R.color.fp_fppphone_color_main));
        mViewPager.setCurrentItem(0);
        // The time label is shown only on the not-patrolled page.
        mTvUnPatrolTime.setVisibility(View.VISIBLE);
        break;
      case 1:
        mRgTitle.check(R.id.tv_fp_fppphone_toolbar_patroled);
        mRbPatroled.setTextColor(getResources().getColor(R.color.fp_fppphone_white));
        mRbUnPatrol.setTextColor(getResources().getColor(R.color.fp_fppphone_color_main));
        mViewPager.setCurrentItem(1);
        mTvUnPatrolTime.setVisibility(View.GONE);
        break;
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
  protected void getNfcData(String nfcId, String statusValue) {
    // On the patrolled page the read is ignored; the instanceof test also covers a null current
    // fragment.
    Fragment curFragment = mAdapter.getCurFragment();
    if (curFragment != null && curFragment instanceof NotPatrolPointFragment) {
      NotPatrolPointFragment mCurFragment = (NotPatrolPointFragment) curFragment;
      // Only statusValue is passed on; nfcId is not used here.
      mCurFragment.writeNFCData(statusValue);
    }
  }

  @Override
  protected boolean writeNfcData(String nfcId, Intent data) {
    // This screen does nothing on an NFC write and always returns false.
    return false;
  }

  @Override
  protected void nfcIsEnable(int enableType) {
  }

  @Override
  protected void onResume() {
    super.onResume();
  }
}
