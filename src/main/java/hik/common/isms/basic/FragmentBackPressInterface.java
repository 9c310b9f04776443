package hik.common.isms.basic;

/**
 * A fragment that wants the back key first.
 */
public interface FragmentBackPressInterface {
    /**
     * @return true when the fragment used the back press, so the host does nothing more
     */
    boolean handleBackPress();
}
