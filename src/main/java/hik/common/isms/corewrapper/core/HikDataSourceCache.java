/*
 * Keeps one cache of service URLs and component versions for the current login, keyed by platform
 * address plus account name. getInstance is synchronized. It returns the cache stored under the
 * current key, or on a miss it clears all caches and stores a fresh one. Both inner maps are
 * concurrent, so HikDataResource instances that share a cache can read and write them from io
 * threads.
 */
package hik.common.isms.corewrapper.core;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class HikDataSourceCache {

    /**
     * Keyed by the cache keys that HikDataResource builds, such as "mgcmgc".
     */
    private final Map<String, String> mServiceAddressMap;

    /**
     * Keyed by serviceId, such as "mps" or "mgc".
     */
    private final Map<String, String> mComponentVersionMap;

    private HikDataSourceCache() {
        mServiceAddressMap = new ConcurrentHashMap<>();
        mComponentVersionMap = new ConcurrentHashMap<>();
    }

    // Only one cache is kept: switching platform or account drops the previous one
    static synchronized HikDataSourceCache getInstance() {
        String mCoreDataRepositoryKey = hik.common.isms.corewrapper.core.HikDataSourceCache.getCoreDataRepositoryKey();
        hik.common.isms.corewrapper.core.HikDataSourceCache mHikDataSourceCache = hikDataSourceCacheHashMap.get(mCoreDataRepositoryKey);
        if (mHikDataSourceCache == null) {
            // Clearing before the put leaves at most one entry, so data from a previous login is
            // dropped.
            hikDataSourceCacheHashMap.clear();
            mHikDataSourceCache = new hik.common.isms.corewrapper.core.HikDataSourceCache();
            hikDataSourceCacheHashMap.put(mCoreDataRepositoryKey, mHikDataSourceCache);
        }
        return mHikDataSourceCache;
    }

    void putVersion(String serviceId, String componentVersion) {
        mComponentVersionMap.put(serviceId, componentVersion);
    }

    String putServiceAddress(String key, String serviceAddress) {

        return mServiceAddressMap.put(key, serviceAddress);
    }

    String getVersion(String serviceId) {
        return mComponentVersionMap.get(serviceId);
    }

    String getServiceAddress(String key) {
        return mServiceAddressMap.get(key);
    }

    // Key is platform address plus account name, or a default when not logged in
    private static String getCoreDataRepositoryKey() {
        String hideDataSourceRepositoryKey = "default-VideoDataRepository";
        HiCoreServerClient severClient = HiCoreServerClient.getInstance();
        if (severClient.getAccountInfo() != null) {
            String serAddress = severClient.getAccountInfo().getPlatformAddress();
            String userName = severClient.getAccountInfo().getAccountName();
            hideDataSourceRepositoryKey = serAddress + userName;
        }
        return hideDataSourceRepositoryKey;
    }

    /**
     * Static and shared by all callers of getInstance.
     */
    private static Map<String, HikDataSourceCache> hikDataSourceCacheHashMap = new ConcurrentHashMap<>();
}
