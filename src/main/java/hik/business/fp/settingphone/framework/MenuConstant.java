/*
 * Holds the menu keys and image keys that the application delegate's module annotation declares,
 * listed in matching pairs.
 */
package hik.business.fp.settingphone.framework;

public class MenuConstant {
    public static final String MENU_FEEDBACk_KEY = "settingphone_feeedback";
    public static final String MENU_FEEDBACk_IMAGE_KEY = "fp_alarmphone_menu_login";
    public static final String MENU_VERSION_KEY = "settingphone_version";
    public static final String MENU_VERSION_IMAGE_KEY = "fp_alarmphone_menu_alarm";
    public static final String MENU_TERMS_KEY = "settingphone_terms";
    public static final String MENU_TERMS_IMAGE_KEY = "fp_alarmphone_menu_login";
}
