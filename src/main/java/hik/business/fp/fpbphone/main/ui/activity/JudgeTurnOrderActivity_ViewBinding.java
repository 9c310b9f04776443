/*
 * Connects the judge screen's list, refresh layout and confirm button fields to layout views: the
 * constructor looks up each id under a root view and casts it, and unbind clears the fields again.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.business.fp.fpbphone.R;

public class JudgeTurnOrderActivity_ViewBinding implements Unbinder {
  private JudgeTurnOrderActivity target;

  @UiThread
  public JudgeTurnOrderActivity_ViewBinding(JudgeTurnOrderActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeTurnOrderActivity_ViewBinding(JudgeTurnOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view has
    // a different type.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fl_fpbphone_judge_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_equipment_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeTurnOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerview = null;
    target.mRefresh = null;
    target.tvConfirm = null;
  }
}
