package hik.business.fp.fpbphone.main.common.exception;

/**
 * An error the server reported: its code and the message to show.
 */
public class BaseException extends RuntimeException {
    private String code;
    private String displayMessage;

    public BaseException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
