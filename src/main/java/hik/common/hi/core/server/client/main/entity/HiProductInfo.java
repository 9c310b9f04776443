/*
 * Filled by Gson from the "list" array of the products reply; a field missing from the JSON stays
 * null.
 */
package hik.common.hi.core.server.client.main.entity;

/**
 * 平台产品信息
 */
public class HiProductInfo {
    private String productName;
    private String productVersion;
    private String releaseScope;

    public String getProductVersion() {
        return productVersion;
    }

    public String getReleaseScope() {
        return releaseScope;
    }
}
