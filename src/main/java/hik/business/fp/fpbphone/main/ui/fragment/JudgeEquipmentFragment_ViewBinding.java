/*
 * Binds JudgeEquipmentFragment's two annotated view fields. The constructor looks up the recycler
 * view and the refresh layout by id inside the given root view and assigns them, failing if a view
 * is missing or of another type. unbind clears both fields and its own target, so a second call
 * throws an IllegalStateException.
 */
package hik.business.fp.fpbphone.main.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.business.fp.fpbphone.R;

public class JudgeEquipmentFragment_ViewBinding implements Unbinder {
  private JudgeEquipmentFragment target;

  @UiThread
  public JudgeEquipmentFragment_ViewBinding(JudgeEquipmentFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_equipment_recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_equipment_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeEquipmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
  }
}
