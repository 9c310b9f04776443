/*
 * BaseEvent subtype whose codes are the 1000-series constants below. The code itself is held in
 * BaseEvent and read with getCode.
 */
package hik.business.fp.fpbphone.main.data.bean.eventbus;

public class DataEvent extends BaseEvent {
    private int mCode;

    public DataEvent(int code) {
        super(code);
    }

    public DataEvent(String messgae, int code) {
        super(messgae, code);
    }

    /**
     * 1000, 1001 and 1002 are distinct, so a receiver can tell them apart by getCode alone.
     */
    public static final int JUDGE_CODE = 1000;

    /**
     * 判定及处理
     */
    public static final int JUDGE_DEAl = 1001;

    /**
     * 值班
     */
    public static final int DUTY_CODE = 1002;

}
