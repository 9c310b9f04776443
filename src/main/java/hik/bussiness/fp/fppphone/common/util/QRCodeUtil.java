/*
 * Extracts a code number from scanned QR text. The text must start with the app's sign string and
 * split on single spaces into at least three tokens, with "A" as the second token. The third token
 * is returned; anything else gives null.
 */
package hik.bussiness.fp.fppphone.common.util;

import android.content.Context;

import hik.bussiness.fp.fppphone.R;

/**
 * 二维码识别转换
 */
public class QRCodeUtil {
    /**
     * 得到二维码编号
     */
    public static String getQRCodeNo(Context context, String data) {
        if (context == null || data == null) {
            return null;
        } else {
            if (!data.startsWith(context.getString(R.string.fp_fppphone_qrcode_company_sign))) {
                return null;
            }
            String str[] = data.split(" ");
            if (str.length >= 3) {
                if (str[1].equals("A")) {
                    return str[2];
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }
}
