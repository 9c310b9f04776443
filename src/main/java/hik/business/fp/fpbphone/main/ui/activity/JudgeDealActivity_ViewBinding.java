/*
 * Butter Knife binding that looks up the note EditText and the commit Button by id and assigns
 * them to the activity's fields. unbind clears those fields and may be called only once.
 */
package hik.business.fp.fpbphone.main.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import hik.business.fp.fpbphone.R;

public class JudgeDealActivity_ViewBinding implements Unbinder {
  private JudgeDealActivity target;

  @UiThread
  public JudgeDealActivity_ViewBinding(JudgeDealActivity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JudgeDealActivity_ViewBinding(JudgeDealActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.fpFpbphoneEtContent = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_et_content, "field 'fpFpbphoneEtContent'", EditText.class);
    target.fpFpbphoneBtnCommit = Utils.findRequiredViewAsType(source, R.id.fp_fpbphone_btn_commit, "field 'fpFpbphoneBtnCommit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JudgeDealActivity target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fpFpbphoneEtContent = null;
    target.fpFpbphoneBtnCommit = null;
  }
}
