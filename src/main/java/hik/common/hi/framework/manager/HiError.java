package hik.common.hi.framework.manager;

/**
 * An error a framework call left behind: its code and message.
 */
public class HiError {
    private final int errorCode;

    private final String errorMessage;

    public HiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
