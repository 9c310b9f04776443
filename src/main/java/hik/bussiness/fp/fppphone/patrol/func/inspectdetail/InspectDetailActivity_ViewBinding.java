/*
 * Binds the detail activity's text views and list to views found by id, and clears them again on
 * unbind.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspectdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class InspectDetailActivity_ViewBinding implements Unbinder {
  private InspectDetailActivity target;

  @UiThread
  public InspectDetailActivity_ViewBinding(InspectDetailActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectDetailActivity_ViewBinding(InspectDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type; the
    // quoted text names the field in that error.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_name, "field 'mTvName'", TextView.class);
    target.mTvEnt = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_ent, "field 'mTvEnt'", TextView.class);
    target.mTvPlan = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_plan, "field 'mTvPlan'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvChecker = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_checker, "field 'mTvChecker'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectDetailActivity target = this.target;
    // unbind works only once: target is cleared before the fields, so a second call throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvEnt = null;
    target.mTvPlan = null;
    target.mTvTime = null;
    target.mTvChecker = null;
    target.mRecyclerview = null;
  }
}
