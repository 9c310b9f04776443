/*
 * Binds the fire-device screen's six views on top of the base detail bindings: the enterprise
 * label, the fifth-row name and value, the info block, the description and the image row. It
 * releases them on unbind. Binding throws if any of them is missing or of the wrong type.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class MainenanceFireDeviceMainActivity_ViewBinding extends MainenanceBaseDetailActivity_ViewBinding {
  private MainenanceFireDeviceMainActivity target;

  @UiThread
  public MainenanceFireDeviceMainActivity_ViewBinding(MainenanceFireDeviceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainenanceFireDeviceMainActivity_ViewBinding(MainenanceFireDeviceMainActivity target,
      View source) {
    // The base class's views are bound first, against the same root view.
    super(target, source);

    this.target = target;

    target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content3, "field 'tvContent3'", TextView.class);
    target.tvName5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name5, "field 'tvName5'", TextView.class);
    target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content5, "field 'tvContent5'", TextView.class);
    target.fpFpbphoneRlInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_info, "field 'fpFpbphoneRlInfo'", RelativeLayout.class);
    target.tvDecription = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_device_decription, "field 'tvDecription'", TextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image, "field 'llImage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainenanceFireDeviceMainActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent3 = null;
    target.tvName5 = null;
    target.tvContent5 = null;
    target.fpFpbphoneRlInfo = null;
    target.tvDecription = null;
    target.llImage = null;

    // The parent unbind runs last, after this class's six fields have been set to null.
    super.unbind();
  }
}
