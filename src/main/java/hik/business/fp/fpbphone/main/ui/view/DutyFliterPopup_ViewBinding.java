/*
 * Binds the views of a DutyFliterPopup and releases them again. The constructor looks up twenty
 * views by resource id in the given source view and stores each one in a field of the target, and
 * unbind clears the same twenty fields. The constructor must run with a layout that holds every
 * listed id, and unbind may be called only once per binding.
 */
package hik.business.fp.fpbphone.main.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

/**
 * Holds the popup from binding until unbinding; a null target marks a binding that has already
 * been released.
 */
public class DutyFliterPopup_ViewBinding implements Unbinder {
  private DutyFliterPopup target;

  /**
   * Every lookup is required: Butter Knife's findRequiredViewAsType throws IllegalStateException
   * when an id is missing from source or the view is not of the given class. The quoted field name
   * goes into that message, so a layout change that drops or retypes one of these views fails here
   * rather than later.
   */
  @UiThread
  public DutyFliterPopup_ViewBinding(DutyFliterPopup target, View source) {
    this.target = target;

    target.mToolbarBack = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_pop_toolbar_back, "field 'mToolbarBack'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_pop_toolbar_title, "field 'mTvTitle'", TextView.class);
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_fp_fpbphone_pop_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.tvRecordType = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_pop_fliter_record_type, "field 'tvRecordType'", TextView.class);
    target.rbStatus1 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status1, "field 'rbStatus1'", RadioButton.class);
    target.rbStatus2 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status2, "field 'rbStatus2'", RadioButton.class);
    target.rgStatus1 = Utils.findRequiredViewAsType(source, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status1, "field 'rgStatus1'", RadioGroup.class);
    target.tvAlarmRecord = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_pop_fliter_alarm_record, "field 'tvAlarmRecord'", TextView.class);
    target.rbStatus3 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status3, "field 'rbStatus3'", RadioButton.class);
    target.rbStatus4 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status4, "field 'rbStatus4'", RadioButton.class);
    target.rgStatus2 = Utils.findRequiredViewAsType(source, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status2, "field 'rgStatus2'", RadioGroup.class);
    target.tvSystemRecord = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_pop_fliter_system_record, "field 'tvSystemRecord'", TextView.class);
    target.rbStatus5 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status5, "field 'rbStatus5'", RadioButton.class);
    target.rbStatus6 = Utils.findRequiredViewAsType(source, R.id.rb_fp_fpbphone_pop_fliter_radiobutton_status6, "field 'rbStatus6'", RadioButton.class);
    target.rgStatus3 = Utils.findRequiredViewAsType(source, R.id.rg_fp_fpbphone_pop_fliter_radiogroup_status3, "field 'rgStatus3'", RadioGroup.class);
    target.tvDutyStartTime = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_duty_start_time, "field 'tvDutyStartTime'", TextView.class);
    target.ivDutyStartTime = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_iv_duty_start_time, "field 'ivDutyStartTime'", ImageView.class);
    target.tvDutyEndTime = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_duty_end_time, "field 'tvDutyEndTime'", TextView.class);
    target.ivDutyTime = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_iv_duty_time, "field 'ivDutyTime'", ImageView.class);
    // reset is the only Button bound here, and no click listener is attached to it in this
    // binding.
    target.reset = Utils.findRequiredViewAsType(source, R.id.btn_fp_fpbphone_pop_fliter_reset, "field 'reset'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyFliterPopup target = this.target;
    // A second call throws instead of doing nothing, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding no longer references the popup and
    // any repeated call fails the check above.
    this.target = null;

    // Nulling every view field lets the popup outlive its views without holding on to the layout;
    // popup code that touches these fields after unbind gets a NullPointerException.
    target.mToolbarBack = null;
    target.mTvTitle = null;
    target.tvToolbarRight = null;
    target.tvRecordType = null;
    target.rbStatus1 = null;
    target.rbStatus2 = null;
    target.rgStatus1 = null;
    target.tvAlarmRecord = null;
    target.rbStatus3 = null;
    target.rbStatus4 = null;
    target.rgStatus2 = null;
    target.tvSystemRecord = null;
    target.rbStatus5 = null;
    target.rbStatus6 = null;
    target.rgStatus3 = null;
    target.tvDutyStartTime = null;
    target.ivDutyStartTime = null;
    target.tvDutyEndTime = null;
    target.ivDutyTime = null;
    target.reset = null;
  }
}
