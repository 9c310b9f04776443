/*
 * Formats a byte count with binary steps of 1024, from B up to TB, rounding to two decimals.
 */
package hik.common.hi.core.function.utils;

import java.math.BigDecimal;

/**
 * File sizes for display.
 */
public class FileUtil {

    /**
     * A byte count as "512B", "1.5KB", "2.25MB", "1GB" (at most two decimals).
     */
    public static String getFormatSize(double size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024. For
        // example, 1536 gives kiloByte 1.5, which is below 1024 as megaByte 0.00146 shows, so the
        // result is "1.5KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return format(size) + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Double.toString keeps the short decimal form instead of the exact binary expansion.
        // HALF_UP rounds 1.005 to 1.01. stripTrailingZeros turns 1.00 into 1, and toPlainString
        // shows 10.00 as "10" instead of "1E+1".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString();
    }
}
