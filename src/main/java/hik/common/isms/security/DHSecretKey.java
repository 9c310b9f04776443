package hik.common.isms.security;

/**
 * The AES key and IV derived from a shared Diffie-Hellman secret.
 */
public class DHSecretKey {
    public final byte[] key;
    public final byte[] iv;

    public DHSecretKey(byte[] key, byte[] iv) {
        this.key = key;
        this.iv = iv;
    }
}
