package hik.common.hi.encryption;

/**
 * One side of a Diffie-Hellman exchange (hex numbers): its key pair and the group's P and G. Read
 * from the JSON that DHEncryptUtil.generateDHKey gives.
 */
public class DHEncryptBean {
    private String publicKey;

    private String privateKey;

    private String DHP;

    private String DHG;

    public String getPublicKey() {
        return publicKey;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getDHP() {
        return DHP;
    }

    public String getDHG() {
        return DHG;
    }
}
