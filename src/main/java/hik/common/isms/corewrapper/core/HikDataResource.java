package hik.common.isms.corewrapper.core;

import android.text.TextUtils;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.core.server.client.main.entity.HiService;
import hik.common.hi.core.server.client.main.entity.HiServiceAddress;
import hik.common.hi.core.server.client.main.entity.HiServiceConfig;
import hik.common.hi.framework.manager.HiError;
import hik.common.hi.framework.manager.HiErrorManager;
import hik.common.isms.corewrapper.HikApiException;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.net.URI;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HikDataResource implements IDataSource {
    /**
     * Fetched once per instance. If the login changes later, HikDataSourceCache hands out a new
     * cache, but this field still points at the one taken here.
     */
    private final HikDataSourceCache mHikDataSourceCache;

    public HikDataResource() {
        this.mHikDataSourceCache = HikDataSourceCache.getInstance();
    }

    @Override
    public Single<String> getAddressObservable(final String serviceId, final String serviceName) {
        // With the default "webPort" key, the cache key is just serviceId + serviceName.
        return getAddressObservable(serviceId, serviceName, "webPort");
    }

    @Override
    public Single<String> getAddressObservable(final String serviceId, final String serviceName, final String servicePortKey) {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> singleEmitter) throws Exception {
                String webPort = null;
                // The cache key is serviceId + serviceName, with no separator. Port keys other
                // than "webPort" are appended, so each port key has its own cached URL.
                final String cacheKey = TextUtils.equals("webPort", servicePortKey) ? serviceId + serviceName : serviceId + serviceName + servicePortKey;
                // A cached URL is returned at once, with no server query and no version update.
                if (!TextUtils.isEmpty(getServiceAddress(cacheKey))) {
                    singleEmitter.onSuccess(getServiceAddress(cacheKey));
                    return;
                }
                // When no usable service is found, this throws HikApiException. Single.create
                // passes an exception thrown from subscribe to onError, so subscribers get it as
                // an error.
                HiService Service = HikDataResource.checkQueryService(serviceId, serviceName);
                // Records the version even when no matching port is found later, so
                // getComponentVersion can answer after a failed address lookup.
                mHikDataSourceCache.putVersion(serviceId, Service.getComponentVersion());
                String context = getServiceContext(Service.getServiceConfigs(), serviceId);
                HiServiceAddress hiService = getTargetServiceAddress(Service.getServiceAddresses(), servicePortKey);
                if (hiService != null) {
                    webPort = MessageFormat.format("{0}://{1}:{2}{3}/", hiService.getNetProtocol(), getServiceHost(hiService), String.valueOf(hiService.getPort()), context);
                }
                if (!TextUtils.isEmpty(webPort)) {
                    putServiceAddress(cacheKey, webPort);
                    singleEmitter.onSuccess(webPort);
                } else {
                    // Reached when no entry carries the port key, or several do and none matches
                    // the login protocol.
                    singleEmitter.onError(new HikApiException(-1, "address is null "));
                }
            }
        }).subscribeOn(Schedulers.io());
    }


    @Override
    public Single<String> getLogAddressObservable() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> singleEmitter) throws Exception {
                String logWebPort = null;
                // The fixed key "logservicelog" follows the same serviceId + serviceName scheme as
                // getAddressObservable.
                if (!TextUtils.isEmpty(getServiceAddress("logservicelog"))) {
                    singleEmitter.onSuccess(getServiceAddress("logservicelog"));
                    return;
                }
                // Tries "logservice" first, then "@bic", and uses the first result that has
                // addresses.
                HiService logService = HikDataResource.checkQueryLogService();
                // With no "@context" config, the context falls back to "/logservice" even when the
                // "@bic" service was used.
                String context = getServiceContext(logService.getServiceConfigs(), "logservice");
                HiServiceAddress hiService = getTargetServiceAddress(logService.getServiceAddresses(), "webPort");
                // Some log services expose their HTTP port only under the plain "port" key.
                if (hiService == null) {
                    hiService = getTargetServiceAddress(logService.getServiceAddresses(), "port");
                }
                if (hiService != null) {
                    logWebPort = MessageFormat.format("{0}://{1}:{2}{3}/", hiService.getNetProtocol(), getServiceHost(hiService), String.valueOf(hiService.getPort()), context);
                }
                if (!TextUtils.isEmpty(logWebPort)) {
                    putServiceAddress("logservicelog", logWebPort);
                    singleEmitter.onSuccess(logWebPort);
                } else {
                    singleEmitter.onError(new HikApiException(-1, "address is null "));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    @Override
    public Single<String> getMpsAddressObservable() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> singleEmitter) throws Exception {
                String logWebsocketPort = null;
                if (!TextUtils.isEmpty(getServiceAddress("mpsmps"))) {
                    singleEmitter.onSuccess(getServiceAddress("mpsmps"));
                    return;
                }
                // Unlike the other getters, mps uses no context config; the path is fixed in the
                // format below.
                HiService logService = HikDataResource.checkQueryService("mps", "mps");
                mHikDataSourceCache.putVersion("mps", logService.getComponentVersion());
                HiServiceAddress hiService = getTargetServiceAddress(logService.getServiceAddresses(), "websocketPort");
                if (hiService != null) {
                    logWebsocketPort = MessageFormat.format("{0}://{1}:{2}/mps/websocket", hiService.getNetProtocol(), getServiceHost(hiService), String.valueOf(hiService.getPort()));
                }
                if (!TextUtils.isEmpty(logWebsocketPort)) {
                    putServiceAddress("mpsmps", logWebsocketPort);
                    singleEmitter.onSuccess(logWebsocketPort);
                } else {
                    singleEmitter.onError(new HikApiException(-1, "address is null "));
                }
            }
        }).subscribeOn(Schedulers.io());

    }

    @Override
    public Single<String> getMgcAddressObservable() {
        return Single.create(new SingleOnSubscribe<String>() {
            @Override
            public void subscribe(SingleEmitter<String> singleEmitter) throws Exception {
                String mgcPort = null;
                if (!TextUtils.isEmpty(getServiceAddress("mgcmgc"))) {
                    singleEmitter.onSuccess(getServiceAddress("mgcmgc"));
                    return;
                }
                HiService logService = HikDataResource.checkQueryService("mgc", "mgc");
                mHikDataSourceCache.putVersion("mgc", logService.getComponentVersion());
                String context = getServiceContext(logService.getServiceConfigs(), "mgc");
                // The MGC URL is built from the "rtspPort" entry, so its scheme is whatever
                // protocol that entry reports.
                HiServiceAddress hiService = getTargetServiceAddress(logService.getServiceAddresses(), "rtspPort");
                if (hiService != null) {
                    mgcPort = MessageFormat.format("{0}://{1}:{2}{3}/", hiService.getNetProtocol(), getServiceHost(hiService), String.valueOf(hiService.getPort()), context);
                }
                if (!TextUtils.isEmpty(mgcPort)) {
                    putServiceAddress("mgcmgc", mgcPort);
                    singleEmitter.onSuccess(mgcPort);
                } else {
                    singleEmitter.onError(new HikApiException(-1, "address is null "));
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Returns the value previously stored under the key, or null, as Map.put does.
     */
    protected String putServiceAddress(String key, String serviceAddress) {
        return this.mHikDataSourceCache.putServiceAddress(key, serviceAddress);
    }

    protected String getServiceAddress(String key) {
        return this.mHikDataSourceCache.getServiceAddress(key);
    }

    protected String getComponentVersion(String componentId) {
        return this.mHikDataSourceCache.getVersion(componentId);
    }

    /**
     * Returns "" when no one is logged in.
     */
    public static String userIndexCode() {
        if (HiCoreServerClient.getInstance().getAccountInfo() == null) {
            return "";
        } else {
            return HiCoreServerClient.getInstance().getAccountInfo().getUserIndexCode();
        }
    }

    public static String multiRouteId() {
        if (HiCoreServerClient.getInstance().getAccountInfo() == null) {
            // "0" is the route id used when no account is present.
            return "0";
        } else {
            return HiCoreServerClient.getInstance().getAccountInfo().getMultiRouteId();
        }
    }

    public static String loginAddress() {
        if (HiCoreServerClient.getInstance().getAccountInfo() == null) {
            return "";
        } else {
            return HiCoreServerClient.getInstance().getAccountInfo().getPlatformAddress();
        }
    }


    public static String loginProtocol() {
        HiAccount accountInfo = HiCoreServerClient.getInstance().getAccountInfo();
        if (accountInfo == null) {
            return "https";
        } else {
            return !TextUtils.isEmpty(HikDataResource.loginAddress()) ? URI.create(HikDataResource.loginAddress()).getScheme() : "https";
        }
    }

    public static String getToken() {
        return HiCoreServerClient.getInstance().requestClientToken(false, true);
    }


    public static String getEncryptToken(String staticToken) {
        return HiCoreServerClient.getInstance().requestClientToken(false, true, staticToken);
    }

    /**
     * Succeeds only for a service with a non-empty address list. Otherwise it throws with the
     * framework's last error code and message, or with code 2002 when there is no recorded error.
     */
    public static HiService checkQueryService(String serviceId, String serviceName) throws HikApiException {
        HiService Service = HikDataResource.queryService(serviceId, serviceName);
        if (Service != null && Service.getServiceAddresses() != null && !Service.getServiceAddresses().isEmpty()) {
            return Service;
        } else {
            HiError currentError = HiErrorManager.getLastError();
            if (currentError != null) {
                throw new HikApiException(currentError.getErrorCode(), currentError.getErrorMessage());
            } else {
                throw new HikApiException(2002, "current not keepLive");
            }
        }
    }

    public static String getServiceContext(List<HiServiceConfig> hiServiceConfigs, String serviceId) {
        String context = "/" + serviceId;
        if (hiServiceConfigs != null && !hiServiceConfigs.isEmpty()) {
            Iterator<HiServiceConfig> iterator = hiServiceConfigs.iterator();
            while (iterator.hasNext()) {
                HiServiceConfig serviceConfig = iterator.next();
                if (TextUtils.equals("@context", serviceConfig.getKey())) {
                    context = serviceConfig.getValue();
                    return context;
                }
            }
            return context;
        } else {
            return context;
        }
    }

    /**
     * Returns null for a null or empty list or an empty key. A single match is returned whatever
     * its protocol.
     */
    public static HiServiceAddress getTargetServiceAddress(List<HiServiceAddress> hiServiceAddress, String servicePortKey) {
        if (hiServiceAddress != null && !hiServiceAddress.isEmpty() && !TextUtils.isEmpty(servicePortKey)) {
            List<HiServiceAddress> serviceAddressList = new ArrayList<>();
            Iterator<HiServiceAddress> iterator = hiServiceAddress.iterator();
            while (iterator.hasNext()) {
                HiServiceAddress hiService = iterator.next();
                if (TextUtils.equals(servicePortKey, hiService.getKey())) {
                    serviceAddressList.add(hiService);
                }
            }
            if (serviceAddressList.isEmpty()) {
                return null;
            } else if (serviceAddressList.size() == 1) {
                return serviceAddressList.get(0);
            } else {
                // Several addresses share the key: pick the one matching the login protocol
                iterator = serviceAddressList.iterator();
                while (iterator.hasNext()) {
                    HiServiceAddress address = iterator.next();
                    // loginProtocol() is re-evaluated for each candidate, so it reads the current
                    // account every time.
                    if (TextUtils.equals(loginProtocol(), address.getNetProtocol())) {
                        return address;
                    }
                }
                return null;
            }
        } else {
            return null;
        }
    }

    public static HiService queryService(String serviceId, String serviceName) {
        return HiCoreServerClient.getInstance().queryServiceV2(serviceId, serviceName);
    }


    public static HiService checkQueryLogService() throws HikApiException {
        HiService logService = HikDataResource.queryService("logservice", "log");
        if (logService == null || logService.getServiceAddresses() == null || logService.getServiceAddresses().isEmpty()) {
            logService = HikDataResource.queryService("@bic", "log");
            if (logService == null || logService.getServiceAddresses() == null || logService.getServiceAddresses().isEmpty()) {
                HiError currentError = HiErrorManager.getLastError();
                if (currentError != null) {
                    throw new HikApiException(currentError.getErrorCode(), currentError.getErrorMessage());
                }
                throw new HikApiException(2002, "current not keepLive");
            } else {
                return logService;
            }
        } else {
            return logService;
        }
    }

    public static boolean shouldUseIp() {
        String loginHost = loginAddress();
        if (TextUtils.isEmpty(loginHost)) {
            return true;
        } else {
            String host = URI.create(loginHost).getHost();
            Pattern pattern = Pattern.compile("^((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))$");
            Matcher matcher = pattern.matcher(host);
            return matcher.find();
        }
    }


    /**
     * Uses the domain name only when login was by host name and the entry has a domain name;
     * otherwise it uses the IP.
     */
    public static String getServiceHost(HiServiceAddress hiServiceAddress) {
        String ip = hiServiceAddress.getIP();
        String domainName = hiServiceAddress.getDomainName();
        return !shouldUseIp() && !TextUtils.isEmpty(domainName) ? domainName : ip;
    }
}
