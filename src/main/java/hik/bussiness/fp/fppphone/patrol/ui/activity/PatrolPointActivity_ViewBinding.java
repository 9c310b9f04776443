/*
 * Binds the patrol point screen's pager, title radio group, two title buttons and time label into
 * fields of PatrolPointActivity, using ButterKnife helpers. Clicks on the two buttons and on the
 * toolbar back button all go to the activity's onClick(View). unbind() clears these fields and
 * listeners and may run only once.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;
import hik.common.fp.basekit.customview.NoScrollViewPager;

public class PatrolPointActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind() is detected.
   */
  private PatrolPointActivity target;

  private View mRbUnPatrolView;

  private View mRbPatroledView;

  private View toolbarBackView;

  @UiThread
  public PatrolPointActivity_ViewBinding(PatrolPointActivity target) {
    // The decor view is used as the search root, so this constructor must run after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolPointActivity_ViewBinding(final PatrolPointActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_viewpager_patrol_point, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRgTitle = Utils.findRequiredViewAsType(source, R.id.rg_fp_fppphone_toolbar_title, "field 'mRgTitle'", RadioGroup.class);
    // A missing id throws IllegalStateException naming both the field and the onClick binding.
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_toolbar_unpatrol, "field 'mRbUnPatrol' and method 'onClick'");
    target.mRbUnPatrol = Utils.castView(view, R.id.tv_fp_fppphone_toolbar_unpatrol, "field 'mRbUnPatrol'", RadioButton.class);
    mRbUnPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_toolbar_patroled, "field 'mRbPatroled' and method 'onClick'");
    target.mRbPatroled = Utils.castView(view, R.id.tv_fp_fppphone_toolbar_patroled, "field 'mRbPatroled'", RadioButton.class);
    mRbPatroledView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvUnPatrolTime = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_unpatrol_time, "field 'mTvUnPatrolTime'", TextView.class);
    // The back button is bound only for clicks, so it has no activity field.
    view = Utils.findRequiredView(source, R.id.fp_fppphone_toolbar_back, "method 'onClick'");
    toolbarBackView = view;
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
    PatrolPointActivity target = this.target;
    // A second unbind() throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mRgTitle = null;
    target.mRbUnPatrol = null;
    target.mRbPatroled = null;
    target.mTvUnPatrolTime = null;

    // The listeners capture the activity, so they are removed so that the views no longer
    // reference it.
    mRbUnPatrolView.setOnClickListener(null);
    mRbUnPatrolView = null;
    mRbPatroledView.setOnClickListener(null);
    mRbPatroledView = null;
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
