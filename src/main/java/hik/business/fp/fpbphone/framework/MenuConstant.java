/*
 * Holds menu keys and image keys as string constants, grouped under the same headings in both
 * halves. Keys are compared by value, so two constants with equal strings can stand in for each
 * other wherever they are used. A change of one letter in a literal makes a separate key. Nothing
 * here is computed: the class only collects the literals so callers can refer to them by name.
 */
package hik.business.fp.fpbphone.framework;

public class MenuConstant {
    /**
     * 火灾预防menu key
     */
    public static final String MENU_DEVICE_KEY = "fpbphone_device";
    /**
     * Most menu keys below share one prefix, but MENU_DEVICE_KEY above and MENU_FIREPREVENT_KEY
     * use others, so keep each literal exactly as it stands when matching.
     */
    public static final String MENU_DUTY_KEY = "fpphone_firecontrol";
    public static final String MENU_ENTWORD_KEY = "fpphone_entrecord";
    public static final String MENU_FAULT_KEY = "fpphone_danger";
    public static final String MENU_FIREPREVENT_KEY = "fpppphone_fireinspection";
    public static final String MENU_FIRETASK_KEY = "fpphone_firetask";
    public static final String MENU_LEADERSHIP_KEY = "fpphone_leaderresumption";
    public static final String MENU_LINKSYSTEM_KEY = "fpphone_linksystem";
    public static final String MENU_MAINTENANCE_KEY = "fpphone_maintenance";
    public static final String MENU_MICROSTATION_KEY = "fpphone_firestation";
    public static final String MENU_MONITOR_KEY = "fpphone_datamonitor";
    public static final String MENU_NOTICE_KEY = "fpphone_entnotice";
    public static final String MENU_RULEDUTY_KEY = "fpphone_ruleduty";
    public static final String MENU_STATISTIC_KEY = "fpphone_datastatistics";
    public static final String MENU_JUDGE_KEY = "fpphone_judge";

    /**
     * 警情简报
     */
    public static final String MENU_HOMETAG_KEY = "alarmphone_hometag";
    /**
     * Differs from MENU_DEVICE_KEY by one letter of its prefix, so the two are separate keys even
     * though their names look alike.
     */
    public static final String MENU_DEVICE_ADD_KEY = "fpphone_device";
    public static final String MENU_ALARM_KEY = "fpphone_alarm";
    public static final String MENU_FAULT_TAG_KEY = "alarmphone_faulttag";

    /**
     * 我的菜单
     */
    public static final String MENU_NEWS_KEY = "alarmphone_news";

    /**
     * 火灾预防menu image key
     */
    public static final String MENU_DEVICE_IMAGE_KEY = "fp_fpbphone_menu_device";
    /**
     * Each image key pairs with a menu key above only by its name; nothing in this class links the
     * two.
     */
    public static final String MENU_DUTY_IMAGE_KEY = "fp_fpbphone_menu_duty";
    public static final String MENU_ENTWORD_IMAGE_KEY = "fp_fpbphone_menu_entword";
    public static final String MENU_FAULT_IMAGE_KEY = "fp_fpbphone_menu_fault";
    /**
     * Holds the same value as MENU_RULEDUTY_IMAGE_KEY, so these two image keys cannot be told
     * apart by value.
     */
    public static final String MENU_FIREPREVENT_IMAGE_KEY = "fpps_menu_fpt_icon";
    public static final String MENU_FIRETASK_IMAGE_KEY = "fp_fpbphone_menu_firetask";
    public static final String MENU_LEADERSHIP_IMAGE_KEY = "fp_fpbphone_menu_leadership";
    public static final String MENU_LINKSYSTEM_IMAGE_KEY = "fp_fpbphone_menu_linksystem";
    public static final String MENU_MAINTENANCE_IMAGE_KEY = "fp_fpbphone_menu_maintenance";
    public static final String MENU_MICROSTATION_IMAGE_KEY = "fp_fpbphone_menu_microstation";
    public static final String MENU_MONITOR_IMAGE_KEY = "fp_fpbphone_menu_monitor";
    public static final String MENU_NOTICE_IMAGE_KEY = "fp_fpbphone_menu_notice";
    public static final String MENU_RULEDUTY_IMAGE_KEY = "fpps_menu_fpt_icon";
    public static final String MENU_STATISTIC_IMAGE_KEY = "fp_fpbphone_menu_statistic";
    public static final String MENU_JUDGE_IMAGE_KEY = "fpps_menu_judge_icon";

    /**
     * 警情简报
     */
    public static final String MENU_DEVICE_ADD_IMAGE_KEY = "fp_fpbphone_menu_device";
    /**
     * MENU_DEVICE_ADD_IMAGE_KEY above holds the same value as MENU_DEVICE_IMAGE_KEY, and no image
     * key here pairs with MENU_HOMETAG_KEY.
     */
    public static final String MENU_ALARM_IMAGE_KEY = "fp_fpbphone_menu_alarm";
    public static final String MENU_FAULT_TAG_IMAGE_KEY = "fp_fpbphone_menu_login";

    /**
     * 我的菜单
     */
    public static final String MENU_NEWS_IMAGE_KEY = "fp_fpbphone_menu_login";
    /**
     * Has no menu key of its own in this class, and holds the same value as MENU_NEWS_IMAGE_KEY
     * and MENU_FAULT_TAG_IMAGE_KEY.
     */
    public static final String MENU_LOGIN_IMAGE_KEY = "fp_fpbphone_menu_login";

}
