/*
 * ButterKnife binding that finds the recycler view and the refresh layout inside the fragment's
 * inflated view, assigns them to its fields, and clears them again on unbind.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.bussiness.fp.fppphone.R;

public class FireWatchListFragment_ViewBinding implements Unbinder {
  private FireWatchListFragment target;

  @UiThread
  public FireWatchListFragment_ViewBinding(FireWatchListFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has a different type, and the message names the
    // field.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_mrl_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWatchListFragment target = this.target;
    // Unbinding is allowed once, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the binding holds no reference to the
    // fragment afterward.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefresh = null;
  }
}
