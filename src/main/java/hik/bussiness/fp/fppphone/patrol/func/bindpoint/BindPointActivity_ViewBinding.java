/*
 * ButterKnife binding that fills the bind-point screen's annotated view fields. The constructor
 * looks up each id under the given root view and casts it to the field's type. unbind clears every
 * field and the target reference, so a binding can be undone exactly once.
 */
package hik.bussiness.fp.fppphone.patrol.func.bindpoint;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class BindPointActivity_ViewBinding implements Unbinder {
    private BindPointActivity target;

    @UiThread
    public BindPointActivity_ViewBinding(BindPointActivity target) {
        // With only the activity given, lookups start at its window's decor view, so the content
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPointActivity_ViewBinding(BindPointActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or the view has a different type,
        // naming the field in its message.
        target.mTvCardno = Utils.findRequiredViewAsType(source, R.id.fp_fpphone_tv_cardno, "field 'mTvCardno'", TextView.class);
        target.mTvNoBind = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_no_bind, "field 'mTvNoBind'", TextView.class);
        target.mTvScan = Utils.findRequiredViewAsType(source, R.id.fp_fpphone_tv_scan, "field 'mTvScan'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.fp_fpphone_tv_name, "field 'mTvName'", TextView.class);
        target.mTvRegion = Utils.findRequiredViewAsType(source, R.id.fp_fpphone_tv_region, "field 'mTvRegion'", TextView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.fp_fpphone_tv_location, "field 'mTvLocation'", TextView.class);
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BindPointActivity target = this.target;
        // A second unbind throws here, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvCardno = null;
        target.mTvNoBind = null;
        target.mTvScan = null;
        target.mTvName = null;
        target.mTvRegion = null;
        target.mTvLocation = null;
        target.mRecyclerview = null;
    }
}
