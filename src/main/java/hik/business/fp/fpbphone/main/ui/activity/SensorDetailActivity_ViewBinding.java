/*
 * Butter Knife binding for the sensor detail activity. The constructor finds each bound view by id
 * under the given root and assigns it to the matching activity field. A missing view or a view of
 * another type fails with the quoted field name. unbind sets those same fields to null and clears
 * the stored target, so it can run only once per binding.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hik.business.fp.fpbphone.R;

public class SensorDetailActivity_ViewBinding implements Unbinder {
  private SensorDetailActivity target;

  @UiThread
  public SensorDetailActivity_ViewBinding(SensorDetailActivity target) {
    // The one-argument form searches the window's decor view, so the content layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorDetailActivity_ViewBinding(SensorDetailActivity target, View source) {
    this.target = target;

    target.tvSensorName = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_sensor_name, "field 'tvSensorName'", TextView.class);
    target.tvSensorCode = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_sensor_code, "field 'tvSensorCode'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_unit, "field 'tvUnit'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_area, "field 'tvArea'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_location, "field 'tvLocation'", TextView.class);
    target.tlTablayout = Utils.findRequiredViewAsType(source, R.id.tl_fpbphone_monitor_detail_tablayout, "field 'tlTablayout'", TabLayout.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_value, "field 'tvValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorDetailActivity target = this.target;
    // A second unbind finds target null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSensorName = null;
    target.tvSensorCode = null;
    target.tvUnit = null;
    target.tvArea = null;
    target.tvLocation = null;
    target.tlTablayout = null;
    target.tvValue = null;
  }
}
