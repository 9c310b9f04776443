/*
 * A key/value pair from a service's configuration list, filled by Gson.
 */
package hik.common.hi.core.server.client.main.entity;

/**
 * 服务配置项，如 @context
 */
public class HiServiceConfig {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
