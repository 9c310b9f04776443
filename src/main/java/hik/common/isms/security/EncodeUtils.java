package hik.common.isms.security;

import android.util.Base64;

/**
 * Encodings used by the key exchange.
 */
public final class EncodeUtils {

    private EncodeUtils() {
    }

    /** Decodes standard Base64; null or bad input gives an empty array. */
    public static byte[] base64Decode(String input) {
        if (input == null) {
            return new byte[0];
        }
        try {
            return Base64.decode(input, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return new byte[0];
        }
    }
}
