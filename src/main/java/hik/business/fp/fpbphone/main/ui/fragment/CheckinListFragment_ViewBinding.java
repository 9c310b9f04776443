/*
 * Binds the three @BindView fields of CheckinListFragment from the fragment's root view and clears
 * them again on unbind.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.business.fp.fpbphone.R;

public class CheckinListFragment_ViewBinding implements Unbinder {
  private CheckinListFragment target;

  @UiThread
  public CheckinListFragment_ViewBinding(CheckinListFragment target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws if the id is absent or the view has a
    // different type. The quoted name appears in that error.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_equipment_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_equipment_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_scan_sign, "field 'tvSign'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckinListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the check above
    // instead of touching the fragment.
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.tvSign = null;
  }
}
