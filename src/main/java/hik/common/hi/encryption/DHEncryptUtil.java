package hik.common.hi.encryption;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

/**
 * Stands in for the key-exchange functions of the native HiEncryption library, with the JDK's
 * ECDH (P-256, X9.62 prime256v1) and DH. Keys travel as hex; an EC public key is the uncompressed
 * point (04 || X || Y). A failure gives null.
 */
public class DHEncryptUtil {
    private static final int EC_FIELD_BYTES = 32;

    private static KeyPair sEcdhKeyPair;

    /**
     * This client's ECDH public key; the key pair is made once and kept for the shared-key step.
     */
    public static synchronized String getEcdhPubkey(int nid) {
        try {
            if (sEcdhKeyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
                generator.initialize(new ECGenParameterSpec("secp256r1"));
                sEcdhKeyPair = generator.generateKeyPair();
            }
            ECPoint w = ((ECPublicKey) sEcdhKeyPair.getPublic()).getW();
            return "04" + hex(w.getAffineX(), EC_FIELD_BYTES) + hex(w.getAffineY(), EC_FIELD_BYTES);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The ECDH secret of this client's key pair and the server's public key (hex point).
     */
    public static synchronized DHShareKeyBean getEcdhSharedkey(String serverPubKey) {
        try {
            if (sEcdhKeyPair == null || serverPubKey == null || !serverPubKey.startsWith("04")
                    || serverPubKey.length() != 2 + 4 * EC_FIELD_BYTES) {
                return null;
            }
            BigInteger x = new BigInteger(serverPubKey.substring(2, 2 + 2 * EC_FIELD_BYTES), 16);
            BigInteger y = new BigInteger(serverPubKey.substring(2 + 2 * EC_FIELD_BYTES), 16);
            ECParameterSpec params = ((ECPublicKey) sEcdhKeyPair.getPublic()).getParams();
            PublicKey serverKey = KeyFactory.getInstance("EC").generatePublic(
                    new ECPublicKeySpec(new ECPoint(x, y), params));
            KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
            agreement.init(sEcdhKeyPair.getPrivate());
            agreement.doPhase(serverKey, true);
            return new DHShareKeyBean(agreement.generateSecret());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A new DH key pair with its group, as JSON for DHEncryptBean.
     */
    public static String generateDHKey() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            DHParameterSpec params = ((DHPublicKey) pair.getPublic()).getParams();
            JsonObject json = new JsonObject();
            json.addProperty("publicKey", ((DHPublicKey) pair.getPublic()).getY().toString(16));
            json.addProperty("privateKey",
                    ((javax.crypto.interfaces.DHPrivateKey) pair.getPrivate()).getX().toString(16));
            json.addProperty("DHP", params.getP().toString(16));
            json.addProperty("DHG", params.getG().toString(16));
            return json.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The DH secret of the key pair in the group (P, G), all hex.
     */
    public static DHShareKeyBean generateShareKey(String publicKey, String privateKey, String p, String g) {
        try {
            BigInteger bp = new BigInteger(p, 16);
            BigInteger bg = new BigInteger(g, 16);
            KeyFactory factory = KeyFactory.getInstance("DH");
            PublicKey pub = factory.generatePublic(new DHPublicKeySpec(new BigInteger(publicKey, 16), bp, bg));
            PrivateKey priv = factory.generatePrivate(new DHPrivateKeySpec(new BigInteger(privateKey, 16), bp, bg));
            KeyAgreement agreement = KeyAgreement.getInstance("DH");
            agreement.init(priv);
            agreement.doPhase(pub, true);
            return new DHShareKeyBean(agreement.generateSecret());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decrypts a data key with the agreed key.
     */
    public static byte[] decryptDataKey(int mode, byte[] secretDataKey, byte[] key, byte[] ivParameter) {
        return AesEncryptionUtil.run(javax.crypto.Cipher.DECRYPT_MODE, mode, secretDataKey, key);
    }

    private static String hex(BigInteger value, int bytes) {
        String s = value.toString(16);
        StringBuilder builder = new StringBuilder();
        for (int i = s.length(); i < bytes * 2; i++) {
            builder.append('0');
        }
        return builder.append(s).toString();
    }
}
