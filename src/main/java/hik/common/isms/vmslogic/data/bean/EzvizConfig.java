package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The cloud video service's app key and access token as the platform holds them.
 */
@Keep
public class EzvizConfig {
    @SerializedName("ezvizAppKey")
    private String mEzvizAppKey;

    @SerializedName("ezvizToken")
    private String mEzvizToken;

    public String getEzvizAppKey() {
        return mEzvizAppKey;
    }

    public void setEzvizAppKey(String ezvizAppKey) {
        mEzvizAppKey = ezvizAppKey;
    }

    public String getEzvizToken() {
        return mEzvizToken;
    }

    public void setEzvizToken(String ezvizToken) {
        mEzvizToken = ezvizToken;
    }
}
