package hik.bussiness.fp.fppphone.common.framework;

/**
 * description: 模块内的菜单项
 */
public class MenuConstant
{
    /**
     * 首页达标巡查的key
     */
    public static final String MENU_PATROL_MAIN_KEY = "fpphone_patrol";
    /**
     * 首页达标巡查的图标key
     */
    public static final String MENU_PATROL_MAIN_IMAGE_KEY = "fpps_menu_main_icon";

    /**
     * 首页达标扫码模块key
     */
    public static final String MENU_SCAN_KEY = "fpps_menu_scan";
    /**
     * 首页达标扫码模块图标key
     */
    public static final String MENU_SCAN_IMAGE_KEY = "fpps_menu_scan_icon";
    /**
     * 首页网格一键上报key
     */
    public static final String MENU_ONEKEY_REPORT_KEY = "fpps_menu_okreport";
    /**
     * 首页网格一键上报图标key
     */
    public static final String MENU_ONEKEY_REPORT_IMAGE_KEY = "fpps_menu_okreport_icon";


    /**
     * 首页网格消息key
     */
    public static final String MENU_MESSAGE_KEY = "fpps_menu_message";
    /**
     * 首页网格消息图标key
     */
    public static final String MENU_MESSAGE_IMAGE_KEY = "fpps_menu_message_icon";

    /**
     * 首页网格配置key
     */
    public static final String MENU_PATROL_CONFIG_KEY = "fpps_menu_config";
    /**
     * 首页网格配置图标key
     */
    public static final String MENU_PATROL_CONFIG_IMAGE_KEY = "fpps_menu_config_icon";

    /**
     * 首页防火监督key
     */
    public static final String MENU_POST_AUDITS_KEY = "fpps_menu_postinspect";
    /**
     * 首页防火监督图标key
     */
    public static final String MENU_POST_AUDITS_IMAGE_KEY = "fpps_menu_post_inspect";

    /**
     * 首页消防巡查key
     */
    public static final String MENU_INSPECT_KEY = "fpphone_fireinspection";
    /**
     * 首页消防巡查图标key
     */
    public static final String MENU_INSPECT_IMAGE_KEY = "fpps_menu_inspect";

}
