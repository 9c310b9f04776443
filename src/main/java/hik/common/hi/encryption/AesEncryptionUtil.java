/*
 * Wraps AES encryption for text and bytes. The String methods convert to and from bytes and call
 * the byte methods, which all go through run(). Every mode value maps to AES/ECB/PKCS5Padding.
 */
package hik.common.hi.encryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the AES functions of the native HiEncryption library, with the JDK's AES. Text
 * forms: the key is UTF-8, the cipher text Base64. A failure gives null.
 */
public class AesEncryptionUtil {

    public static String encrypt(int mode, String src, String key, String ivParameter) {
        // Plain text and key are both UTF-8. For example, "hello" pads to one 16-byte block, which
        // gives 24 Base64 characters.
        byte[] out = encryptByte(mode, src.getBytes(StandardCharsets.UTF_8), key.getBytes(StandardCharsets.UTF_8),
                ivParameter == null ? null : ivParameter.getBytes(StandardCharsets.UTF_8));
        return out == null ? null : Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(int mode, String src, String key, String ivParameter) {
        byte[] out = decryptByte(mode, Base64.decode(src, Base64.NO_WRAP), key.getBytes(StandardCharsets.UTF_8),
                ivParameter == null ? null : ivParameter.getBytes(StandardCharsets.UTF_8));
        return out == null ? null : new String(out, StandardCharsets.UTF_8);
    }

    public static byte[] encryptByte(int mode, byte[] src, byte[] key, byte[] ivParameter) {
        // ivParameter is not passed on to run(); ECB takes no IV.
        return run(Cipher.ENCRYPT_MODE, mode, src, key);
    }

    public static byte[] decryptByte(int mode, byte[] src, byte[] key, byte[] ivParameter) {
        return run(Cipher.DECRYPT_MODE, mode, src, key);
    }

    /**
     * The key must be 16, 24 or 32 bytes (AES-128, AES-192 or AES-256). Any other length makes
     * init throw, and the catch turns that into null, as it does for bad padding on decryption. A
     * new Cipher is created on each call, so calls share no state.
     */
    static byte[] run(int opmode, int mode, byte[] src, byte[] key) {
        if (src == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_MODE.transformation(mode));
            cipher.init(opmode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(src);
        } catch (Exception e) {
            return null;
        }
    }
}
