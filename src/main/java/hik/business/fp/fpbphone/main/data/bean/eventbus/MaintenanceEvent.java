/*
 * BaseEvent subtype for maintenance, with a DEFAULT code of 0. That matches the value BaseEvent's
 * code field starts with.
 */
package hik.business.fp.fpbphone.main.data.bean.eventbus;

/**
 * 维保eventbus
 */
public class MaintenanceEvent extends BaseEvent {

    public static final int DEFAULT = 0;


    public MaintenanceEvent(int code) {
        super(code);
    }

}
