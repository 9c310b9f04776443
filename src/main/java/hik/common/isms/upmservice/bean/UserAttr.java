/*
 * Holds the userType payload, a public key string and an integer user type, which Gson fills from
 * "publicKey" and "userType".
 */
package hik.common.isms.upmservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 用户属性
 */
@Keep
public class UserAttr {
    /**
     * These constants name the two values described for mUserType. Gson stores any other integer
     * unchanged, so code comparing against them needs a fallback.
     */
    public static final int USERTYPE_ORDINARY = 0;// 普通用户
    public static final int USERTYPE_AD = 1;// AD用户
    /**
     * 用户公钥
     */
    @SerializedName("publicKey")
    private String mPublicKey;
    /**
     * 用户类型 0：普通用户  1：AD用户
     */
    @SerializedName("userType")
    private int mUserType;

    public String getPublicKey() {
        return mPublicKey;
    }

    public void setPublicKey(String publicKey) {
        mPublicKey = publicKey;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }
}
