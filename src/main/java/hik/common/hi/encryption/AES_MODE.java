package hik.common.hi.encryption;

/**
 * AES cipher modes of EncryptionUtil; the value selects the mode in AesEncryptionUtil and
 * DHEncryptUtil.
 */
public enum AES_MODE {
    AES128_ECB_PKCSPADING(0);

    private final int value;

    AES_MODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    static String transformation(int mode) {
        return "AES/ECB/PKCS5Padding";
    }
}
