/*
 * Binds eight views of the sensor detail layout to the activity's @BindView fields by looking up
 * their IDs under a root view, and clears those fields again in unbind. The binder keeps a
 * reference to the activity from construction until unbind.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;

public class ElectricitySensorDetailActivity_ViewBinding implements Unbinder {
  private ElectricitySensorDetailActivity target;

  @UiThread
  public ElectricitySensorDetailActivity_ViewBinding(ElectricitySensorDetailActivity target) {
    // Uses the window's decor view as the root, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectricitySensorDetailActivity_ViewBinding(ElectricitySensorDetailActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is absent or of another type; the quoted field
    // name is only used in that error message.
    target.tvSensorName = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_sensor_name, "field 'tvSensorName'", TextView.class);
    target.tvSensorCode = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_sensor_code, "field 'tvSensorCode'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_unit, "field 'tvUnit'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_area, "field 'tvArea'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_location, "field 'tvLocation'", TextView.class);
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_fpbphone_monitor_detail_tablayout, "field 'tlTablayout'", TabLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_value, "field 'tvValue'", TextView.class);
    target.flDevice = Utils.findRequiredViewAsType(source, R.id.fl_device, "field 'flDevice'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectricitySensorDetailActivity target = this.target;
    // Only one unbind call is allowed: the target is cleared next, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSensorName = null;
    target.tvSensorCode = null;
    target.tvUnit = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.tlTablayout = null;
    target.tvValue = null;
    target.flDevice = null;
  }
}
