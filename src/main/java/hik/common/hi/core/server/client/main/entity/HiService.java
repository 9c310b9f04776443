/*
 * Built by Gson from the service reply or from the proxyedAddresses list. queryServiceV2 keeps it
 * cached until the account changes. Lists that are absent in the JSON are null, not empty.
 */
package hik.common.hi.core.server.client.main.entity;

import java.util.List;

/**
 * 服务目录中的一个服务：组件版本、各端口地址与配置项
 */
public class HiService {
    private String componentId;
    private String serviceType;
    private String componentVersion;
    private List<HiServiceAddress> serviceAddresses;
    private List<HiServiceConfig> serviceConfigs;

    public String getComponentVersion() {
        return componentVersion;
    }

    public List<HiServiceAddress> getServiceAddresses() {
        return serviceAddresses;
    }

    public List<HiServiceConfig> getServiceConfigs() {
        return serviceConfigs;
    }
}
