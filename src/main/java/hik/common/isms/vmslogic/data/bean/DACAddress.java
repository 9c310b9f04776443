package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One address of a device access service.
 */
@Keep
public class DACAddress {
    @SerializedName("key")
    private String mKey;

    @SerializedName("netprotocol")
    private String mNetprotocol;

    @SerializedName("ip")
    private String mIp;

    @SerializedName("domainName")
    private String mDomainName;

    @SerializedName("port")
    private int mPort;

    public String getKey() {
        return mKey;
    }

    public void setKey(String key) {
        mKey = key;
    }

    public String getNetprotocol() {
        return mNetprotocol;
    }

    public void setNetprotocol(String netprotocol) {
        mNetprotocol = netprotocol;
    }

    public String getIp() {
        return mIp;
    }

    public void setIp(String ip) {
        mIp = ip;
    }

    public String getDomainName() {
        return mDomainName;
    }

    public void setDomainName(String domainName) {
        mDomainName = domainName;
    }

    public int getPort() {
        return mPort;
    }

    public void setPort(int port) {
        mPort = port;
    }
}
