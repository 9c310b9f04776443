/*
 * Connects a PatrolPointDetailActivity to its layout for ButterKnife. The constructors look up
 * each required view by resource id and store it in the activity's fields. They also attach
 * debounced click listeners to the toolbar's right and back views, and both listeners forward to
 * the same onClick of the activity. unbind reverses all of this and may run only once per binding
 * object.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class PatrolPointDetailActivity_ViewBinding implements Unbinder {
    private PatrolPointDetailActivity target;

    /**
     * Kept so unbind can later detach the listener from the toolbar right view; view7f0b00d3 does
     * the same for the toolbar back view.
     */
    private View view7f0b00d4;
    private View view7f0b00d3;

    @UiThread
    public PatrolPointDetailActivity_ViewBinding(PatrolPointDetailActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolPointDetailActivity_ViewBinding(final PatrolPointDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent or the view has another type, and
        // the quoted text names the field in that error.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_patrol_point_detail_list, "field 'mRvList'", RecyclerView.class);
        target.mTvPointName = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_detail_name, "field 'mTvPointName'", TextView.class);
        target.mTvPointStatus = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_detail_status, "field 'mTvPointStatus'", TextView.class);
        target.mTvPointPerson = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_detail_person, "field 'mTvPointPerson'", TextView.class);
        target.mTvPointLocation = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_detail_location, "field 'mTvPointLocation'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_patrol_point_detail_time, "field 'mTvTime'", TextView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_fp_fppphone_empty_layout, "field 'mLlEmpty'", LinearLayout.class);
        target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_empty_text, "field 'mTvEmptyText'", TextView.class);
        target.mFlStatus = Utils.findRequiredViewAsType(source, R.id.fl_fp_fppphone_patrol_point_detail_status, "field 'mFlStatus'", FrameLayout.class);
        target.mFlTime = Utils.findRequiredViewAsType(source, R.id.fl_fp_fppphone_patrol_point_detail_time, "field 'mFlTime'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.fp_fppphone_toolbar_right, "method 'onClick'");
        view7f0b00d4 = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a burst of taps reaches
        // target.onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fp_fppphone_toolbar_back, "method 'onClick'");
        view7f0b00d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrolPointDetailActivity target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views so they are not held past unbinding.
        target.mRvList = null;
        target.mTvPointName = null;
        target.mTvPointStatus = null;
        target.mTvPointPerson = null;
        target.mTvPointLocation = null;
        target.mTvTime = null;
        target.mLlEmpty = null;
        target.mTvEmptyText = null;
        target.mFlStatus = null;
        target.mFlTime = null;

        // The anonymous listeners capture target, so they are removed here; otherwise the views
        // would keep the activity reachable.
        view7f0b00d4.setOnClickListener(null);
        view7f0b00d4 = null;
        view7f0b00d3.setOnClickListener(null);
        view7f0b00d3 = null;
    }
}
