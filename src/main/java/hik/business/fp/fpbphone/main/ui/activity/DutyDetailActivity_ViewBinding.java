/*
 * Binds the activity's four annotated views from a root view into its fields and clears them again
 * on unbind. The status views and image rows are not handled here, because the activity looks them
 * up itself.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class DutyDetailActivity_ViewBinding implements Unbinder {
  private DutyDetailActivity target;

  @UiThread
  public DutyDetailActivity_ViewBinding(DutyDetailActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyDetailActivity_ViewBinding(DutyDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or the view has another type; the
    // quoted text names the field in that error.
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content2, "field 'mTvContent2'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content3, "field 'mTvContent3'", TextView.class);
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_info, "field 'mRlInfo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind is detected and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent1 = null;
    target.mTvContent2 = null;
    target.mTvContent3 = null;
    target.mRlInfo = null;
  }
}
