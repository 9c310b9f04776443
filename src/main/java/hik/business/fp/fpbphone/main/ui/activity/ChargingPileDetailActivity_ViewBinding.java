/*
 * ButterKnife binding for ChargingPileDetailActivity. It looks up the value text, the label row
 * and the line chart by id into the activity's fields, and clears them again on unbind.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import hik.business.fp.fpbphone.R;

public class ChargingPileDetailActivity_ViewBinding implements Unbinder {

    private ChargingPileDetailActivity target;

    @UiThread
    public ChargingPileDetailActivity_ViewBinding(ChargingPileDetailActivity target) {
        // The window's decor view is used as the search root, so the activity's layout must be set
        // before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargingPileDetailActivity_ViewBinding(ChargingPileDetailActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name goes into that error message.
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_value, "field 'tvValue'", TextView.class);
        target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_fp_fpbphone_electricity_label, "field 'llLabel'",
                LinearLayout.class);
        target.mLinchart = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_electricity_sensor_detail_linchart,
                "field 'mLinchart'", LineChart.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChargingPileDetailActivity target = this.target;
        // A binding can be cleared only once; a second unbind throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvValue = null;
        target.llLabel = null;
        target.mLinchart = null;
    }
}
