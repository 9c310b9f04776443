/*
 * Binds the patrol-detail layout's views to fields of MainenancePatrolActivity, on top of the
 * fields that MainenanceBaseDetailActivity_ViewBinding binds. The constructor calls the base
 * binding first and then looks up each view by id under the given root. unbind clears this class's
 * fields before the base clears its own. A binding instance can be unbound only once.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class MainenancePatrolActivity_ViewBinding extends MainenanceBaseDetailActivity_ViewBinding {
    private MainenancePatrolActivity target;

    @UiThread
    public MainenancePatrolActivity_ViewBinding(MainenancePatrolActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout;
        // the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainenancePatrolActivity_ViewBinding(MainenancePatrolActivity target, View source) {
        // Base fields are bound first, so a missing view in the shared part of the layout fails
        // before the patrol-specific lookups run.
        super(target, source);

        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the given class; the quoted field description goes into that error message.
        target.fpFpbphoneTvInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_info, "field 'fpFpbphoneTvInfo'", TextView.class);
        target.fpFpbphoneTvSource = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_source, "field 'fpFpbphoneTvSource'", TextView.class);
        target.fpFpbphoneTvSourceContent = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_source_content, "field 'fpFpbphoneTvSourceContent'", TextView.class);
        target.fpFpbphoneTvName3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name3, "field 'fpFpbphoneTvName3'", TextView.class);
        target.tvContent3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content3, "field 'tvContent3'", TextView.class);
        target.fpFpbphoneTvName4 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name4, "field 'fpFpbphoneTvName4'", TextView.class);
        target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content4, "field 'tvContent4'", TextView.class);
        target.fpFpbphoneTvName5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name5, "field 'fpFpbphoneTvName5'", TextView.class);
        target.tvContent5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content5, "field 'tvContent5'", TextView.class);
        target.fpFpbphoneRlInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_info, "field 'fpFpbphoneRlInfo'", RelativeLayout.class);
        target.tvPart = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_part, "field 'tvPart'", TextView.class);
        target.fpFpbphoneTvPartContent = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_part_content, "field 'fpFpbphoneTvPartContent'", TextView.class);
        // Bound as a plain View with no type cast, so any widget with this id is accepted.
        target.fpFpbphoneLine = Utils.findRequiredView(source, R.id.fp_fpbphone_line, "field 'fpFpbphoneLine'");
        target.tvDecription = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_device_decription, "field 'tvDecription'", TextView.class);
        // The field is bound by this id alone; the id's prefix does not follow the field name, so
        // renaming either side must keep the layout id in step.
        target.llImage = Utils.findRequiredViewAsType(source, R.id.fp_alarmphone_faultdetail_ll_fault_deal_descript_image, "field 'llImage'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MainenancePatrolActivity target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fpFpbphoneTvInfo = null;
        target.fpFpbphoneTvSource = null;
        target.fpFpbphoneTvSourceContent = null;
        target.fpFpbphoneTvName3 = null;
        target.tvContent3 = null;
        target.fpFpbphoneTvName4 = null;
        target.tvContent4 = null;
        target.fpFpbphoneTvName5 = null;
        target.tvContent5 = null;
        target.fpFpbphoneRlInfo = null;
        target.tvPart = null;
        target.fpFpbphoneTvPartContent = null;
        target.fpFpbphoneLine = null;
        target.tvDecription = null;
        target.llImage = null;

        // Runs after this class's fields are nulled so the base binding can clear the fields it
        // bound.
        super.unbind();
    }
}
