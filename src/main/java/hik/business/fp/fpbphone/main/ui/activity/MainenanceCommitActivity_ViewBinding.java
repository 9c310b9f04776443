/*
 * Binds the commit screen's four views by id onto the activity's fields and clears them again on
 * unbind. Each lookup throws if the view is missing or of the wrong type; the quoted field name
 * appears in that error.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class MainenanceCommitActivity_ViewBinding implements Unbinder {
  private MainenanceCommitActivity target;

  @UiThread
  public MainenanceCommitActivity_ViewBinding(MainenanceCommitActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainenanceCommitActivity_ViewBinding(MainenanceCommitActivity target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_fpbphone_decription, "field 'tvDescription'", TextView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_et_content, "field 'etContent'", EditText.class);
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_faultdetail_iamge_list, "field 'mRvImageList'", RecyclerView.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainenanceCommitActivity target = this.target;
    // The first unbind clears target, so a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.etContent = null;
    target.mRvImageList = null;
    target.btnCommit = null;
  }
}
