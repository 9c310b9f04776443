/*
 * Attaches lifecycle observation to a fragment by adding a hidden child fragment under a fixed tag
 * in its child FragmentManager and giving that child a listener built from the parent fragment and
 * a name. Platform fragments get a BlankAndroidAppFragment with an AppFragmentLifecycle, and
 * AndroidX fragments get a BlankV4AppSupportFragment with a SupportFragmentLifecycle. A later
 * install on the same fragment finds the existing child by tag once the first add has executed,
 * and keeps its first listener.
 */
package hik.common.gx.analytics.fragment;

import android.app.FragmentManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

/**
 * 向Fragment注入空白子Fragment，用于接收其生命周期
 */
public class FragmentInjector {

    /**
     * 静态常量，存放的是FragmentInjector的初始实例
     */
    private final static FragmentInjector INSTANCE = new FragmentInjector();

    /**
     * 基于原生框架的Fragment，Fragment找不到时，作为Fragment的加载项，往指道的Layout
     * 插入与之生命周期对接的Fragment，用于接收生命周期
     *
     * @param fragmentManager FragmentManager 作为Fragment的布局父级
     * @return BlankAndroidAppFragment
     */
    private BlankAndroidAppFragment findOrAddFragment(FragmentManager fragmentManager) {
        BlankAndroidAppFragment androidAppFragment = (BlankAndroidAppFragment) fragmentManager
                .findFragmentByTag("hik.common.gx.analytics.fragment");

        if (androidAppFragment == null) {
            androidAppFragment = new BlankAndroidAppFragment();

            // commitAllowingStateLoss lets the add go through even after the host's state was
            // saved. The transaction runs asynchronously, but the new instance is returned at once
            // so the caller can set its listener before it is attached.
            fragmentManager.beginTransaction().add(androidAppFragment, "hik.common.gx.analytics.fragment")
                    .commitAllowingStateLoss();
        }

        return androidAppFragment;
    }

    /**
     * 基于兼容包的Fragment，Fragment找不到时，作为Fragment的加载项，往指道的Layout
     * 插入与之生命周期对接的Fragment，用于接收生命周期
     *
     * @param fragmentManager FragmentManager 作为Fragment的布局父级
     * @return BlankV4AppSupportFragment
     */
    private BlankV4AppSupportFragment findOrAddFragment(androidx.fragment.app.FragmentManager fragmentManager) {
        BlankV4AppSupportFragment androidAppFragment = (BlankV4AppSupportFragment) fragmentManager
                .findFragmentByTag("hik.common.gx.analytics.fragment");

        if (androidAppFragment == null) {
            androidAppFragment = new BlankV4AppSupportFragment();

            fragmentManager.beginTransaction().add(androidAppFragment, "hik.common.gx.analytics.fragment")
                    .commitAllowingStateLoss();
        }

        return androidAppFragment;
    }


    /**
     * 获取单例实例
     *
     * @return FragmentInjector
     */
    public static FragmentInjector getInstance() {
        return INSTANCE;
    }

    /**
     * 添加并Hook兼容包的Fragment的生命周期接口
     *
     * @param rootFragment 源Fragment
     * @param fragmentManager FragmentManager
     * @param fragmentName Fragment名称
     */
    private void installSupport(Fragment rootFragment, androidx.fragment.app.FragmentManager fragmentManager, String fragmentName) {
        BlankV4AppSupportFragment supportFragment = findOrAddFragment(fragmentManager);

        // A listener is set only when none exists, so the first name and root fragment given for
        // this child stay in effect on repeated installs.
        if (supportFragment.getLifecycleListener() == null) {
            supportFragment.setLifecycleListener(new SupportFragmentLifecycle(fragmentName, rootFragment));
        }
    }

    /**
     * 添加并Hook原生框架的Fragment的生命周期接口
     *
     * @param fragmentName 源Fragment名称
     * @param rootFragment 源Fragment
     * @param fragmentManager FragmentManager
     */
    private void installPlatform(String fragmentName, android.app.Fragment rootFragment, FragmentManager fragmentManager) {
        BlankAndroidAppFragment blankFragment = findOrAddFragment(fragmentManager);

        //判断Blank Fragment中的Listener是否被注入
        if (blankFragment.getLifecycleListener() == null) {
            blankFragment.setLifecycleListener(new AppFragmentLifecycle(fragmentName, rootFragment));
        }
    }

    /**
     * 添加原生框架的Fragment
     *
     * @param fragment 原生框架的Fragment
     */
    public void install(android.app.Fragment fragment, String fragmentName) {
        // getChildFragmentManager on platform fragments exists only from API 17 (JELLY_BEAN_MR1),
        // so on older versions this call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            installPlatform(fragmentName, fragment, fragment.getChildFragmentManager());
        }
    }

    /**
     * 添加兼容包的Fragment
     *
     * @param fragment 找到的兼容包的Fragment
     */
    public void install(androidx.fragment.app.Fragment fragment, String fragmentName) {
        // AndroidX fragments always provide a child FragmentManager, so no version check is needed
        // here.
        installSupport(fragment, fragment.getChildFragmentManager(), fragmentName);
    }
}
