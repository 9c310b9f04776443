/*
 * Holds the payload that UPMApiService.encryptParam returns for a user name, filled by Gson from
 * the keys named in each @SerializedName; @Keep stops code shrinking from removing or renaming it,
 * so that reflection still finds the fields.
 */
package hik.common.isms.upmservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 加密类型参数
 */
@Keep
public class EncryptParam {
    @SerializedName("codeId")
    private String mCodeId;
    /**
     * Kept as an int, so an absent key leaves 0, which looks the same as a sent 0.
     */
    @SerializedName("pwEncrypt")
    private int mPwEncrypt;
    @SerializedName("salt")
    private String mSalt;
    @SerializedName("vCode")
    private String mVCode;

    public String getCodeId() {
        return mCodeId;
    }

    public void setCodeId(String codeId) {
        mCodeId = codeId;
    }

    public int getPwEncrypt() {
        return mPwEncrypt;
    }

    public void setPwEncrypt(int pwEncrypt) {
        mPwEncrypt = pwEncrypt;
    }

    public String getSalt() {
        return mSalt;
    }

    public void setSalt(String salt) {
        mSalt = salt;
    }

    public String getVCode() {
        return mVCode;
    }

    public void setVCode(String vCode) {
        mVCode = vCode;
    }

}
