/*
 * Connects FeedbackActivity's view fields and submit handler to the inflated layout, and undoes
 * this on unbind. Every lookup is required and fails if its id is missing, so binding must happen
 * after the layout is set. Unbind clears the fields and the listener and may run only once.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

/**
 * Binds the image list, the two inputs and the submit button of FeedbackActivity; a tap on submit
 * goes to submit().
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View submitView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_feedback_iamgelist, "field 'mRvImageList'", RecyclerView.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_feedback_question_description, "field 'mEtDesc'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_feedback_phone_number, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_fp_fppphone_feedback_submit, "method 'submit'");
    submitView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap gives one submit
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageList = null;
    target.mEtDesc = null;
    target.mEtPhone = null;

    // Removing the listener drops the anonymous class's reference to the activity along with the
    // view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
