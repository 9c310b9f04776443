package hik.common.fp.basekit.base;

/**
 * Envelope of every fp platform reply: {"code":"0","msg":"...","data":...}. The code is a string
 * ("0" on success, otherwise an error code such as "0x17b19911"). The module name is not part of
 * the reply: each module's subclass sets it, so RxErrorHandler can look up the string resource
 * moduleName + code.
 */
public class BaseBean<T> {
    public static final String SUCCESS_CODE = "0";

    private String code;

    private String msg;

    private T data;

    private transient String moduleName;

    public boolean success() {
        return SUCCESS_CODE.equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
