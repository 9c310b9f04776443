/*
 * Connects NotPatrolPointFragment's list and scan frame to the given root view and routes taps on
 * the frame to click. Every lookup is required, so the root must hold both ids. Unbind clears both
 * fields and the listener and may run only once.
 */
package hik.bussiness.fp.fppphone.patrol.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

/**
 * Binds the not-patrolled list and the scan button of a NotPatrolPointFragment; a tap on the scan
 * button goes to click.
 */
public class NotPatrolPointFragment_ViewBinding implements Unbinder {
  private NotPatrolPointFragment target;

  private View scanView;

  @UiThread
  public NotPatrolPointFragment_ViewBinding(final NotPatrolPointFragment target, View source) {
    this.target = target;

    View view;
    target.mRvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_not_patrol_point_list, "field 'mRvRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the handler, so this id must name a FrameLayout or
    // castView throws.
    view = Utils.findRequiredView(source, R.id.fl_fp_fppphone_not_patrol_point_scan, "field 'mFlScan' and method 'click'");
    target.mFlScan = Utils.castView(view, R.id.fl_fp_fppphone_not_patrol_point_scan, "field 'mFlScan'", FrameLayout.class);
    scanView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts one scan.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on, so click can tell which view fired.
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotPatrolPointFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRecyclerView = null;
    target.mFlScan = null;

    scanView.setOnClickListener(null);
    scanView = null;
  }
}
