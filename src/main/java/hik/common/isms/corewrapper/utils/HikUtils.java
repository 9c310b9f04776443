/*
 * Static helpers for a module. They build compact random IDs and perform null or empty checks.
 * Release-scope and product-version checks always read the first product from HiCoreServerClient.
 * It also covers reading the system language as "language-COUNTRY" and checking whether a menu key
 * exists.
 */
package hik.common.isms.corewrapper.utils;

import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.hi.core.function.config.HiConfig;
import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiProductInfo;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.menu.entity.HiMenu;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class HikUtils {

    private static final String RELEASE_SCOPE_OVERSEAS = "overseas";
    private static final String RELEASE_SCOPE_DOMESTIC = "domestic";

    /**
     * Throwing here also blocks instantiation through reflection.
     */
    private HikUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取UUID
     *
     * @return String
     */
    public static String UUID() {
        UUID uuid = java.util.UUID.randomUUID();
        // A 36-character UUID string with four hyphens becomes 32 hex characters.
        return uuid.toString().replace("-", "");
    }

    /**
     * 判空
     *
     * @return reference
     */
    public static <T> T checkNotNull(T reference, @Nullable String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * 判空，TextUtils.isEmpty()
     *
     * @return String
     */
    public static String checkStringNotNull(String reference, @Nullable String errorMessage) {
        // An empty string also throws NullPointerException, not only null.
        if (TextUtils.isEmpty(reference)) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    /**
     * 是否是海外版
     * @return true 海外版 false 国内版
     */
    public static boolean isOverseas(){
        List<HiProductInfo> products = HiCoreServerClient.getInstance().getProducts();

        // Only the first product counts; a null or empty list means not overseas.
        return !(products == null || products.isEmpty())
                && TextUtils.equals(products.get(0).getReleaseScope(), RELEASE_SCOPE_OVERSEAS);

    }

    /**
     * 是否显示时区配置
     * @return 是否显示时区配置
     */
    public static boolean showTimeZone(){
        // Time zone settings are shown only when overseas and the configured time-difference
        // switch is on.
        if (!isOverseas()) {
            return false;
        }
        return HiConfig.getInstance().isTimeDiffSwitchOn();
    }

    public static int compareVersion(@NonNull String version1, @NonNull String version2) throws NumberFormatException {
       return VersionInfo2.compareVersion(version1,version2);
    }

    public static final String LANGUAGE_ZH_CHINESE = "zh-CN";
    /**
     * 获取系统语言
     *
     * @return String
     */
    public static String getSystemLanguage() {
        String language = null;
        // On N and later, the first entry of the user's locale list is used rather than the
        // default locale.
        Locale locale = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
                ? LocaleList.getDefault().get(0)
                : Locale.getDefault();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            Log.e("LanguageUtil", "language: " + LocaleList.getDefault().toString());
        }
        // For example, "zh-CN"; a locale without a country yields "zh-", which never equals
        // LANGUAGE_ZH_CHINESE.
        language = locale.getLanguage() + "-" + locale.getCountry();
        Log.e("LanguageUtil", "language: " + language);
        return language;
    }

    /**
     * 是否为中文页面，判断系统语言是否是 zh-CN,不支持其他配置语言的情况
     * @return 是否中文配置
     */
    public static boolean isZh_CN() {
        return TextUtils.equals(LANGUAGE_ZH_CHINESE, getSystemLanguage());
    }


    /**
     * 获取对应的菜单是否开启
     * @param menuKey 菜单key
     * @return 菜单是否展示
     */
    public static boolean hasMenu(String menuKey) {
        List<HiMenu> hiMenus = HiMenuManager.getInstance().getMenuArray();
        // An empty key or an empty menu list means the menu is absent.
        if (TextUtils.isEmpty(menuKey) || hiMenus.isEmpty()) {
            return false;
        }
        for (HiMenu hiMenu : hiMenus) {
            if (TextUtils.equals(hiMenu.getKey(), menuKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否大于等于指定的版本号，如判断当前版本是否大于等于2.3.0版本
     * @param compareVersion 比对的版本号，如：2.3.0
     * @return 是否大于等于指定的版本号
     */
    public static boolean isProductVersionOverTarget(@NonNull String compareVersion) {
        if (TextUtils.isEmpty(compareVersion) || !compareVersion.matches("^([0-9]+\\.)([0-9]+\\.)[0-9]+$")) {
            return false;
        }
        List<HiProductInfo> products = HiCoreServerClient.getInstance().getProducts();
        if (products == null || products.isEmpty()) {
            return false;
        }
        // product version 格式为 V主版本.次版本.修订号_后缀
        String productVersion = products.get(0).getProductVersion();
        // Requires a form like "V2.3.1_build" with a non-empty suffix after the underscore.
        if (TextUtils.isEmpty(productVersion) || !productVersion.matches("^V([0-9]+\\.)([0-9]+\\.)[0-9]+_.+$")) {
            return false;
        }
        int index = productVersion.indexOf("_");
        if (index <= 1) {
            return false;
        }
        // Strips the leading "V" and the suffix, so "V2.3.1_build" becomes "2.3.1". Compared with
        // "2.3.0", that gives 1, so the method returns true. Digit runs too long for an int pass
        // the pattern but make compareVersion throw NumberFormatException.
        productVersion = productVersion.substring(1, index);
        return compareVersion(productVersion, compareVersion) >= 0;
    }
}
