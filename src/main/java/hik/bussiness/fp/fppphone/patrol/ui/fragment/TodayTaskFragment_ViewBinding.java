/*
 * Binds TodayTaskFragment's list and refresh layout to views found under a root view, and clears
 * both fields again on unbind.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.bussiness.fp.fppphone.R;

public class TodayTaskFragment_ViewBinding implements Unbinder {
  private TodayTaskFragment target;

  @UiThread
  public TodayTaskFragment_ViewBinding(TodayTaskFragment target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is of another type. The quoted field name appears in
    // that error message.
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_today_task_list, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_fp_fppphone_today_task_list_refresh, "field 'mRlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayTaskFragment target = this.target;
    // Because target is set to null below, a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mRlRefresh = null;
  }
}
