/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view and fails if a view is missing or of the wrong
 * type. unbind() sets the same fields to null, so the activity no longer holds them.
 */
package hik.bussiness.fp.fppphone.patrol.func.postinspectdetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class PostInspectDetailActivity_ViewBinding implements Unbinder {
  private PostInspectDetailActivity target;

  @UiThread
  public PostInspectDetailActivity_ViewBinding(PostInspectDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so the layout must already be
    // set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostInspectDetailActivity_ViewBinding(PostInspectDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears only in the error message, when the id is missing or the view
    // type does not match.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_name, "field 'mTvName'", TextView.class);
    target.mTvEnt = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_ent, "field 'mTvEnt'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_time, "field 'mTvTime'", TextView.class);
    target.mTvChecker = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_checker, "field 'mTvChecker'", TextView.class);
    target.mTvResultName = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_result_name, "field 'mTvResultName'", TextView.class);
    target.mTvStatusPoint = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_status_point, "field 'mTvStatusPoint'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_tv_description, "field 'mTvDescription'", TextView.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInspectDetailActivity target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvEnt = null;
    target.mTvTime = null;
    target.mTvChecker = null;
    target.mTvResultName = null;
    target.mTvStatusPoint = null;
    target.mTvStatus = null;
    target.mTvDescription = null;
    target.mRecyclerview = null;
  }
}
