/*
 * Binds the activity's view pager, tab layout and filter button from its layout, and clears them
 * again. The one-argument constructor looks the views up under the window's decor view. unbind
 * nulls the fields and may run only once: a second call throws IllegalStateException.
 */
package hik.bussiness.fp.fppphone.patrol.func.firewatchlist;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import hik.bussiness.fp.fppphone.R;

public class FireWatchListActivity_ViewBinding implements Unbinder {
  private FireWatchListActivity target;

  @UiThread
  public FireWatchListActivity_ViewBinding(FireWatchListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireWatchListActivity_ViewBinding(FireWatchListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or is of another type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_patrol_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_patrol_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mFabFilter = Utils.findRequiredViewAsType(source, R.id.fp_fppphone_fab_filter, "field 'mFabFilter'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireWatchListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabLayout = null;
    target.mFabFilter = null;
  }
}
