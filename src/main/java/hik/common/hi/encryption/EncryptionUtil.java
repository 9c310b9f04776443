package hik.common.hi.encryption;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

/**
 * 加解密工具类 .
 */

public class EncryptionUtil {

    /**
     * the easy ECDH exchange key protocol.
     */
    public static final int ECDH_NID_X9_62_PRIME256V1 = 415;

    static{
        System.loadLibrary("crypto_1.1.1g");
        System.loadLibrary("ssl_1.1.1g");
        System.loadLibrary("hpr");
        System.loadLibrary("HiEncryption");
    }

    static String ECDHPublickey = "";



    /**
     * Get the  Elliptic Curve Diffie-Hellman(ECDH) exchange key protocol public key.
     * @param nid [in] Subject Public Key type.
     * @return the Public key.
     */
    public synchronized static String generateECDHKey(int nid) {
        if(TextUtils.isEmpty(ECDHPublickey)) {
            ECDHPublickey = DHEncryptUtil.getEcdhPubkey(nid);
            if(TextUtils.isEmpty(ECDHPublickey)) {
                return null;
            }

        }
        return ECDHPublickey;
    }

    /** 
     * create the symmetrical key by exchange key protocoul 
     *   
     * @param serverPubKey the server public key . 
     * @return the  symmetrical key information.
     */ 
    public static DHShareKeyBean generateECDHShareKey(String serverPubKey) {

        return DHEncryptUtil.getEcdhSharedkey(serverPubKey);
    }

    /**
     * generate the exchange key protocol by DH
     * @return The info of DH exchange key protocol
     */
    public static DHEncryptBean generateDHKey() {

        String DHkey = DHEncryptUtil.generateDHKey();
        if(TextUtils.isEmpty(DHkey)) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(DHkey, DHEncryptBean.class);
    }

    /**
     * create the symmetrical key by DH
     *
     * @param dhEncryptBean : the return value of generateDHKey
     * @return the symmetrical key information.
     */
    public static DHShareKeyBean generateDHShareKey(DHEncryptBean dhEncryptBean) {
        if (dhEncryptBean == null) {
            return null;
        }
        return DHEncryptUtil.generateShareKey(dhEncryptBean.getPublicKey(), dhEncryptBean.getPrivateKey(), dhEncryptBean.getDHP(), dhEncryptBean.getDHG());
    }

    
     /** 
     * Decrypt data key  by dh
     *  
     * @param  skey the symmetrical key.
     * @param  secretDatakey The encrypted data key.
     * @param  ivParameter  initialization parameter vector.
     *
     * @return the decrypted data key.
     */ 
 
    public static byte[] dhDecryptDataKey(String secretDatakey,byte[] skey, byte[] ivParameter) {
        return DHEncryptUtil.decryptDataKey(AES_MODE.AES128_ECB_PKCSPADING.getValue(),EncryptionUtil.hexStringToBytes(secretDatakey),skey,ivParameter);

    }

 
    /** 
     * Aes encrypt
     *  
     * @param  mode aesMode.
     * @param  sSrc　Encrypted data.
     * @param  sKey　symmetrical key.
     * @param  ivParameter　param of  symmetrical key.
     *
     * @return encrypted datakey
     */ 
 
    public static String aesEncrypt(@NonNull AES_MODE mode, String sSrc, String sKey, String ivParameter) {

        return AesEncryptionUtil.encrypt(mode.getValue(), sSrc, sKey, ivParameter);

    }


    public static byte[] aesEncrypt(@NonNull AES_MODE mode, byte[] sSrc, byte[] sKey, byte[] ivParameter) {

        return AesEncryptionUtil.encryptByte(mode.getValue(), sSrc, sKey, ivParameter);

    }
    
     /** 
     * Aes decrypt
     *  
     * @param  mode aesMode.
     * @param  sSrc　Decrypted data.
     * @param  sKey　symmetrical key.
     * @param  ivParameter　param of  symmetrical key.
     *
     * @return decrypted datakey
     */ 

    public static String aesDecrypt(@NonNull AES_MODE mode,String sSrc, String sKey, String ivParameter) {
        return AesEncryptionUtil.decrypt(mode.getValue(), sSrc, sKey, ivParameter);
    }

    public static byte[] aesDecrypt(@NonNull AES_MODE mode,byte[] sSrc, byte[] sKey, byte[] ivParameter) {
        return AesEncryptionUtil.decryptByte(mode.getValue(), sSrc, sKey, ivParameter);
    }

    private static byte charToByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    private static byte[] hexStringToBytes(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }


}
