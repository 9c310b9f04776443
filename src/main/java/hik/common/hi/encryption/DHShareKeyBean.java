package hik.common.hi.encryption;

/**
 * The shared secret agreed by a key exchange.
 */
public class DHShareKeyBean {
    private final byte[] shareKeyOriginal;

    public DHShareKeyBean(byte[] shareKeyOriginal) {
        this.shareKeyOriginal = shareKeyOriginal;
    }

    public byte[] getShareKeyOriginal() {
        return shareKeyOriginal;
    }
}
