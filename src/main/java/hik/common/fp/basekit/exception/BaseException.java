package hik.common.fp.basekit.exception;

/**
 * An error of an fp request: the server's code and message, the module whose strings explain the
 * code, and the text shown to the user.
 */
public class BaseException extends Exception {

    private String code;

    private String displayMessage;

    private String moduleName;

    public BaseException() {
    }

    public BaseException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public BaseException(String code, String displayMessage, String moduleName) {
        this(code, displayMessage);
        this.moduleName = moduleName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }

    public String getModuleName() {
        return moduleName;
    }
}
