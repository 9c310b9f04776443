package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Where to open a talk session with a camera's intercom; the token is added by the client.
 */
@Keep
public class TalkParam {
    @SerializedName("url")
    private String mUrl;

    private String mToken;

    public String getUrl() {
        return mUrl;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
