/*
 * Provides static helpers for Diffie-Hellman and ECDH key exchange and for AES-CBC encryption of
 * data and data keys. A DH exchange starts with generateDHKeyParams, which loads p and g from
 * native code once, caches them, and returns a fresh key pair. The peer's public value and this
 * side's PKCS#8 private key later go to computeDHSecretKeyForAES128 or
 * computeDHSecretKeyForAES256, whose hashed shared secret is split into an AES key and a 16-byte
 * IV. The ECDH path delegates to EncryptionUtil and splits its hashed secret the same way, and the
 * encrypt and decrypt helpers use such a key and IV with Base64 or hex text.
 */
package hik.common.isms.security;

import android.text.TextUtils;
import android.util.Log;

import hik.common.hi.encryption.DHShareKeyBean;
import hik.common.hi.encryption.EncryptionUtil;

import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.UUID;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

public class DHUtils {

    private static final String DH_ALGORITHM = "DH";

    public static final int ECDH_NID_X9_62_PRIME256V1 = 415;

    /** Data encryption algorithm */
    public static final String JAVA_AES_CBC_PKCS5Padding = "AES/CBC/PKCS5Padding";
    /**
     * Cached native group parameters; null until the first generateDHKeyParams call, then reused
     * by every later call under the class-wide lock.
     */
    private static DHKeyParams pDHKeyParams = null;

    static {
        // Runs once at class initialization, so all four libraries are loaded before generateKey
        // can be called.
        System.loadLibrary("crypto");
        System.loadLibrary("ssl");
        System.loadLibrary("hpr");
        System.loadLibrary("DHUtils");
    }

    /**
     * The Java side relies only on this filling the p and g fields of the passed object; the
     * String it returns is ignored by its one caller here.
     */
    private native static String generateKey(DHKeyParams DHKeyParams);

    /**
     * Throws instead of being empty, so even reflective instantiation fails.
     */
    private DHUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 生成 DH 16进制公钥
     */
    synchronized public static DHKeyParams generateDHKeyParams() {
        // Native parameters are fetched only on the first call; later calls reuse the cached
        // object, but each call still produces a new key pair below.
        if (pDHKeyParams == null) {
            DHKeyParams keyParam = new DHKeyParams();
            generateKey(keyParam);
            pDHKeyParams = keyParam;
        }
        return generateDHKeyParams(512);
    }

    /**
     * Generates a DH key pair from the cached native p and g.
     *
     * @param keysize not used
     * @return DHKeyParams, or null on failure
     */
    private static DHKeyParams generateDHKeyParams(int keysize) {

        try {
            long startTime = System.currentTimeMillis();
            KeyPairGenerator keyPairGenerator = KeyPairGenerator
                    .getInstance(DH_ALGORITHM);
            // Only the two listed exceptions are caught and turned into null; a malformed number
            // string throws NumberFormatException to the caller.
            DHParameterSpec dhps = new DHParameterSpec(new BigInteger(
                    pDHKeyParams.p, 16), new BigInteger(pDHKeyParams.g));
            keyPairGenerator.initialize(dhps);
            KeyPair keyPair = keyPairGenerator.generateKeyPair();
            DHPrivateKey pairPrivateKey = (DHPrivateKey) keyPair.getPrivate();
            DHPublicKey pairPublicKey = (DHPublicKey) keyPair.getPublic();
            // p and g are read back from the generated public key, so the returned hex strings
            // describe the group actually used for this pair.
            DHParameterSpec dhParams = pairPublicKey.getParams();
            BigInteger p = dhParams.getP();
            BigInteger g = dhParams.getG();
            // Arguments in order: PKCS#8 encoding of the private key, public value Y in hex, then
            // p and g in hex; that private encoding is the form the computeDHSecretKey methods
            // take as pkcs8key.
            DHKeyParams dhKeyParams = new DHKeyParams(pairPrivateKey
                    .getEncoded(), pairPublicKey.getY().toString(16), p
                    .toString(16), g.toString(16));
            // Logs the elapsed generation time at error level.
            Log.e("DHUtils", "程序生成时间： "+(System.currentTimeMillis()-startTime)+"ms");
            return dhKeyParams;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     *  生成 ECDH16进制公钥 生成私钥
     */
    public static synchronized String generateECDHKey(int nid) {
        // Delegates directly; the synchronized modifier shares the class-wide lock with the other
        // synchronized methods here.
        return EncryptionUtil.generateECDHKey(nid);
    }

    public static synchronized DHSecretKey generateECDHShareKeyForAES256(
            String b) {
        // b is the peer's public key string handed to EncryptionUtil; the raw shared secret is
        // then hashed with SHA-384 to give a 32-byte key and 16-byte IV.
        DHShareKeyBean p = EncryptionUtil.generateECDHShareKey(b);
        return generateECDHKeyBySHA384(p.getShareKeyOriginal());
    }

    public static synchronized DHSecretKey generateECDHShareKeyForAES128(
            String b) {
        // Same as the AES-256 variant, but SHA-256 leaves a 16-byte key and a 16-byte IV.
        DHShareKeyBean p = EncryptionUtil.generateECDHShareKey(b);
        return generateECDHKeyBySHA256(p.getShareKeyOriginal());
    }

    /**
     * For a 48-byte digest, indexes 47 down to 32 fill iv[15] to iv[0] and indexes 31 down to 0
     * fill key[31] to key[0]; the last 16 bytes always become the IV and the rest the key.
     */
    private static DHSecretKey generateECDHKeyBySHA384(byte[] shareKey) {
        byte[] secretKey = EncryptUtils.encryptSHA384(shareKey);
        byte[] iv = new byte[16];
        byte[] key = new byte[secretKey.length - 16];
        for (int i = secretKey.length - 1; i >= 0; i--)
            if (i < secretKey.length - 16)
                key[i] = secretKey[i];
            else
                iv[i - secretKey.length + 16] = secretKey[i];
        return new DHSecretKey(key, iv);
    }

    /**
     * For a 32-byte digest, bytes 0 to 15 become the key and bytes 16 to 31 the IV.
     */
    private static DHSecretKey generateECDHKeyBySHA256(byte[] shareKey) {
        byte[] secretKey = EncryptUtils.encryptSHA256(shareKey);
        byte[] iv = new byte[16];
        byte[] key = new byte[secretKey.length - 16];
        for (int i = secretKey.length - 1; i >= 0; i--)
            if (i < secretKey.length - 16)
                key[i] = secretKey[i];
            else
                iv[i - secretKey.length + 16] = secretKey[i];
        return new DHSecretKey(key, iv);
    }

    /**
     * DH 中 AES128 解密
     */
    public static String decryptAES128(String input, String b, String p,
                                       String g, byte[] pkcs8key) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {
        // Uses the default CBC transformation with PKCS5 padding.
        return decryptAES128(input, b, p, g, pkcs8key, JAVA_AES_CBC_PKCS5Padding);
    }

    /**
     * DH 中 AES256 解密
     */
    public static String decryptAES256(String input, String b, String p,
                                       String g, byte[] pkcs8key) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {
        return decryptAES256(input, b, p, g, pkcs8key, JAVA_AES_CBC_PKCS5Padding);
    }

    /**
     * DH 中 AES128 解密
     */
    public static String decryptAES128(String input, String b, String p,
                                       String g, byte[] pkcs8key, String encType)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException {
        // The DH secret is recomputed on each call; nothing is cached between decryptions.
        DHSecretKey secretKey = computeDHSecretKeyForAES128(b, p, g, pkcs8key);
        return decryptAES(input, secretKey.key, secretKey.iv, encType);
    }

    /**
     * DH 中 AES256 解密
     */
    public static String decryptAES256(String input, String b, String p,
                                       String g, byte[] pkcs8key, String encType)
            throws NoSuchAlgorithmException, InvalidKeySpecException,
            InvalidKeyException {
        DHSecretKey secretKey = computeDHSecretKeyForAES256(b, p, g, pkcs8key);
        return decryptAES(input, secretKey.key, secretKey.iv, encType);
    }

    /**
     * b, p and g are hex strings and pkcs8key is this side's private key; SHA-256 of the shared
     * secret gives a 16-byte AES-128 key and a 16-byte IV.
     */
    public static DHSecretKey computeDHSecretKeyForAES128(String b, String p,
                                                          String g, byte[] pkcs8key) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {

        BigInteger pHex = new BigInteger(p, 16);
        BigInteger gHex = new BigInteger(g, 16);

        KeyFactory keyFactory = KeyFactory.getInstance(DH_ALGORITHM);
        DHPublicKeySpec publicSpec = new DHPublicKeySpec(new BigInteger(b, 16),
                pHex, gHex);
        DHPublicKey rawPublicKey = (DHPublicKey) keyFactory
                .generatePublic(publicSpec);

        // The public key is re-encoded to X.509 and parsed again, so the agreement receives a key
        // produced by this same factory.
        X509EncodedKeySpec publickeySpec = new X509EncodedKeySpec(
                rawPublicKey.getEncoded());
        PublicKey publicKey = keyFactory.generatePublic(publickeySpec);

        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(
                pkcs8key);

        DHPrivateKey selfPairPK = (DHPrivateKey) keyFactory
                .generatePrivate(pkcs8KeySpec);

        KeyAgreement aKeyAgree = KeyAgreement.getInstance(keyFactory
                .getAlgorithm());
        aKeyAgree.init(selfPairPK);
        // true marks this as the last phase, which a two-party agreement needs before
        // generateSecret.
        aKeyAgree.doPhase(publicKey, true);

        byte[] aSecretKey = aKeyAgree.generateSecret();

        byte[] sha256 = EncryptUtils.encryptSHA256(aSecretKey);
        byte[] iv = new byte[16];
        byte[] key = new byte[sha256.length - 16];
        for (int i = sha256.length - 1; i >= 0; i--)
            if (i < sha256.length - 16)
                key[i] = sha256[i];
            else
                iv[i - sha256.length + 16] = sha256[i];
        return new DHSecretKey(key, iv);
    }

    /**
     * Same steps as the AES-128 variant, but SHA-384 of the secret yields a 32-byte AES-256 key
     * plus the 16-byte IV.
     */
    public static DHSecretKey computeDHSecretKeyForAES256(String b, String p,
                                                          String g, byte[] pkcs8key) throws NoSuchAlgorithmException,
            InvalidKeySpecException, InvalidKeyException {

        BigInteger pHex = new BigInteger(p, 16);
        BigInteger gHex = new BigInteger(g, 16);

        KeyFactory keyFactory = KeyFactory.getInstance(DH_ALGORITHM);
        DHPublicKeySpec publicSpec = new DHPublicKeySpec(new BigInteger(b, 16),
                pHex, gHex);
        DHPublicKey rawPublicKey = (DHPublicKey) keyFactory
                .generatePublic(publicSpec);

        X509EncodedKeySpec publickeySpec = new X509EncodedKeySpec(
                rawPublicKey.getEncoded());
        PublicKey publicKey = keyFactory.generatePublic(publickeySpec);

        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(pkcs8key);

        DHPrivateKey selfPairPK = (DHPrivateKey) keyFactory
                .generatePrivate(pkcs8KeySpec);

        KeyAgreement aKeyAgree = KeyAgreement.getInstance(keyFactory
                .getAlgorithm());
        aKeyAgree.init(selfPairPK);
        aKeyAgree.doPhase(publicKey, true);

        byte[] aSecretKey = aKeyAgree.generateSecret();

        byte[] sha384 = EncryptUtils.encryptSHA384(aSecretKey);
        byte[] iv = new byte[16];
        byte[] key = new byte[sha384.length - 16];
        for (int i = sha384.length - 1; i >= 0; i--)
            if (i < sha384.length - 16)
                key[i] = sha384[i];
            else
                iv[i - sha384.length + 16] = sha384[i];
        return new DHSecretKey(key, iv);
    }

    public static String SecuSID() {
        // A random UUID string has 36 characters including four hyphens, so the result is 32 hex
        // characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static byte[] DataKey() {
        // Takes characters 2 through 17 of a fresh session id, so the key is always 16 bytes of
        // hex-digit ASCII, sized for AES-128.
        return SecuSID().substring(2, 2 + 16).getBytes();
    }

    public static String encryptData(String input, byte[] key, byte[] iv) {
        return encryptData(input, key, iv, JAVA_AES_CBC_PKCS5Padding);
    }

    public static String encryptData(String input, byte[] key, byte[] iv,
                                     String encType) {
        // Output is Base64 text, the form decryptAES expects back.
        return new String(EncryptUtils.encryptAES2Base64(input.getBytes(),
                key, encType, iv));
    }

    public static String encryptDataKey(byte[] DataKey, byte[] key, byte[] iv) {
        return encryptDataKey(DataKey, key, iv, JAVA_AES_CBC_PKCS5Padding);
    }

    public static String encryptDataKey(byte[] dataKey, byte[] key, byte[] iv,
                                        String encType) {
        // The encrypted data key is returned as hex, matching the hexStringToByte step in
        // decryptDataKey.
        return EncryptUtils.bytes2HexString(EncryptUtils.encryptAES(dataKey,
                key, encType, iv));
    }

    public static byte[] decryptDataKey(String dataKey, byte[] key, byte[] iv) {
        return decryptDataKey(dataKey, key, iv, JAVA_AES_CBC_PKCS5Padding);
    }

    public static byte[] decryptDataKey(String dataKey, byte[] key, byte[] iv,
                                        String encType) {
        return EncryptUtils.decryptAES(EncryptUtils.hexStringToByte(dataKey),
                key, encType, iv);
    }

    public static String decryptAES(String encoded, byte[] key, byte[] iv,
                                    String encType) {
        // Input is Base64-decoded first; a null result from the decryption is logged and returned
        // as null, otherwise the bytes become a String in the platform default charset.
        byte[] original = EncryptUtils.decryptAES(EncodeUtils.base64Decode(encoded),
                key, encType, iv);

        String output = null;
        if (original == null) {
            Log.e("DHUtils", "decrypt return null");
        } else {
            output = new String(original);
            // The success log fires only for non-empty output; an empty string is still returned
            // as is.
            if (!TextUtils.isEmpty(output)) {
                Log.e("DHUtils", "__$$__$$$$$$__&&&&&&&_decrypt: success__$$__$$$$$$__&&&&&&&_");
            }
        }
        return output;
    }

    public static String decryptAES(String encoded, byte[] key, byte[] iv) {
        // Uses the default CBC transformation with PKCS5 padding.
        return decryptAES(encoded, key, iv, JAVA_AES_CBC_PKCS5Padding);
    }
}
