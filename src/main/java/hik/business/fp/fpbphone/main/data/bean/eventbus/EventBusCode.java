/*
 * Integer event codes 1 to 4. They sit below the 1000-series codes in DataEvent, so the two sets
 * never collide.
 */
package hik.business.fp.fpbphone.main.data.bean.eventbus;

public class EventBusCode {
    /**
     * 消息
     */
    public static final int CODE_ALARM = 1;
    /**
     * 故障消息
     */
    public static final int CODE_FAULT = 2;
    /**
     * 登录
     */
    public static final int CODE_LOGIN = 3;

    public static final int CODE_REFRESH=4;
}
