/*
 * Connects AllTaskFragment's list and pull-to-refresh fields to the views of an inflated layout,
 * and clears them again. The constructor looks up both views by id and expected type, and the
 * lookup fails if either one is missing. unbind nulls both fields and can succeed only once per
 * binding.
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

public class AllTaskFragment_ViewBinding implements Unbinder {
  private AllTaskFragment target;

  @UiThread
  public AllTaskFragment_ViewBinding(AllTaskFragment target, View source) {
    this.target = target;

    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_all_task_list, "field 'mRvRecyclerView'", RecyclerView.class);
    target.mRlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_fp_fppphone_all_task_list_refresh, "field 'mRlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllTaskFragment target = this.target;
    // The first unbind sets target to null, so a second call ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mRlRefresh = null;
  }
}
