package hik.common.hi.framework.manager;

/**
 * The last error of a framework call on the calling thread: a call that fails sets it, and the
 * caller reads it after seeing the failure (null, false or an empty result).
 */
public class HiErrorManager {
    private static final ThreadLocal<HiError> LAST_ERROR = new ThreadLocal<>();

    private HiErrorManager() {
    }

    /**
     * Null when no framework call on this thread has failed yet.
     */
    public static HiError getLastError() {
        return LAST_ERROR.get();
    }

    public static void setLastError(int errorCode, String errorMessage) {
        LAST_ERROR.set(new HiError(errorCode, errorMessage));
    }
}
