/*
 * Provides SHA digests, AES encryption and decryption, and hex conversion for the key exchange.
 * Every digest and AES method reports failure by returning null instead of throwing, so callers
 * must check the result; the AES wrappers all share one helper that builds and runs the Cipher.
 */
package hik.common.isms.security;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digests and AES used by the key exchange. AES calls take a transformation such as
 * "AES/CBC/PKCS5Padding" and return null when the data cannot be processed.
 */
public final class EncryptUtils {

    /**
     * Upper-case digits, so bytes2HexString gives for example "A5" rather than "a5".
     */
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private EncryptUtils() {
    }

    public static byte[] encryptSHA256(byte[] data) {
        return digest(data, "SHA-256");
    }

    public static byte[] encryptSHA384(byte[] data) {
        return digest(data, "SHA-384");
    }

    private static byte[] digest(byte[] data, String algorithm) {
        if (data == null) {
            return null;
        }
        try {
            // Each call gets a fresh MessageDigest, so concurrent callers share no state.
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static byte[] encryptAES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return aes(data, key, transformation, iv, Cipher.ENCRYPT_MODE);
    }

    public static byte[] decryptAES(byte[] data, byte[] key, String transformation, byte[] iv) {
        return aes(data, key, transformation, iv, Cipher.DECRYPT_MODE);
    }

    /** AES encryption, Base64-encoded (no line breaks). */
    public static byte[] encryptAES2Base64(byte[] data, byte[] key, String transformation, byte[] iv) {
        byte[] encrypted = encryptAES(data, key, transformation, iv);
        return encrypted == null ? null : Base64.encode(encrypted, Base64.NO_WRAP);
    }

    private static byte[] aes(byte[] data, byte[] key, String transformation, byte[] iv, int mode) {
        // Empty data or key counts as failure and returns null before any Cipher is made.
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            // Without an IV the cipher is initialised with the key alone, which suits modes such
            // as ECB that take none.
            if (iv == null || iv.length == 0) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask after the signed shift picks the high nibble: 0xA5 is -91, -91 >> 4 is -6,
            // and -6 & 0x0F is 10, giving 'A'.
            out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
        }
        return new String(out);
    }

    /** Reads hex digits in pairs; an odd last digit is dropped. */
    public static byte[] hexStringToByte(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        int length = hex.length() / 2;
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Any non-hex character makes the whole result empty rather than partly filled.
            if (high < 0 || low < 0) {
                return new byte[0];
            }
            out[i] = (byte) ((high << 4) | low);
        }
        return out;
    }
}
