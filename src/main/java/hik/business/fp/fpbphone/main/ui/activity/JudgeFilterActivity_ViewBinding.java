/*
 * Connects JudgeFilterActivity's ButterKnife fields to its views and later releases them. The
 * constructors look up each field by resource id under a source view, which defaults to the
 * window's decor view, and cast it to the field's declared type. unbind drops the target first and
 * then nulls every field, so the activity no longer holds the views. Each binding instance can be
 * unbound only once.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;
import hik.business.fp.fpbphone.main.ui.view.PlusSubtractNumView;

public class JudgeFilterActivity_ViewBinding implements Unbinder {
  private JudgeFilterActivity target;

  @UiThread
  public JudgeFilterActivity_ViewBinding(JudgeFilterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeFilterActivity_ViewBinding(JudgeFilterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or has another type; the
    // quoted field name appears in that error.
    target.tvFpFpbphoneJudgeFilterStatus = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_judge_filter_status, "field 'tvFpFpbphoneJudgeFilterStatus'", TextView.class);
    target.ivFpFpbphoneJudgeFilterStatuIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fpbphone_judge_filter_statu_icon, "field 'ivFpFpbphoneJudgeFilterStatuIcon'", ImageView.class);
    target.etFpFpbphoneJudgeFilterAlarmSource = Utils.findRequiredViewAsType(source, R.id.et_fp_fpbphone_judge_filter_alarm_source, "field 'etFpFpbphoneJudgeFilterAlarmSource'", EditText.class);
    target.etFpFpbphoneDeviceAddDeviceName = Utils.findRequiredViewAsType(source, R.id.et_fp_fpbphone_device_add_device_name, "field 'etFpFpbphoneDeviceAddDeviceName'", EditText.class);
    target.tvFpFpbphoneJudgeFilterUnit = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_judge_filter_unit, "field 'tvFpFpbphoneJudgeFilterUnit'", TextView.class);
    target.ivFpFpbphoneJudgeFilterUnitIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fpbphone_judge_filter_unit_icon, "field 'ivFpFpbphoneJudgeFilterUnitIcon'", ImageView.class);
    target.tvFpFpbphoneJudgeFilterSystem = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_judge_filter_system, "field 'tvFpFpbphoneJudgeFilterSystem'", TextView.class);
    target.ivFpFpbphoneJudgeFilterSystemIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fpbphone_judge_filter_system_icon, "field 'ivFpFpbphoneJudgeFilterSystemIcon'", ImageView.class);
    target.tvFpFpbphoneJudgeFilterType = Utils.findRequiredViewAsType(source, R.id.tv_fp_fpbphone_judge_filter_type, "field 'tvFpFpbphoneJudgeFilterType'", TextView.class);
    target.ivFpFpbphoneJudgeFilterTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fpbphone_judge_filter_type_icon, "field 'ivFpFpbphoneJudgeFilterTypeIcon'", ImageView.class);
    target.psvAlarmAllNum = Utils.findRequiredViewAsType(source, R.id.psv_alarm_all_num, "field 'psvAlarmAllNum'", PlusSubtractNumView.class);
    target.psvAlarmUnconfirmNum = Utils.findRequiredViewAsType(source, R.id.psv_alarm_unconfirm_num, "field 'psvAlarmUnconfirmNum'", PlusSubtractNumView.class);
    target.psvAlarmConfirmNum = Utils.findRequiredViewAsType(source, R.id.psv_alarm_confirm_num, "field 'psvAlarmConfirmNum'", PlusSubtractNumView.class);
    target.fpFpbphonePopTxtReset = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_pop_txt_reset, "field 'fpFpbphonePopTxtReset'", TextView.class);
    target.fpFpbphonePopTxtConfirm = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_pop_txt_confirm, "field 'fpFpbphonePopTxtConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeFilterActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as spent before the fields are cleared.
    this.target = null;

    // Nulling each field removes the activity's references to its views.
    target.tvFpFpbphoneJudgeFilterStatus = null;
    target.ivFpFpbphoneJudgeFilterStatuIcon = null;
    target.etFpFpbphoneJudgeFilterAlarmSource = null;
    target.etFpFpbphoneDeviceAddDeviceName = null;
    target.tvFpFpbphoneJudgeFilterUnit = null;
    target.ivFpFpbphoneJudgeFilterUnitIcon = null;
    target.tvFpFpbphoneJudgeFilterSystem = null;
    target.ivFpFpbphoneJudgeFilterSystemIcon = null;
    target.tvFpFpbphoneJudgeFilterType = null;
    target.ivFpFpbphoneJudgeFilterTypeIcon = null;
    target.psvAlarmAllNum = null;
    target.psvAlarmUnconfirmNum = null;
    target.psvAlarmConfirmNum = null;
    target.fpFpbphonePopTxtReset = null;
    target.fpFpbphonePopTxtConfirm = null;
  }
}
