package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A cloud camera's verify code: isEncrypt 1 when the picture is encrypted, with the (encrypted) key.
 */
@Keep
public class EzvizValidateCode {
    @SerializedName("isEncrypt")
    private int mIsEncrypt;

    @SerializedName("ezvizSafeWatchKey")
    private String mEzvizSafeWatchKey;

    public int getIsEncrypt() {
        return mIsEncrypt;
    }

    public String getEzvizSafeWatchKey() {
        return mEzvizSafeWatchKey;
    }
}
