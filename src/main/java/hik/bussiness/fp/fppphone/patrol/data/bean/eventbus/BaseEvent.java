/*
 * Base event that carries an integer code, which defaults to 0, and an optional message that stays
 * null when the code-only constructor is used.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.eventbus;

public class BaseEvent {
    protected int code = 0;
    protected String messgae;

    public BaseEvent(int code) {
        this.code = code;
    }

    public BaseEvent(String messgae, int code) {
        this.messgae = messgae;
        this.code = code;
    }

    public String getMessgae() {
        return messgae;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
