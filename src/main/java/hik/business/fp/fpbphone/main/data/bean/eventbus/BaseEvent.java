/*
 * Base event that carries an int code and an optional message.
 */
package hik.business.fp.fpbphone.main.data.bean.eventbus;

public class BaseEvent {
    private String messgae;
    /**
     * The initial 0 is always overwritten, because both constructors assign code.
     */
    private int code = 0;

    /**
     * Leaves the message null.
     */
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

    /**
     * Only the code can change after construction; the message is fixed by the constructor.
     */
    public void setCode(int code) {
        this.code = code;
    }
}
