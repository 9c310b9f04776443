/*
 * Prepares login secrets for the UPM service: lower-case hex digests of UTF-8 text, AES output in
 * Base64, and RSA encryption of a password under a Base64 X.509 public key. Unlike EncryptUtils in
 * the security package, every method here throws IllegalStateException wrapping the cause instead
 * of returning null.
 */
package hik.common.isms.upmservice.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * UPM 密码加密工具：摘要为小写十六进制字符串
 */
public final class UPMEncryptUtils {

    private UPMEncryptUtils() {
    }

    /**
     * SHA-256 摘要（UTF-8），小写十六进制
     */
    public static String encryptSHA256(String text) {
        return digest("SHA-256", text);
    }

    /**
     * MD5 摘要（UTF-8），小写十六进制
     */
    public static String MD5(String text) {
        return digest("MD5", text);
    }

    /**
     * AES 加密后转 base64（不换行）
     */
    public static byte[] encryptAES2Base64(byte[] original, byte[] key, String transformation, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            // An IV is always passed, so the transformation must accept one; a mode such as ECB
            // fails here and throws.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.encode(cipher.doFinal(original), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AD 用户：用户公钥（base64 的 X.509 编码）RSA 加密密码，结果为 base64
     */
    public static String encryptPassword(String publicKey, String password) {
        try {
            // A key that is not valid Base64 or not an X.509 RSA key throws, as does a null
            // password, all wrapped as IllegalStateException.
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(password.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String digest(String algorithm, String text) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Character.forDigit gives lower-case digits, so byte 0xA5 becomes "a5", a SHA-256
                // hash 64 characters and an MD5 hash 32.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
