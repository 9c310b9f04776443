/*
 * Binds the fault work order screen's five content labels on top of the base detail bindings, and
 * clears them on unbind. A missing or mistyped view throws when binding.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class MainenanceFaultWorkOrderActivity_ViewBinding extends MainenanceBaseDetailActivity_ViewBinding {
  private MainenanceFaultWorkOrderActivity target;

  @UiThread
  public MainenanceFaultWorkOrderActivity_ViewBinding(MainenanceFaultWorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainenanceFaultWorkOrderActivity_ViewBinding(MainenanceFaultWorkOrderActivity target,
      View source) {
    // The parent binds the base class's views first, against the same root view.
    super(target, source);

    this.target = target;

    target.tvContent1 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content1, "field 'tvContent1'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content2, "field 'tvContent2'", TextView.class);
    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content3, "field 'tvContent3'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content4, "field 'tvContent4'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content5, "field 'tvContent5'", TextView.class);
  }

  @Override
  public void unbind() {
    MainenanceFaultWorkOrderActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent1 = null;
    target.tvContent2 = null;
    target.tvContent3 = null;
    target.tvContent4 = null;
    target.tvContent5 = null;

    // This class's fields are cleared first, then the parent clears its own fields and target.
    super.unbind();
  }
}
