/*
 * ButterKnife binding for the activity. The constructor looks up each required view under the root
 * and assigns it to the matching field, then wires the submit and company views to the activity's
 * click method. unbind reverses all of this. The one-argument constructor uses the window's decor
 * view as the root, so the layout must already be set.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import hik.bussiness.fp.fppphone.R;

public class OneKeyReportActivity_ViewBinding implements Unbinder {
  private OneKeyReportActivity target;

  private View submitView;
  private View companyView;

  @UiThread
  public OneKeyReportActivity_ViewBinding(OneKeyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OneKeyReportActivity_ViewBinding(final OneKeyReportActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    target.mRvImageList = Utils.findRequiredViewAsType(source, R.id.rv_fp_fppphone_onekey_report_iamge_list, "field 'mRvImageList'", RecyclerView.class);
    target.mAlpha = Utils.findRequiredView(source, R.id.fp_fppphone_onekey_report_alpha, "field 'mAlpha'");
    target.mEtFaultName = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_onekey_report_fault_name, "field 'mEtFaultName'", EditText.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_fp_fppphone_onekey_report_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mEtDetailLoc = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_onekey_report_detail_place, "field 'mEtDetailLoc'", EditText.class);
    target.mEtDesc = Utils.findRequiredViewAsType(source, R.id.et_fp_fppphone_onekey_report_description, "field 'mEtDesc'", EditText.class);
    View view;
    // The submit view is both a field and a click target, so it is kept in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fp_fppphone_onekey_report_submit, "field 'mTvSubmit' and method 'click'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_fp_fppphone_onekey_report_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The company row has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_fp_fppphone_onekey_report_company, "method 'click'");
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OneKeyReportActivity target = this.target;
    // A second unbind throws; clearing target first marks this binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImageList = null;
    target.mAlpha = null;
    target.mEtFaultName = null;
    target.mTvCompanyName = null;
    target.mEtDetailLoc = null;
    target.mEtDesc = null;
    target.mTvSubmit = null;

    // Removing the listeners stops these views from keeping the activity reachable after
    // unbinding.
    submitView.setOnClickListener(null);
    submitView = null;
    companyView.setOnClickListener(null);
    companyView = null;
  }
}
