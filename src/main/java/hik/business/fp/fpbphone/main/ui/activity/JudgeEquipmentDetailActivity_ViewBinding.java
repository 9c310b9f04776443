/*
 * Connects an activity's on-screen widgets to its fields, then lets them go again. The
 * constructors look up each widget by its layout id under a root view and store it in the matching
 * field of the target activity. unbind sets every one of those fields back to null. The views must
 * already be inflated when a binding is built, and unbind may run only once per binding object.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class JudgeEquipmentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null marks the binding
   * as already cleared.
   */
  private JudgeEquipmentDetailActivity target;

  /**
   * Convenience constructor that searches the whole window. It should be called only after the
   * activity has set its content view; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public JudgeEquipmentDetailActivity_ViewBinding(JudgeEquipmentDetailActivity target) {
    // The decor view is the root of the window, so every id placed in the activity's layout lies
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual binding against any root view. Only views under source are searched.
   */
  @UiThread
  public JudgeEquipmentDetailActivity_ViewBinding(JudgeEquipmentDetailActivity target,
      View source) {
    // The target is stored before any lookup, so unbind can reach the same activity later.
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not the given
    // class. The quoted field text names the field in that error. One missing view therefore stops
    // the whole constructor, leaving earlier fields set and later ones unset.
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvName1 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name1, "field 'mTvName1'", TextView.class);
    target.mTvContent1 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content1, "field 'mTvContent1'", TextView.class);
    target.mTvName2 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name2, "field 'mTvName2'", TextView.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content2, "field 'mTvContent2'", TextView.class);
    target.mTvName3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name3, "field 'mTvName3'", TextView.class);
    target.mTvContent3 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content3, "field 'mTvContent3'", TextView.class);
    target.mTvName4 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name4, "field 'mTvName4'", TextView.class);
    target.mTvContent4 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content4, "field 'mTvContent4'", TextView.class);
    target.mTvName5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name5, "field 'mTvName5'", TextView.class);
    target.mTvContent5 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content5, "field 'mTvContent5'", TextView.class);
    target.mTvName6 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name6, "field 'mTvName6'", TextView.class);
    target.mTvContent6 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content6, "field 'mTvContent6'", TextView.class);
    target.mTvName7 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name7, "field 'mTvName7'", TextView.class);
    target.mTvContent7 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content7, "field 'mTvContent7'", TextView.class);
    target.mTvName8 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name8, "field 'mTvName8'", TextView.class);
    target.mTvContent8 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content8, "field 'mTvContent8'", TextView.class);
    target.mTvName9 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name9, "field 'mTvName9'", TextView.class);
    target.mTvContent9 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content9, "field 'mTvContent9'", TextView.class);
    target.mTvName10 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name10, "field 'mTvName10'", TextView.class);
    target.mTvContent10 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content10, "field 'mTvContent10'", TextView.class);
    target.mTvName11 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name11, "field 'mTvName11'", TextView.class);
    target.mTvContent11 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content11, "field 'mTvContent11'", TextView.class);
    target.mTvName12 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name12, "field 'mTvName12'", TextView.class);
    target.mTvContent12 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content12, "field 'mTvContent12'", TextView.class);
    // This container is looked up as a RelativeLayout, so the layout must declare that type or the
    // cast check fails.
    target.mRlInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_info, "field 'mRlInfo'", RelativeLayout.class);
    // The second group of name/content pairs starts here. Its numbers run 21 to 25 and then 30 to
    // 33, matching the ids in the layout rather than a continuous range.
    target.mTvDealInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_deal_info, "field 'mTvDealInfo'", TextView.class);
    target.mTvName21 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name21, "field 'mTvName21'", TextView.class);
    target.mTvContent21 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content21, "field 'mTvContent21'", TextView.class);
    target.mTvName22 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name22, "field 'mTvName22'", TextView.class);
    target.mTvContent22 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content22, "field 'mTvContent22'", TextView.class);
    target.mTvName23 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name23, "field 'mTvName23'", TextView.class);
    target.mTvContent23 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content23, "field 'mTvContent23'", TextView.class);
    target.mTvName24 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name24, "field 'mTvName24'", TextView.class);
    target.mTvContent24 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content24, "field 'mTvContent24'", TextView.class);
    target.mTvName25 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name25, "field 'mTvName25'", TextView.class);
    target.mTvContent25 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content25, "field 'mTvContent25'", TextView.class);
    target.mTvName30 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name30, "field 'mTvName30'", TextView.class);
    target.mTvContent30 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content30, "field 'mTvContent30'", TextView.class);
    target.mTvName31 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name31, "field 'mTvName31'", TextView.class);
    target.mTvContent31 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content31, "field 'mTvContent31'", TextView.class);
    target.mTvName32 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name32, "field 'mTvName32'", TextView.class);
    // This field name and its id both carry the letter r, as in contentr32.
    target.mTvContentr32 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_contentr32, "field 'mTvContentr32'", TextView.class);
    // The field is named mTvContentr33 but reads the id fp_fpbphone_tv_content33, which has no r.
    // Renaming either the field or the id means editing this line to match.
    target.mTvContentr33 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content33, "field 'mTvContentr33'", TextView.class);
    target.mJudgeDeal = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_deal, "field 'mJudgeDeal'", TextView.class);
    // This is the only Button in the binding; every other single widget here is a TextView.
    target.mJudgeTurnOrder = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_turn_order, "field 'mJudgeTurnOrder'", Button.class);
    // This is the only LinearLayout in the binding.
    target.mJudgeLayoutDeal = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_judge_layout_deal, "field 'mJudgeLayoutDeal'", LinearLayout.class);
    // This field and the next one start with lowercase mrl rather than mRl. Any code that uses
    // these fields must spell them exactly this way.
    target.mrlDealInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_deal_info, "field 'mrlDealInfo'", RelativeLayout.class);
    target.mrlOrder = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_order, "field 'mrlOrder'", RelativeLayout.class);
  }

  /**
   * Releases the widget references. It should be called once, when the activity no longer needs
   * its views, such as when it is destroyed.
   */
  @Override
  @CallSuper
  public void unbind() {
    JudgeEquipmentDetailActivity target = this.target;
    // A second call finds target already null and throws, so callers must keep track of whether
    // they have already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared. After this line the binding no
    // longer holds the activity, even though the local copy is still used below.
    this.target = null;

    // Every field set in the constructor is nulled in the same order, so the activity stops
    // holding the view tree. Any code that reads these fields after unbind will get null.
    target.mTvInfo = null;
    target.mTvName1 = null;
    target.mTvContent1 = null;
    target.mTvName2 = null;
    target.mTvContent2 = null;
    target.mTvName3 = null;
    target.mTvContent3 = null;
    target.mTvName4 = null;
    target.mTvContent4 = null;
    target.mTvName5 = null;
    target.mTvContent5 = null;
    target.mTvName6 = null;
    target.mTvContent6 = null;
    target.mTvName7 = null;
    target.mTvContent7 = null;
    target.mTvName8 = null;
    target.mTvContent8 = null;
    target.mTvName9 = null;
    target.mTvContent9 = null;
    target.mTvName10 = null;
    target.mTvContent10 = null;
    target.mTvName11 = null;
    target.mTvContent11 = null;
    target.mTvName12 = null;
    target.mTvContent12 = null;
    target.mRlInfo = null;
    target.mTvDealInfo = null;
    target.mTvName21 = null;
    target.mTvContent21 = null;
    target.mTvName22 = null;
    target.mTvContent22 = null;
    target.mTvName23 = null;
    target.mTvContent23 = null;
    target.mTvName24 = null;
    target.mTvContent24 = null;
    target.mTvName25 = null;
    target.mTvContent25 = null;
    target.mTvName30 = null;
    target.mTvContent30 = null;
    target.mTvName31 = null;
    target.mTvContent31 = null;
    target.mTvName32 = null;
    target.mTvContentr32 = null;
    target.mTvContentr33 = null;
    target.mJudgeDeal = null;
    target.mJudgeTurnOrder = null;
    target.mJudgeLayoutDeal = null;
    target.mrlDealInfo = null;
    target.mrlOrder = null;
  }
}
