/*
 * Holds the port numbers a service reports, and Gson binds each one to its own JSON key. The
 * fields are primitive ints, so a port that the response leaves out reads back as 0. A caller
 * can't tell that apart from a port sent as 0, so test for 0 before using a port to connect.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class QueryPort {
    @SerializedName("clusterPort")
    private int mClusterPort;

    @SerializedName("rtspPort")
    private int mRtspPort;

    @SerializedName("webPort")
    private int mWebPort;

    @SerializedName("httpPort")
    private int mHttpPort;

    @SerializedName("ehomePort")
    private int mEhomePort;

    public int getClusterPort() {
        return mClusterPort;
    }

    public void setClusterPort(int clusterPort) {
        mClusterPort = clusterPort;
    }

    public int getRtspPort() {
        return mRtspPort;
    }

    public void setRtspPort(int rtspPort) {
        mRtspPort = rtspPort;
    }

    public int getWebPort() {
        return mWebPort;
    }

    public void setWebPort(int webPort) {
        mWebPort = webPort;
    }

    public int getHttpPort() {
        return mHttpPort;
    }

    public void setHttpPort(int httpPort) {
        mHttpPort = httpPort;
    }

    public int getEhomePort() {
        return mEhomePort;
    }

    public void setEhomePort(int ehomePort) {
        mEhomePort = ehomePort;
    }
}
