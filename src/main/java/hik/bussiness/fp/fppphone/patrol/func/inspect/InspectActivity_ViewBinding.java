/*
 * Binds and clears the activity's RecyclerView field for ButterKnife. The one-argument constructor
 * looks the view up under the window's decor view, and the lookup fails if
 * fp_fppphone_recyclerview is absent. unbind nulls the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package hik.bussiness.fp.fppphone.patrol.func.inspect;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class InspectActivity_ViewBinding implements Unbinder {
  private InspectActivity target;

  @UiThread
  public InspectActivity_ViewBinding(InspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectActivity_ViewBinding(InspectActivity target, View source) {
    this.target = target;

    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InspectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerview = null;
  }
}
