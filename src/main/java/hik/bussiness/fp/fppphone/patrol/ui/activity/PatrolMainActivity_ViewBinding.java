/*
 * Looks up the patrol main screen's views by resource id and assigns them to fields of
 * PatrolMainActivity, using ButterKnife helpers. It also routes clicks on seven views to the
 * activity's single onClick(View): the filter icon, the filter reset and confirm buttons, the
 * three status radio buttons and the toolbar right button. The constructor must run on the UI
 * thread once the activity's layout is in place. unbind() undoes everything and may be called only
 * once per binding.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.customview.NoScrollViewPager;

public class PatrolMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind(), which is how a second unbind() is
   * detected.
   */
  private PatrolMainActivity target;

  /**
   * This and the other *View fields keep the clickable views only so unbind() can detach their
   * listeners.
   */
  private View mIvFilterView;

  private View mTvFilterResetView;

  private View mTvFilterSureView;

  private View mRbUnStartView;

  private View mRbEndView;

  private View mRbIngView;

  /**
   * The toolbar right button has no field on the activity; it is bound only for its click
   * listener.
   */
  private View toolbarRightView;

  @UiThread
  public PatrolMainActivity_ViewBinding(PatrolMainActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolMainActivity_ViewBinding(final PatrolMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from the layout or the view is not of the given type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_viewpager_main, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_patrol_main_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mAlpha = Utils.findRequiredView(source, R.id.fp_fppphone_patrol_main_alpha, "field 'mAlpha'");
    target.mDlLayout = Utils.findRequiredViewAsType(source, R.id.dl_fp_fppphone_patrol_main, "field 'mDlLayout'", DrawerLayout.class);
    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.ll_fp_fppphone_main_main, "field 'mLLMain'", LinearLayout.class);
    target.mLlFiter = Utils.findRequiredViewAsType(source, R.id.ll_fp_fppphone_patrol_main_filter, "field 'mLlFiter'", LinearLayout.class);
    // The view is found once and then cast for the field, kept for unbind(), and given a listener;
    // the description names both field and method so a missing id is reported for both uses.
    view = Utils.findRequiredView(source, R.id.iv_fp_fppphone_patrol_main_filter, "field 'mIvFilter' and method 'onClick'");
    target.mIvFilter = Utils.castView(view, R.id.iv_fp_fppphone_patrol_main_filter, "field 'mIvFilter'", ImageView.class);
    mIvFilterView = view;
    // Each listener forwards to target.onClick, which must tell the views apart by id; the
    // debouncing base class drops extra clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvPersonList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_activity_patrol_main_filter, "field 'mRvPersonList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_activity_patrol_main_filter_reset, "field 'mTvFilterReset' and method 'onClick'");
    target.mTvFilterReset = Utils.castView(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_reset, "field 'mTvFilterReset'", TextView.class);
    mTvFilterResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_activity_patrol_main_filter_sure, "field 'mTvFilterSure' and method 'onClick'");
    target.mTvFilterSure = Utils.castView(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_sure, "field 'mTvFilterSure'", TextView.class);
    mTvFilterSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgStatus = Utils.findRequiredViewAsType(source, R.id.rg_fp_fppphone_main_filter_status, "field 'mRgStatus'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_activity_patrol_main_filter_unstart, "field 'mRbUnStart' and method 'onClick'");
    target.mRbUnStart = Utils.castView(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_unstart, "field 'mRbUnStart'", RadioButton.class);
    mRbUnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_activity_patrol_main_filter_end, "field 'mRbEnd' and method 'onClick'");
    target.mRbEnd = Utils.castView(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_end, "field 'mRbEnd'", RadioButton.class);
    mRbEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_activity_patrol_main_filter_ing, "field 'mRbIng' and method 'onClick'");
    target.mRbIng = Utils.castView(view, R.id.tv_fp_fppphone_activity_patrol_main_filter_ing, "field 'mRbIng'", RadioButton.class);
    mRbIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click binding here, so the view is not cast to any type.
    view = Utils.findRequiredView(source, R.id.fp_fppphone_toolbar_right, "method 'onClick'");
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolMainActivity target = this.target;
    // Clearing target before the fields makes any later unbind() fail here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind().
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mAlpha = null;
    target.mDlLayout = null;
    target.mLLMain = null;
    target.mLlFiter = null;
    target.mIvFilter = null;
    target.mRvPersonList = null;
    target.mTvFilterReset = null;
    target.mTvFilterSure = null;
    target.mRgStatus = null;
    target.mRbUnStart = null;
    target.mRbEnd = null;
    target.mRbIng = null;

    // Removing the listeners matters because each anonymous listener captures target and would
    // keep it reachable from the views.
    mIvFilterView.setOnClickListener(null);
    mIvFilterView = null;
    mTvFilterResetView.setOnClickListener(null);
    mTvFilterResetView = null;
    mTvFilterSureView.setOnClickListener(null);
    mTvFilterSureView = null;
    mRbUnStartView.setOnClickListener(null);
    mRbUnStartView = null;
    mRbEndView.setOnClickListener(null);
    mRbEndView = null;
    mRbIngView.setOnClickListener(null);
    mRbIngView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
