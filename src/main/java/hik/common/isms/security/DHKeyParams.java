package hik.common.isms.security;

/**
 * One side of a Diffie-Hellman key exchange: the group (p in hex, g) and this side's keys. The
 * public key is sent as hex; the private key stays here in PKCS#8 form.
 */
public class DHKeyParams {
    public byte[] privateKey;
    public String publicKey;
    public String p;
    public String g;

    public DHKeyParams() {
    }

    public DHKeyParams(byte[] privateKey, String publicKey, String p, String g) {
        this.privateKey = privateKey;
        this.publicKey = publicKey;
        this.p = p;
        this.g = g;
    }
}
