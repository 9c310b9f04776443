/*
 * Accepts a platform address only when it is a dotted IPv4 address or a host name; null is
 * rejected.
 */
package hik.fp.baseline.port.module.util;

import java.util.regex.Pattern;

/**
 * 平台地址校验
 */
public class UrlUtil {
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d{2}|[1-9]?\\d)$");
    /**
     * Labels are 1 to 63 characters, with hyphens only inside; the lookahead caps the whole name
     * at 253.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*$");

    /**
     * IPv4 地址或域名
     */
    public static boolean checkIPIsValid(String url) {
        if (url == null) {
            return false;
        }
        if (IP.matcher(url).matches()) {
            return true;
        }
        // 全数字与点的串只能是 IP
        return !url.matches("^[\\d.]+$") && DOMAIN.matcher(url).matches();
    }
}
