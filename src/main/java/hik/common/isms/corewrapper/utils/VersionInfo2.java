/*
 * Compares dot-separated numeric version strings numerically and returns -1, 0 or 1. Every segment
 * is parsed with Integer.parseInt, so a non-numeric segment throws NumberFormatException.
 * Identical strings return 0 before any parsing.
 */
package hik.common.isms.corewrapper.utils;

import androidx.annotation.NonNull;

class VersionInfo2 {

    /**
     * 版本比较
     *
     * @param version1 版本1
     * @param version2 版本2
     * @return int 0 等于， -1 版本1 < 版本2  1 版本1 > 版本2
     * @throws NumberFormatException 数字转换异常
     */
    static int compareVersion(@NonNull String version1, @NonNull String version2) throws NumberFormatException {

        if (version1.equals(version2)) {
            return 0;
        }
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int len;
        // Only the shared prefix of segments is compared pairwise.
        if (v1.length > v2.length) {
            len = v2.length;
        } else {
            len = v1.length;
        }
        int offset = 0;
        int result = 0;
        // Stops at the first differing segment; numeric comparison makes "1.10" greater than
        // "1.9".
        for (int index = 0; index < len; index++) {
            int w1Num = Integer.parseInt(v1[index]);
            int w2Num = Integer.parseInt(v2[index]);
            offset = w1Num - w2Num;
            if (offset != 0) {
                break;
            }

        }
        // Extra segments on the longer version matter only if non-zero. "1.2.0" vs "1.2" gives 0,
        // and "1.2.1" vs "1.2" gives 1.
        if (offset == 0) {
            int temp;
            // 版本1比较长且后面都为0
            for (int index = len; index < v1.length; index++) {
                temp = Integer.parseInt(v1[index]);
                if (temp > 0) {
                    return 1;
                }
            }
            // 版本2比较长且后面都为0
            for (int index = len; index < v2.length; index++) {
                temp = Integer.parseInt(v2[index]);
                if (temp > 0) {
                    return -1;
                }
            }
        } else {
            // Normalizes the segment difference to its sign; for example, 3 - 1 = 2 becomes 1.
            result = offset > 0 ? 1 : -1;
        }
        return result;
    }
}
