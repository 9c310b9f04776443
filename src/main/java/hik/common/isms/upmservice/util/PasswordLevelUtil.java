/*
 * Rates a password on a 0–3 scale and offers character-class checks for strings. computePwLevel
 * returns 0 for a password that is empty, shorter than 8, equal to the user name or its reverse,
 * or made of a single class (digits, upper case, lower case, or non-alphanumerics). It returns 1
 * for digits mixed with one letter case, and 2 for listed special symbols with digits or with one
 * letter case, or for both letter cases with nothing else. Every other password gets 3.
 * getReverseStr uses one static StringBuffer, so it is synchronized and clears that buffer before
 * each use. isIllegal and isChinese scan a string one char at a time and stop at the first hit.
 */
package hik.common.isms.upmservice.util;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * All members are static and the class keeps no per-instance state beyond the shared buffer.
 */
public class PasswordLevelUtil {
    /**
     * Scratch buffer shared by every caller; it is only touched inside the synchronized
     * getReverseStr.
     */
    private static StringBuffer sBuffer = new StringBuffer();
    /**
     * 只包含数字和大写字母
     */
    private static final String REG_NUM_AND_HIGHER_CHAR =
        "^(?![0-9]+$)(?![A-Z]+$)[0-9A-Z]+$";
    /**
     * 只包含数字和小写字母
     */
    private static final String REG_NUM_AND_LOWER_CHAR =
        "^(?![a-z]+$)(?![0-9]+$)[0-9a-z]+$";
    /**
     * 只包含特殊符号和数字
     */
    private static final String REG_NUM_AND_SPECIAL_CHAR =
        "^(?![0-9]+$)(?![~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、]+$)[~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、0-9]+$";
    /**
     * 只包含特殊符号和大写字母
     */
    private static final String REG_SPECIAL_AND_HIGHER_CHAR =
        "^(?![A-Z]+$)(?![~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、]+$)[~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、A-Z]+$";
    /**
     * 只包含特殊符号和小写字母
     */
    private static final String REG_SPECIAL_AND_LOWER_CHAR =
        "^(?![a-z]+$)(?![~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、]+$)[~`!@#$%^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\x22\\x5C\\| "
            + ":;“'‘<,\\.>?/、a-z]+$";
    /**
     * 只包含大小写字母
     */
    private static final String REG_HIGHER_AND_LOWER_CHAR = "^(?![A-Z]+$)(?![a-z]+$)[a-zA-Z]+$";
    /**
     * 纯数字
     */
    private static final String REG_NUM = "^[0-9]+$";
    /**
     * 纯大写字母
     */
    private static final String REG_HIGHER_ENG = "^[A-Z]+$";
    /**
     * 纯小写字母
     */
    private static final String REG_LOWWER_ENG = "^[a-z]+$";
    /**
     * 纯特殊符号
     */
    private static final String REG_SPECIAL_CHAR = "^[^A-Za-z0-9]+$";

    /**
     * 获取密码级别
     *
     * @param userName 用户名
     * @param pw 密码
     *
     * @return 密码级别
     */
    @PasswordLevel
    public static int computePwLevel(String userName, String pw) {
        int pwLevel;
        // TextUtils.isEmpty also catches null, so the pw.length() call after it is reached only
        // with a non-null password. For example, with user name "admin123", the password
        // "321nimda" equals the reversed name and gets 0, and "12345678" is all digits and gets 0.
        if (TextUtils.isEmpty(pw) || 8 > pw.length() || pw.equals(userName)
            || pw.equals(getReverseStr(userName)) || isNum(pw) || isHigherEngChar(pw)
            || isLowerEngChar(pw) || isSpecialChar(pw)) {
            pwLevel = 0;
        } else {
            // For example, "abc12345" matches the digits-with-lower-case pattern and gets 1.
            if (8 <= pw.length() && isPwLevelLow(pw)) {
                pwLevel = 1;
            } else if(8 <= pw.length() && isPwLevelMid(pw)) {
                pwLevel = 2;
            } else {
                // For example, "Abc12345" mixes digits with both cases, so it fits none of the
                // two-class patterns and gets 3.
                pwLevel = 3;
            }
        }
        return pwLevel;
    }

    /**
     * Matches whole strings made only of digits plus one letter case. The patterns are compiled
     * again on every call.
     */
    private static boolean isPwLevelLow(String string) {
        boolean bool = false;
        if (Pattern.compile(REG_NUM_AND_LOWER_CHAR).matcher(string).matches() || Pattern
            .compile(REG_NUM_AND_HIGHER_CHAR).matcher(string).matches()) {
            bool = true;
        }
        return bool;
    }

    /**
     * Special here means only the symbols listed inside the patterns. A string that also contains
     * another non-alphanumeric char fails all four patterns and falls through to level 3.
     */
    private static boolean isPwLevelMid(String string) {
        boolean bool = false;
        if (Pattern.compile(REG_NUM_AND_SPECIAL_CHAR).matcher(string).matches() || Pattern
            .compile(REG_SPECIAL_AND_HIGHER_CHAR).matcher(string).matches() || Pattern
            .compile(REG_SPECIAL_AND_LOWER_CHAR).matcher(string).matches() || Pattern
            .compile(REG_HIGHER_AND_LOWER_CHAR).matcher(string).matches()) {
            bool = true;
        }
        return bool;
    }

    /**
     * Locks on the class because the buffer is static. For example, "abc" gives "cba".
     */
    private static synchronized String getReverseStr(String string) {
        // Resetting the length drops the previous caller's result before the new text is appended.
        sBuffer.setLength(0);
        return sBuffer.append(string).reverse().toString();
    }

    /**
     * 是否为纯大写字母.
     *
     * @param source 源字符串.
     *
     * @return 是否为大写字母.
     */
    public static boolean isHigherEngChar(String source) {
        Pattern pattern = Pattern.compile(REG_HIGHER_ENG);
        Matcher matcher = pattern.matcher(source);
        // matches() needs the whole string to be A–Z, and the + quantifier makes an empty string
        // return false.
        return matcher.matches();
    }

    /**
     * 是否为纯小写字母.
     *
     * @param source 源字符串.
     *
     * @return 是否为小写字母.
     */
    public static boolean isLowerEngChar(String source) {
        Pattern pattern = Pattern.compile(REG_LOWWER_ENG);
        Matcher matcher = pattern.matcher(source);
        return matcher.matches();
    }

    /**
     * 是否为数字.
     *
     * @param source 源字符串.
     *
     * @return 是否为数字.
     */
    public static boolean isNum(String source) {
        Pattern pattern = Pattern.compile(REG_NUM);
        Matcher matcher = pattern.matcher(source);
        return matcher.matches();
    }

    /**
     * 是否为纯特殊字符.
     *
     * @param source 源字符串.
     *
     * @return 是否为特殊字符.
     */
    public static boolean isSpecialChar(String source) {
        Pattern pattern = Pattern.compile(REG_SPECIAL_CHAR);
        Matcher matcher = pattern.matcher(source);
        // Any char other than an ASCII letter or digit counts, including spaces and CJK
        // characters. A password made only of Chinese characters therefore counts as special and
        // gets level 0.
        return matcher.matches();
    }

    /**
     * 判断字符串是否含有 0x20 - 0x7e 以外的非法字符
     *
     * @param source 源字符串
     *
     * @return 是否含有非法字符
     */
    public static boolean isIllegal(String source) {
        // Null or empty input is reported as containing no illegal char.
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        char[] arr = source.toCharArray();
        for (int i = 0; i < arr.length; i++) {
            // Returns at the first char outside printable ASCII. For example, "ab\tc" is illegal
            // because of the tab.
            if (isIllegal(arr[i])) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIllegal(char c) {
        // The input is always one char, so the anchored + pattern acts as a single-char range
        // test. It is compiled again for each char.
        Pattern pattern = Pattern.compile("^[^\\x20-\\x7e]+$");
        Matcher matcher = pattern.matcher(String.valueOf(c));
        return matcher.matches();
    }

    /**
     * 判断汉字字符（包含中文标点符号）
     *
     * @param c 单个字符
     *
     * @return 汉字字符
     */
    private static boolean isChinese(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // The block list also includes fullwidth forms and general punctuation, so a curly quote
        // such as '“' counts as Chinese here.
        if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub
            == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub
            == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub
            == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub
            == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || ub
            == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || ub
            == Character.UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * 判断包含汉字（包括中文标点符号）
     *
     * @param strName 字符串
     *
     * @return 包含汉字
     */
    public static boolean isChinese(String strName) {
        // Null or empty input returns false.
        if (TextUtils.isEmpty(strName)) {
            return false;
        }

        char[] ch = strName.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            char c = ch[i];
            // Stops at the first matching char, so the rest of the string is not scanned.
            if (isChinese(c)) {
                return true;
            }
        }
        return false;
    }
}
