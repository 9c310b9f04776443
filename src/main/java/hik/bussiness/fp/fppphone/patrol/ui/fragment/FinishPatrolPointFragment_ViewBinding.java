/*
 * Binds FinishPatrolPointFragment's RecyclerView field to its view in an inflated layout and
 * clears it on unbind. The lookup fails if the id is missing or the view has another type. unbind
 * drops the fragment reference first, so a second call throws IllegalStateException.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class FinishPatrolPointFragment_ViewBinding implements Unbinder {
  private FinishPatrolPointFragment target;

  @UiThread
  public FinishPatrolPointFragment_ViewBinding(FinishPatrolPointFragment target, View source) {
    this.target = target;

    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_finish_patrol_point_list, "field 'mRvRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishPatrolPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
  }
}
