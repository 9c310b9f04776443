/*
 * One entry of a service's address list, filled by Gson. A port that is absent in the JSON reads
 * as 0, and absent strings read as null.
 */
package hik.common.hi.core.server.client.main.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 服务的一个地址：端口键（webPort、port、httpPort ...）、协议、IP/域名、端口与上下文
 */
public class HiServiceAddress {
    private String key;
    private String netProtocol;
    /**
     * Gson fills IP from the JSON key "ip" instead of the field name.
     */
    @SerializedName("ip")
    private String IP;
    private String domainName;
    private int port;
    private String context;

    public String getKey() {
        return key;
    }

    public String getNetProtocol() {
        return netProtocol;
    }

    public String getIP() {
        return IP;
    }

    public String getDomainName() {
        return domainName;
    }

    public int getPort() {
        return port;
    }

    public String getContext() {
        return context;
    }
}
