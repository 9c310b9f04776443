/*
 * Connects PatrolConfigActivity to its layout: it finds the view pager and tab layout by id,
 * stores them in the activity's fields, and clears them on unbind. The one-argument constructor
 * searches the window's decor view. unbind works only once; a second call finds target null and
 * throws IllegalStateException.
 */
package hik.bussiness.fp.fppphone.patrol.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;

/**
 * Description: 巡更配置界面绑定
 */
public class PatrolConfigActivity_ViewBinding implements Unbinder {
  private PatrolConfigActivity target;

  @UiThread
  public PatrolConfigActivity_ViewBinding(PatrolConfigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolConfigActivity_ViewBinding(PatrolConfigActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and to have the requested type. If it does not, the
    // error names the quoted field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_patrol_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_patrol_tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolConfigActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
  }
}
