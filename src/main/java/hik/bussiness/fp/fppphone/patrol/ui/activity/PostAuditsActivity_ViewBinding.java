/*
 * Binds the RecyclerView, refresh layout, check text and filter frame of PostAuditsActivity by
 * resource id into its @BindView fields, and clears them again in unbind. No click listeners are
 * attached here, because the activity sets those itself in init after binding.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.bussiness.fp.fppphone.R;

public class PostAuditsActivity_ViewBinding implements Unbinder {
    private PostAuditsActivity target;

    @UiThread
    public PostAuditsActivity_ViewBinding(PostAuditsActivity target) {
        // Searches from the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostAuditsActivity_ViewBinding(PostAuditsActivity target, View source) {
        this.target = target;

        // Throws if a required id is missing or the view has an unexpected type; the quoted text
        // names the field in the message.
        target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_mrl_refresh, "field 'mRefresh'", MaterialRefreshLayout.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_check, "field 'tvCheck'", TextView.class);
        target.flFilter = Utils.findRequiredViewAsType(source, R.id.fl_fpbphone_judge_filter_icon, "field 'flFilter'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostAuditsActivity target = this.target;
        // Unbinding works once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerview = null;
        target.mRefresh = null;
        target.tvCheck = null;
        target.flFilter = null;
    }
}
