package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The outcome of a data key negotiation: the server's public key, and what the client derives from it.
 */
@Keep
public class NegotiateResult {
    @SerializedName("publicKey")
    private String mPublicKey;

    private String mEncryptDataKey;

    private String mNegotiateSecuSID;

    private String mToken;

    public String getPublicKey() {
        return mPublicKey;
    }

    public void setEncryptDataKey(String encryptDataKey) {
        mEncryptDataKey = encryptDataKey;
    }

    public String getNegotiateSecuSID() {
        return mNegotiateSecuSID;
    }

    public void setNegotiateSecuSID(String negotiateSecuSID) {
        mNegotiateSecuSID = negotiateSecuSID;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }
}
