/*
 * ButterKnife binding for DeviceAddDetailActivity. It looks up the device-model text, its icon and
 * the row that holds them into the activity's fields, and sets all three back to null on unbind.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class DeviceAddDetailActivity_ViewBinding implements Unbinder {

    private DeviceAddDetailActivity target;

    @UiThread
    public DeviceAddDetailActivity_ViewBinding(DeviceAddDetailActivity target) {
        // The decor view is the search root, so the content view must already be set when this is
        // built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceAddDetailActivity_ViewBinding(DeviceAddDetailActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is absent or the view is not of the expected class. The
        // quoted field name goes into that error message.
        target.mTVDeviceModel = Utils.findRequiredViewAsType(source,
                R.id.tv_fp_fpbphone_device_add_device_model, "field 'mTVDeviceModel'", TextView.class);
        target.mDeviceModelIcon = Utils.findRequiredViewAsType(source,
                R.id.iv_fp_fpbphone_device_add_device_model_icon, "field 'mDeviceModelIcon'", ImageView.class);
        target.mLlDeviceModel = Utils.findRequiredViewAsType(source,
                R.id.ll_fp_fpbphone_device_add_device_model, "field 'mLlDeviceModel'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceAddDetailActivity target = this.target;
        // After the first unbind the target is null, so calling it again throws instead of doing
        // nothing.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTVDeviceModel = null;
        target.mDeviceModelIcon = null;
        target.mLlDeviceModel = null;
    }
}
