/*
 * Static helpers that each run one FragmentManager transaction to add, remove, show or hide a
 * fragment. Overloads without animator ids call ScreenUtils.isLandscape at call time and swap in a
 * landscape enter or exit animator; overloads with ids pass them through unchanged. Tag-based
 * methods look the fragment up first and return quietly on an empty tag or no match. Hide commits
 * allowing state loss, and the others use plain commit. The Usual pair skips animations and tags
 * the fragment with its simple class name.
 */
package hik.common.isms.basic.utils;

import android.text.TextUtils;

import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ScreenUtils;

import hik.common.isms.basic.R;

public final class ISecurePhoneFragmentUtils {
    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private ISecurePhoneFragmentUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // fragment是否已添加标记
    public static boolean isFragmentAlreadyAdded(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        // Any fragment registered under the tag counts, whether shown or hidden.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        return fragment != null;
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, String fragmentTag) {
        // Throws NullPointerException before any transaction is opened.
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Portrait default, replaced below when the screen is landscape at call time; a rotation
        // after the commit does not change the choice.
        int resId = R.animator.isms_isecure_fragment_slide_right_enter;
        //判断是否横屏
        if (ScreenUtils.isLandscape()) {
            // In landscape only the enter animator changes; the exit animator stays the portrait
            // one.
            resId = R.animator.isms_isecure_fragment_slide_right_enter_land;
        }
        // An add-only transaction plays just the enter animator.
        transaction.setCustomAnimations(resId, R.animator.isms_isecure_fragment_slide_right_exit);
        transaction.add(frameId, fragment, fragmentTag);
        // Plain commit throws IllegalStateException once the activity has saved its state.
        transaction.commit();
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, String fragmentTag,
                                             @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Caller ids skip the orientation check entirely; 0 turns off the animation for that
        // direction.
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.add(frameId, fragment, fragmentTag);
        transaction.commit();
    }

    public static void removeFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                  @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        // An empty or null tag, or a tag with no fragment, returns without touching the manager.
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Of the default paths, only remove switches its exit animator to a left slide in
        // landscape.
        int resId = R.animator.isms_isecure_fragment_slide_right_exit;
        //判断是否横屏
        if (ScreenUtils.isLandscape()) {
            resId = R.animator.isms_isecure_fragment_slide_left_exit;
        }
        // The enter animator stays the portrait one and is unused when removing.
        transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, resId);
        // The second lookup yields the same fragment found above.
        transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void removeFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                  @NonNull String fragmentTag,
                                                  @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Caller animators are used whatever the orientation.
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void showFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                              @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same orientation choice as add, so a shown fragment enters with the same animator as a
        // freshly added one.
        int resId = R.animator.isms_isecure_fragment_slide_right_enter;
        //判断是否横屏
        if (ScreenUtils.isLandscape()) {
            resId = R.animator.isms_isecure_fragment_slide_right_enter_land;
        }
        transaction.setCustomAnimations(resId, R.animator.isms_isecure_fragment_slide_right_exit);
        // show only reveals a hidden fragment; a removed one is not re-added.
        transaction.show(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void showFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                              @NonNull String fragmentTag,
                                              @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // A plain commit here fails after a state save, even though the matching hide would have
        // succeeded.
        transaction.show(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void hideFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int resId = R.animator.isms_isecure_fragment_slide_right_exit;
        //判断是否横屏
        if (ScreenUtils.isLandscape()) {
            // Hide uses the landscape exit variant, whereas remove switches to the left slide.
            resId = R.animator.isms_isecure_fragment_slide_right_exit_land;
        }
        transaction.setCustomAnimations(R.animator.isms_isecure_fragment_slide_right_enter, resId);
        // The fragment stays added, so showFragmentToActivity with the same tag restores it.
        transaction.hide(fragmentManager.findFragmentByTag(fragmentTag));
        //忽略异常
        transaction.commitAllowingStateLoss();
    }


    public static void hideFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                @NonNull String fragmentTag,
                                                @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Custom animators are used regardless of orientation.
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // As in the default hide, the commit below tolerates a saved state.
        transaction.hide(fragmentManager.findFragmentByTag(fragmentTag));
        //忽略异常
        transaction.commitAllowingStateLoss();
    }


    public static void addFragmentUsual(@NonNull FragmentManager fragmentManager,
                                        @NonNull Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the simple class name, e.g. a DeviceFragment instance gets "DeviceFragment",
        // which is the tag removeFragmentUsual expects.
        transaction.add(frameId, fragment, fragment.getClass().getSimpleName());
        transaction.commit();
    }

    public static void removeFragmentUsual(@NonNull FragmentManager fragmentManager,
                                           @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // No animators are set, so the fragment is removed without a transition.
        transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }


    /**
     * Returns its argument so it can be used inline; every caller here ignores the result.
     */
    private static <T> T checkNotNull(final T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
