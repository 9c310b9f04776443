/*
 * Connects DutyActivity's mFilter field to its layout view and clears that field again. The
 * one-argument constructor searches the window's decor view, so the layout must already be set.
 * unbind may be called only once per binding.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class DutyActivity_ViewBinding implements Unbinder {
  private DutyActivity target;

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target, View source) {
    this.target = target;

    // Throws if the id is missing from source or the view is not a FrameLayout, so a layout
    // without this id fails here rather than later.
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.fl_fpbphone_judge_filter_icon, "field 'mFilter'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyActivity target = this.target;
    // A second unbind call ends up here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilter = null;
  }
}
