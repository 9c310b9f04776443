/*
 * Bundles what a live preview request needs: a stream URL read from the JSON key url, plus a
 * token, an optional ResourcePrivilege and an optional validate code that callers set directly.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

@Keep
public class PreviewParam {
    @SerializedName("url")
    private String mUrl;
    private String mToken;

    @Nullable
    private ResourcePrivilege resourcePrivilege;

    @Nullable
    private String validateCode;

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
    }

    @Nullable
    public ResourcePrivilege getResourcePrivilege() {
        return resourcePrivilege;
    }

    public void setResourcePrivilege(@Nullable ResourcePrivilege resourcePrivilege) {
        this.resourcePrivilege = resourcePrivilege;
    }

    @Nullable
    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(@Nullable String validateCode) {
        this.validateCode = validateCode;
    }
}
