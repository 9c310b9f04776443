/*
 * Payload of the encryptParam call for a given user name. It holds codeId, salt, an int pwEncrypt
 * and vCode, exposed through plain getters and setters with no checks.
 */
package hik.fp.baseline.port.module.bean;

public class EncryptParamResponse {
    private String codeId;
    private String salt;


    /**
     * An int, so it reads 0 when the response leaves it unset.
     */
    private int pwEncrypt;
    private String vCode;


    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getPwEncrypt() {
        return pwEncrypt;
    }

    public void setPwEncrypt(int pwEncrypt) {
        this.pwEncrypt = pwEncrypt;
    }

    /**
     * The accessor pair is named VCode while the field is vCode.
     */
    public String getVCode() {
        return vCode;
    }

    public void setVCode(String vCode) {
        this.vCode = vCode;
    }
}
