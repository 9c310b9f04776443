/*
 * Binds PatrolConfigFragment's list, NFC write label and refresh layout to their views in a given
 * root view, and clears them again on unbind. The constructor looks up each id with
 * findRequiredViewAsType, which fails when a view is missing or of the wrong type.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.bussiness.fp.fppphone.R;

public class PatrolConfigFragment_ViewBinding implements Unbinder {
    private PatrolConfigFragment target;

    @UiThread public PatrolConfigFragment_ViewBinding(PatrolConfigFragment target, View source) {
        this.target = target;
        // Assignments write straight into the fragment's package-visible fields, which is why they
        // are not private there.
        target.mRecyclerview = Utils.findRequiredViewAsType(source,
                R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'",
                RecyclerView.class);
        target.mTvWritenfc = Utils.findRequiredViewAsType(source,
                R.id.fp_fppphone_tv_writenfc, "field 'mTvWritenfc'",
                TextView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source,
                R.id.fp_fppphone_mrl_refresh, "field 'mRefresh'",
                MaterialRefreshLayout.class);
    }

    @Override @CallSuper public void unbind() {
        PatrolConfigFragment target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Dropping the target first lets the next unbind detect the repeat, and the field
            // resets release the view references.
            this.target = null;
            target.mRecyclerview = null;
            target.mTvWritenfc = null;
            target.mRefresh = null;
        }
    }
}
