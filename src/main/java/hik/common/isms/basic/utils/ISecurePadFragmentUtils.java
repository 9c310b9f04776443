/*
 * Static helpers that each run one FragmentManager transaction to add, remove, show or hide a
 * fragment. Overloads without animator ids use a fixed slide-right pair, and overloads with ids
 * pass them through unchanged. Tag-based methods look the fragment up first and return silently on
 * an empty tag or no match, so they never commit an empty transaction. Add, remove and show use
 * commit, which throws once the host has saved its state, while hide uses commitAllowingStateLoss.
 * The Usual pair skips animations and tags the fragment with its simple class name, which is the
 * tag removeFragmentUsual then needs.
 */
package hik.common.isms.basic.utils;

import android.text.TextUtils;

import androidx.annotation.AnimatorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.common.isms.basic.R;

public final class ISecurePadFragmentUtils {
    /**
     * Throws, so the class cannot be instantiated even through reflection.
     */
    private ISecurePadFragmentUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    // fragment是否已添加标记
    public static boolean isFragmentAlreadyAdded(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        // True for any fragment registered under the tag, whether shown or hidden; the tag is not
        // checked for empty here.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        return fragment != null;
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, String fragmentTag) {
        // Fails fast with NullPointerException before a transaction is opened. fragmentTag may be
        // null, which adds the fragment untagged, and the tag lookups below will then never find
        // it.
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // In an add-only transaction only the enter animator plays; the exit one applies to
        // fragments that leave.
        transaction.setCustomAnimations(R.animator.isms_isecure_pad_fragment_slide_right_enter, R.animator.isms_isecure_pad_fragment_slide_right_exit);
        transaction.add(frameId, fragment, fragmentTag);
        // commit runs asynchronously and throws IllegalStateException if it is called after the
        // activity saved its state.
        transaction.commit();
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, String fragmentTag,
                                             @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Caller animator ids are used as given; 0 turns off the animation for that direction.
        transaction.setCustomAnimations(enterAnim, exitAnim);
        transaction.add(frameId, fragment, fragmentTag);
        transaction.commit();
    }

    public static void removeFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                  @NonNull String fragmentTag,
                                                  @AnimatorRes int enterAnim, @AnimatorRes int exitAnim) {
        checkNotNull(fragmentManager);
        // An empty or null tag ends the call quietly, as does a tag that matches no fragment.
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // Looks the tag up a second time; nothing runs between the two lookups, so this is the
        // same fragment checked above.
        transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void removeFragmentFromActivity(@NonNull FragmentManager fragmentManager,
                                                  @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Same fixed pair as add: enter is unused when removing, and exit animates the fragment
        // out.
        transaction.setCustomAnimations(R.animator.isms_isecure_pad_fragment_slide_right_enter, R.animator.isms_isecure_pad_fragment_slide_right_exit);
        transaction.remove(fragmentManager.findFragmentByTag(fragmentTag));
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
        // show only makes a hidden fragment visible again; it does not re-add a fragment that was
        // removed.
        transaction.show(fragmentManager.findFragmentByTag(fragmentTag));
        transaction.commit();
    }

    public static void showFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                              @NonNull String fragmentTag) {
        checkNotNull(fragmentManager);
        if (TextUtils.isEmpty(fragmentTag)) return;
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (fragment == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.animator.isms_isecure_pad_fragment_slide_right_enter, R.animator.isms_isecure_pad_fragment_slide_right_exit);
        // Uses the default slide-right pair, so a fragment hidden with the defaults comes back
        // with the matching enter animator.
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
        transaction.setCustomAnimations(R.animator.isms_isecure_pad_fragment_slide_right_enter, R.animator.isms_isecure_pad_fragment_slide_right_exit);
        // hide keeps the fragment added, so showFragmentToActivity with the same tag can bring it
        // back.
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
        transaction.setCustomAnimations(enterAnim, exitAnim);
        // Unlike add, show and remove, this commit is allowed after the state is saved; the hide
        // may then be lost if the activity is restored.
        transaction.hide(fragmentManager.findFragmentByTag(fragmentTag));
        //忽略异常
        transaction.commitAllowingStateLoss();
    }


    public static void addFragmentUsual(@NonNull FragmentManager fragmentManager,
                                        @NonNull Fragment fragment, int frameId) {
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag is the simple class name, e.g. a DeviceFragment instance gets the tag
        // "DeviceFragment". Two fragments of one class share that tag, and a lookup returns only
        // one of them.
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
