/*
 * Binds MessageListActivity's list and refresh views by id. Construction looks up both views under
 * the given root view, or under the window's decor view in the one-argument form, and assigns them
 * to the activity's fields. unbind clears those fields again. findRequiredViewAsType fails with a
 * message naming the field when an id is missing or has the wrong type.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;

import hik.bussiness.fp.fppphone.R;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_message_list, "field 'mRvList'", RecyclerView.class);
    target.mFlRefresh = Utils.findRequiredViewAsType(source, R.id.rl_fp_fppphone_message_list_refresh, "field 'mFlRefresh'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mFlRefresh = null;
  }
}
