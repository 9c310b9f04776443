/*
 * Integer codes that tell alarm, fault and login events apart.
 */
package hik.bussiness.fp.fppphone.patrol.data.bean.eventbus;

public class EventBusCode {
    public static final int CODE_ALARM = 1;
    public static final int CODE_FAULT = 2;
    public static final int CODE_LOGIN = 3;
}
