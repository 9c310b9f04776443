/*
 * Binds PostInspectActivity's view fields to views found by id under a root view and sends clicks
 * on the unit text, the OK frame and the NO frame to the activity's single onViewClicked method.
 * The constructor must run after the layout is in place, because every lookup is required. unbind
 * undoes this exactly once: it nulls the activity's fields and detaches the three click listeners
 * whose views it kept.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspect;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;
import hik.bussiness.fp.fppphone.patrol.ui.view.ExtendedEditText;

public class PostInspectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, so a second unbind can be
   * detected.
   */
  private PostInspectActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The two fields below serve
   * the same purpose.
   */
  private View view7f0b00e8;

  private View view7f0b007b;

  private View view7f0b007a;

  @UiThread
  public PostInspectActivity_ViewBinding(PostInspectActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostInspectActivity_ViewBinding(final PostInspectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the field and
    // method. castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.fp_fppphone_tv_unit, "field 'mTvUnit' and method 'onViewClicked'");
    target.mTvUnit = Utils.castView(view, R.id.fp_fppphone_tv_unit, "field 'mTvUnit'", TextView.class);
    view7f0b00e8 = view;
    // The debouncing listener ignores a click that comes right after another one. All three
    // clickable views call the same target.onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIndex = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_index, "field 'mTvIndex'", TextView.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_et_location, "field 'mEtLocation'", EditText.class);
    target.mItemOkIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fppphone_item_ok_icon, "field 'mItemOkIcon'", ImageView.class);
    target.mTvItemOk = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_item_ok, "field 'mTvItemOk'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_fp_fppphone_item_ok, "field 'mFlItemOk' and method 'onViewClicked'");
    target.mFlItemOk = Utils.castView(view, R.id.fl_fp_fppphone_item_ok, "field 'mFlItemOk'", FrameLayout.class);
    view7f0b007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvItemNoIcon = Utils.findRequiredViewAsType(source, R.id.iv_fp_fppphone_item_no_icon, "field 'mIvItemNoIcon'", ImageView.class);
    target.mTvItemNo = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_item_no, "field 'mTvItemNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_fp_fppphone_item_no, "field 'mFlItemNo' and method 'onViewClicked'");
    target.mFlItemNo = Utils.castView(view, R.id.fl_fp_fppphone_item_no, "field 'mFlItemNo'", FrameLayout.class);
    view7f0b007a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtItemDescription = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_item_description, "field 'mEtItemDescription'", ExtendedEditText.class);
    target.mRvImage = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_rv_image, "field 'mRvImage'", RecyclerView.class);
    target.mLlItemNo = Utils.findRequiredViewAsType(source, R.id.ll_fp_fppphone_item_no, "field 'mLlItemNo'", LinearLayout.class);
    target.mLlItemException = Utils.findRequiredViewAsType(source, R.id.ll_fp_fppphone_item_exception, "field 'mLlItemException'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInspectActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its references to the views.
    target.mTvUnit = null;
    target.mTvIndex = null;
    target.mEtLocation = null;
    target.mItemOkIcon = null;
    target.mTvItemOk = null;
    target.mFlItemOk = null;
    target.mIvItemNoIcon = null;
    target.mTvItemNo = null;
    target.mFlItemNo = null;
    target.mEtItemDescription = null;
    target.mRvImage = null;
    target.mLlItemNo = null;
    target.mLlItemException = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the activity.
    view7f0b00e8.setOnClickListener(null);
    view7f0b00e8 = null;
    view7f0b007b.setOnClickListener(null);
    view7f0b007b = null;
    view7f0b007a.setOnClickListener(null);
    view7f0b007a = null;
  }
}
