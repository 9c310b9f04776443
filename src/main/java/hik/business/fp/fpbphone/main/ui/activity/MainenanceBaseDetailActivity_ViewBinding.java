/*
 * Binds every view field of MainenanceBaseDetailActivity by looking up its id in a root view and
 * casting it to the declared type, and clears those fields again on unbind. Binding runs once in
 * the constructor. After unbind, the instance cannot be used again.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class MainenanceBaseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; it is set to null on unbind, which marks the bindings as
   * cleared.
   */
  private MainenanceBaseDetailActivity target;

  @UiThread
  public MainenanceBaseDetailActivity_ViewBinding(MainenanceBaseDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainenanceBaseDetailActivity_ViewBinding(MainenanceBaseDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the root view or the view is not of the
    // expected type; the quoted field name is used in that error message. One such failure stops
    // binding of all the remaining fields.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_info, "field 'tvInfo'", TextView.class);
    target.fpFpbphoneTvName21 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name21, "field 'fpFpbphoneTvName21'", TextView.class);
    target.tvContent21 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content21, "field 'tvContent21'", TextView.class);
    target.tvName22 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name22, "field 'tvName22'", TextView.class);
    target.tvContent22 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content22, "field 'tvContent22'", TextView.class);
    target.tvName23 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name23, "field 'tvName23'", TextView.class);
    target.tvContent23 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content23, "field 'tvContent23'", TextView.class);
    target.tvName24 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name24, "field 'tvName24'", TextView.class);
    target.tvContent24 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content24, "field 'tvContent24'", TextView.class);
    target.tvName25 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_name25, "field 'tvName25'", TextView.class);
    target.tvContent25 = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_content25, "field 'tvContent25'", TextView.class);
    target.fpFpbphoneRlOrder = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_rl_order, "field 'fpFpbphoneRlOrder'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_source, "field 'tvSource'", TextView.class);
    target.tvSourceContent = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_source_content, "field 'tvSourceContent'", TextView.class);
    target.llverify = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_ll_verify, "field 'llverify'", LinearLayout.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_tv_right, "field 'tvRight'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_btn_commit, "field 'tvCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local and nulls the field before clearing views, so that a second
    // unbind call hits the null check and throws.
    MainenanceBaseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field drops the activity's references to its views; any use of these
    // fields after unbind will see null.
    target.tvInfo = null;
    target.fpFpbphoneTvName21 = null;
    target.tvContent21 = null;
    target.tvName22 = null;
    target.tvContent22 = null;
    target.tvName23 = null;
    target.tvContent23 = null;
    target.tvName24 = null;
    target.tvContent24 = null;
    target.tvName25 = null;
    target.tvContent25 = null;
    target.fpFpbphoneRlOrder = null;
    target.mRecyclerView = null;
    target.tvSource = null;
    target.tvSourceContent = null;
    target.llverify = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.tvCommit = null;
  }
}
