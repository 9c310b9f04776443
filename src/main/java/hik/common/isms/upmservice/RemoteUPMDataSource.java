/*
 * Signs a user in to a remote permission service by password, auto-login ticket or phone SMS code;
 * it also fetches image and SMS verify codes, changes passwords and reads menu permissions. Each
 * public method wraps blocking execute() calls in an RxJava Maybe or Single on the io scheduler
 * and unwraps each HikApiResponse through successData. Results go back to the caller's callback on
 * the main thread. Several flows begin with the protocol kept in shared preferences, and after a
 * failed first request they save the other protocol and retry once. A successful login stores the
 * account in HiCoreServerClient through setHiAccount, and later menu queries and password changes
 * read it back from there.
 */
package hik.common.isms.upmservice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.altelor.GLog;

import hik.common.hi.core.server.client.main.business.HiCoreServerClient;
import hik.common.hi.core.server.client.main.entity.HiAccount;
import hik.common.hi.framework.manager.HiMenuManager;
import hik.common.hi.framework.manager.HiModuleManager;
import hik.common.isms.corewrapper.HikApiException;
import hik.common.isms.corewrapper.HikErrorConsumer;
import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.corewrapper.network.NetworkClient;
import hik.common.isms.upmservice.bean.EncryptParam;
import hik.common.isms.upmservice.bean.LoginInfo;
import hik.common.isms.upmservice.bean.PlatformMenusList;
import hik.common.isms.upmservice.bean.UPMVerifyCode;
import hik.common.isms.upmservice.bean.UserAttr;
import hik.common.isms.upmservice.util.PasswordLevelUtil;
import hik.common.isms.upmservice.util.UPMEncryptUtils;
import hik.fp.baseline.port.module.data.UPMErrorCode;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * 远程登录
 * <p>
 * 当前支持 HTTP 和 HTTPS，平台只支持其中一个时，会有一次错误尝试
 * 如果同时支持，则使用上次成功的协议
 */
final class RemoteUPMDataSource implements UPMDataSource {

    private static final String TAG = "RemoteUPMDataSource";

    /**
     * Inserted verbatim as the URL scheme by getFullAddress and toggled between each other by the
     * retry branches.
     */
    private static final String NET_PROTOCOL_HTTP = "http";
    private static final String NET_PROTOCOL_HTTPS = "https";

    /**
     * Preference file and key under which the protocol of the most recent switch is kept, so the
     * next request starts from it.
     */
    private static final String PREFERENCE_FILE_NAME = "ISUPM_SERVICE_SP_DATA";
    private static final String PREFERENCE_PROTOCOL_KEY = "UPM_NET_PROTOCOL";

    /**
     * Transformation handed to UPMEncryptUtils.encryptAES2Base64 when modifyPassword encrypts the
     * new password digest.
     */
    private static final String Cipher_Transformation = "AES/CFB/PKCS5Padding";

    /**
     * apply() writes asynchronously, but the in-memory preference is updated at once, so a
     * getProtocol call right after this already sees the new value.
     */
    private void saveProtocol(String protocol) {
        HiModuleManager.getInstance().getApplicationContext()
            .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .edit().putString(PREFERENCE_PROTOCOL_KEY, protocol).apply();
    }

    /**
     * Falls back to https when no protocol has been saved yet, so a first run always tries https
     * before http.
     */
    private String getProtocol() {
        return HiModuleManager.getInstance().getApplicationContext()
            .getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            .getString(PREFERENCE_PROTOCOL_KEY, NET_PROTOCOL_HTTPS);
    }

    /**
     * Written by getVerifyCode only when the server returns captcha data, and read by loginOnly
     * only when the caller passes a non-empty verifyCode; a captcha response without data leaves
     * the previous id in place.
     */
    private String mVerifyCodeId;

    /**
     * Turns a business-level failure into a HikApiException with the server's code and message.
     * Inside Maybe.create or Single.create the throw reaches the subscriber as onError. A
     * successful response may still carry null data, which is returned unchanged.
     */
    private static <T> T successData(HikApiResponse<T> apiResponse) {
        if (!apiResponse.isSuccess()) {
            throw new HikApiException(apiResponse.errorCode(), apiResponse.getMsg());
        }
        return apiResponse.getData();
    }

    /**
     * Returns the service bound to baseUrl, so each protocol or host switch only needs a new
     * address string.
     */
    @WorkerThread
    private UPMApiService getApiService(String baseUrl) {
        return NetworkClient
            .getInstance()
            .getApiService(UPMApiService.class, baseUrl);
    }

    /**
     * 申请 client token
     */
    @WorkerThread
    private String getToken() {
        // The token is passed as the first argument of queryMenu and modifyPassword; this blocking
        // call is why both run on io threads.
        return HiCoreServerClient.getInstance().requestClientToken(false, true);
    }

    /**
     * 获取加密参数
     */
    @WorkerThread
    private EncryptParam getEncryptParam(String address, String userId) throws IOException {
        // userId may be null; modifyPassword passes null to get a fresh salt for the new password.
        // IOException propagates, and a failed response throws HikApiException through
        // successData.
        HikApiResponse<EncryptParam> apiResponse
            = HikApiResponse.create(getApiService(address).encryptParam(userId).execute());
        return successData(apiResponse);
    }

    /**
     * 查询用户模块权限
     */
    @WorkerThread
    private List<String> queryMenuPermission(String address, String userId, String parentCode, String type) throws IOException {
        // componentId is added only for a non-empty parentCode, and every caller in this class
        // passes null, so menu queries here send only userId and type.
        HashMap<String, Object> body = new HashMap<>();
        body.put("userId", userId);
        body.put("type", type);
        if (!TextUtils.isEmpty(parentCode)) {
            body.put("componentId", parentCode);
        }
        HikApiResponse<PlatformMenusList> response
            = HikApiResponse.create(getApiService(address).queryMenu(getToken(), body).execute());
        PlatformMenusList menusList = successData(response);
        // A null payload or an empty menu list both collapse to an immutable empty list, so
        // callers never see null from this method.
        if (menusList == null || menusList.getMenus().isEmpty()) {
            return Collections.emptyList();
        }
        return menusList.getMenus();
    }

    /**
     * 只进行登录，不做拿连接器和系统信息的其他业务
     *
     * @param username 用户名称
     * @param password 密码
     * @param verifyCode 验证码
     * @param isRememberPassword 是否需要记住密码
     * @param ip 服务器ip地址
     * @param port 服务器端口
     * @return LoginInfo
     */
    private Maybe<LoginInfo> loginOnly(
        String username, String password, String verifyCode,
        boolean isRememberPassword, String ip, String port) {
        // Flow: look up the user type (with one protocol switch on failure), hash or encrypt the
        // password as that type needs, post clientLogin to the same address, then either store the
        // account or raise a HikApiException whose info map carries the server's lockout and
        // password-change data.
        return Maybe.<LoginInfo>create(emitter -> {
            // Both stay empty for user types other than AD and ordinary, so such users are sent an
            // empty password and no codeId.
            String encryptPassword = "";
            String codeID = "";
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);
            HikApiResponse<UserAttr> response = null;
            // An IOException here is only logged, so response stays null and the switch branch
            // below runs; an IOException on the retry is not caught and ends the Maybe with
            // onError.
            try {
                response = HikApiResponse.create(getApiService(address)
                    .userType(username).execute());
            } catch (IOException e) {
                GLog.e(TAG, e.getMessage());
            }
            // 请求失败后，切换协议重新请求
            if (response == null || response.isResponseFailed()) {
                // Flips the protocol, for example "https" to "http", and saves it before the
                // retry, so the next call starts from the flipped value even if this retry fails
                // too.
                protocol = TextUtils.equals(protocol, NET_PROTOCOL_HTTPS) ? NET_PROTOCOL_HTTP : NET_PROTOCOL_HTTPS;
                saveProtocol(protocol);
                address = getFullAddress(protocol, ip, port);
                GLog.e(TAG, "Network request failed, change protocol retry!");
                response = HikApiResponse.create(getApiService(address).userType(username).execute());
            }
            // Throws when the lookup reports a business error, so no login request is sent for an
            // unknown user.
            UserAttr userAttr = successData(response);
            if (userAttr.getUserType() == UserAttr.USERTYPE_AD) {
                // AD users have their password encrypted with the public key returned by the
                // user-type lookup.
                encryptPassword = UPMEncryptUtils.encryptPassword(userAttr.getPublicKey(), password);
            } else if (userAttr.getUserType() == UserAttr.USERTYPE_ORDINARY) {
                EncryptParam encryptParam = getEncryptParam(address, username);
                if (encryptParam != null) {
                    // Ordinary users send SHA256(SHA256(password + salt) + vCode); the salt, vCode
                    // and codeId all come from the same encryptParam response, which is why codeId
                    // is taken here.
                    String s = UPMEncryptUtils.encryptSHA256(password + encryptParam.getSalt());
                    encryptPassword = UPMEncryptUtils.encryptSHA256(s + encryptParam.getVCode());
                    codeID = encryptParam.getCodeId();
                }
            }

            HashMap<String, Object> body = new HashMap<>();

            if (userAttr.getUserType() == UserAttr.USERTYPE_ORDINARY) {
                body.put("codeId", codeID);
            }

            // The captcha id is sent only together with a typed code; it must come from an earlier
            // getVerifyCode call.
            if (!TextUtils.isEmpty(verifyCode)) {
                body.put("verifyCodeId", mVerifyCodeId);
                body.put("verifyCodeValue", verifyCode);
            }

            // The MAC address with colons replaced by hyphens, e.g. "AA:BB" becomes "AA-BB",
            // serves as both the device identity and the client MAC.
            String deviceIdentity = DeviceUtils.getMacAddress().replace(":", "-");

            body.put("userName", username);
            body.put("password", encryptPassword);
            body.put("serviceAddress", ip);
            body.put("servicePort", port);
            body.put("rememberPassword", isRememberPassword ? 1 : 0);
            // authType echoes the user type returned by the lookup above.
            body.put("authType", userAttr.getUserType());

            body.put("deviceIdentify", deviceIdentity);
            body.put("clientMAC", deviceIdentity);
            body.put("clientIP", NetworkUtils.getIPAddress(true));

            RequestBody requestBody = NetworkClient.getRequestBody(body);

            HikApiResponse<LoginInfo> loginInfoApiResponse =
                HikApiResponse.create(getApiService(address).clientLogin(requestBody).execute());
            // The login address is set before setHiAccount because that method copies it into the
            // account's platform address.
            if (loginInfoApiResponse.isSuccess()) {
                LoginInfo loginInfo = successData(loginInfoApiResponse);
                if (checkMultiRouteConfig(loginInfo)) {
                    loginInfo.setLoginAddress(address);
                    setHiAccount(loginInfo);
                    emitter.onSuccess(loginInfo);
                } else {
                    // A login the server accepted is still rejected when the multi-route fields
                    // are incomplete; the account is not stored in that case.
                    emitter.onError(new HikApiException(UPMErrorCode.UPM_CORE_OR_LOGIN_SEVICE_NOT_CONFIG, "Multi line unconfigured or configured error"));
                }
            } else {
                Map<String, Object> infoMap = new HashMap<>();
                // 登经录失败仍需要设置平台地址和用户信息
                if (loginInfoApiResponse.errorCode() == UPMErrorCode.UPM_FIRST_LOGIN_MODI_PASSW
                    || loginInfoApiResponse.errorCode() == UPMErrorCode.UPM_PASSWORD_EXPIRED) {
                    LoginInfo loginInfo = loginInfoApiResponse.getData();
                    if (loginInfo != null) {
                        loginInfo.setLoginAddress(address);
                        setHiAccount(loginInfo);
                    }
                }
                // 把后台返回的数据也一并抛出
                if (!loginInfoApiResponse.isResponseFailed()) {
                    LoginInfo loginInfo = loginInfoApiResponse.getData();
                    if (loginInfo != null) {
                        infoMap.put("modifyPswId", loginInfo.getModifyPswId());
                        infoMap.put("globalPswStrength", loginInfo.getGlobalPswStrength());
                        infoMap.put("verifyCodeThreshold", loginInfo.getVerifyCodeThreshold());
                        infoMap.put("loginFailTimes", loginInfo.getLoginFailTimes());
                        infoMap.put("numToLock", loginInfo.getNumToLock());
                        infoMap.put("timeToUnlock", loginInfo.getTimeToUnlock());
                    }
                }
                emitter.onError(new HikApiException(loginInfoApiResponse.errorCode(), loginInfoApiResponse.getMsg(), infoMap));
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike loginOnly there is no protocol switch; the saved protocol is the only one tried.
     */
    private Maybe<LoginInfo> autoLoginOnly(String username, String autoLoginTicket, String ip, String port) {
        return Maybe.<LoginInfo>create(emitter -> {
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);

            HashMap<String, Object> body = new HashMap<>();

            String deviceIdentity = DeviceUtils.getMacAddress().replace(":", "-");

            body.put("userName", username);
            body.put("autoLoginTicket", autoLoginTicket);
            body.put("serviceAddress", ip);
            body.put("servicePort", port);

            body.put("deviceIdentify", deviceIdentity);
            body.put("clientMAC", deviceIdentity);
            body.put("clientIP", NetworkUtils.getIPAddress(true));
            RequestBody requestBody = NetworkClient.getRequestBody(body);

            HikApiResponse<LoginInfo> loginInfoApiResponse = HikApiResponse.create(getApiService(address).autoLogin(requestBody).execute());
            if (loginInfoApiResponse.isSuccess()) {
                LoginInfo loginInfo = successData(loginInfoApiResponse);
                if (checkMultiRouteConfig(loginInfo)) {
                    loginInfo.setLoginAddress(address);
                    setHiAccount(loginInfo);
                    emitter.onSuccess(loginInfo);
                } else {
                    emitter.onError(new HikApiException(UPMErrorCode.UPM_CORE_OR_LOGIN_SEVICE_NOT_CONFIG, "Multi line unconfigured or configured error"));
                }
            } else {
                Map<String, Object> infoMap = new HashMap<>();
                // 把后台返回的数据也一并抛出
                if (!loginInfoApiResponse.isResponseFailed()) {
                    LoginInfo loginInfo = loginInfoApiResponse.getData();
                    if (loginInfo != null) {
                        infoMap.put("modifyPswId", loginInfo.getModifyPswId());
                        infoMap.put("globalPswStrength", loginInfo.getGlobalPswStrength());
                    }
                }
                emitter.onError(new HikApiException(loginInfoApiResponse.errorCode(), loginInfoApiResponse.getMsg(), infoMap));
            }
        }).subscribeOn(Schedulers.io());
    }

    private Maybe<Boolean> queryProductsMaybe() {
        // The blocking call's outcome is not inspected; the true value only gives Maybe.zip in
        // mergeMaybe an item to combine.
        return Maybe.<Boolean>create(emitter -> {
            HiCoreServerClient.getInstance().queryProducts();
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());
    }

    private Maybe<Boolean> startKeepAliveMaybe() {
        return Maybe.<Boolean>create(emitter -> {
            HiCoreServerClient.getInstance().startKeepAlive();
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());
    }

    private Maybe<Boolean> queryAppMenuPermissionMaybe(final LoginInfo loginInfo) {
        return Maybe.<Boolean>create(emitter -> {
            // Type "3" results feed HiMenuManager, which filters and orders the app menus by the
            // returned keys.
            List<String> menuPermission = queryMenuPermission(loginInfo.getLoginAddress(), loginInfo.getUserId(), null, "3");
            // 菜单过滤排序
            HiMenuManager.getInstance().filterMenusWithOrderedMenuKeys(menuPermission);
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Null until querySystemMenuPermissionMaybe runs during login or autoLogin, and is then
     * replaced on each such login.
     */
    private List<String> mSystemManageMenuList;

    @Override
    public List<String> getSystemManageMenuList() {
        return mSystemManageMenuList;
    }

    private Maybe<Boolean> querySystemMenuPermissionMaybe(final LoginInfo loginInfo) {
        return Maybe.<Boolean>create(emitter -> {
            mSystemManageMenuList = queryMenuPermission(loginInfo.getLoginAddress(), loginInfo.getUserId(), null, "1");
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io());
    }


    /**
     * 查询连接器信息和查询系统信息
     */
    private Maybe<LoginInfo> mergeMaybe(final LoginInfo loginInfo) {
        // Each source subscribes on io, so the four calls may run at once. The zip emits the
        // original loginInfo only when all four succeed, and any error fails the login even though
        // setHiAccount has already stored the account.
        return Maybe.zip(querySystemMenuPermissionMaybe(loginInfo), queryProductsMaybe(), queryAppMenuPermissionMaybe(loginInfo), startKeepAliveMaybe(),
            (aBoolean, aBoolean2, aBoolean3, aBoolean4) -> loginInfo);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getAppPermissionMenuList(@NonNull UPMInfoCallback<List<String>> permissionsCallback) {
        HiAccount accountInfo = HiCoreServerClient.getInstance().getAccountInfo();
        // Without a stored account the callback gets an empty list synchronously on the caller's
        // thread, with no network request.
        if (accountInfo == null) {
            permissionsCallback.onSuccess(Collections.emptyList());
            return;
        }
        Maybe.<List<String>>create(emitter -> {
            String address = accountInfo.getPlatformAddress();
            String userId = accountInfo.getUserIndexCode();
            // An account missing either its platform address or user id also yields an empty list
            // rather than a request.
            if (TextUtils.isEmpty(address) || TextUtils.isEmpty(userId)) {
                emitter.onSuccess(Collections.emptyList());
            } else {
                emitter.onSuccess(queryMenuPermission(accountInfo.getPlatformAddress(), accountInfo.getUserIndexCode(), null, "3"));
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(strings -> permissionsCallback.onSuccess(strings),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // super.accept runs first, and the inherited apiException supplies the
                        // code and message passed on.
                        super.accept(throwable);
                        permissionsCallback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loginByPhone(@NonNull String phoneNum, @NonNull String verificationCode, @NonNull String ip, @NonNull String port, UPMLoginCallback callback) {
        // Uses its own switch-and-retry around the helper below, then starts keep-alive directly
        // instead of going through mergeMaybe, so phone logins run no menu or product queries.
        Maybe.<LoginInfo>create(emitter -> {
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);
            HikApiResponse<LoginInfo> response = loginByPhone(address, ip, port, phoneNum, verificationCode);
            // 请求失败后，切换协议重新请求
            if (response == null || response.isResponseFailed()) {
                protocol = TextUtils.equals(protocol, NET_PROTOCOL_HTTPS) ? NET_PROTOCOL_HTTP : NET_PROTOCOL_HTTPS;
                saveProtocol(protocol);
                GLog.e(TAG, "getCaptcha HTTPS request failed and changed to HTTP request!");
                address = getFullAddress(protocol, ip, port);
                response = loginByPhone(address, ip, port, phoneNum, verificationCode);
            }
            // The helper returns null when both attempts throw IOException, which is reported here
            // as error 404 with "Response is empty".
            if (response == null) {
                throw new HikApiException(404, "Response is empty");
            }
            LoginInfo loginInfo = successData(response);
            if (loginInfo == null) {
                throw new HikApiException("loginInfo is null");
            }
            if (checkMultiRouteConfig(loginInfo)) {
                loginInfo.setLoginAddress(address);
                setHiAccount(loginInfo);
                HiCoreServerClient.getInstance().startKeepAlive();
                emitter.onSuccess(loginInfo);
            } else {
                emitter.onError(new HikApiException(UPMErrorCode.UPM_CORE_OR_LOGIN_SEVICE_NOT_CONFIG, "Multi line unconfigured or configured error"));
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginInfo -> {
                GLog.d(TAG, "login success");
                // The auto-login ticket is passed on with a user type of -1.
                callback.onSuccess(loginInfo.getAutoLoginTicket(), -1);
            }, new HikErrorConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    super.accept(throwable);
                    GLog.e(TAG, "login failed:" + apiException.getMessage());
                    callback.onError(apiException.getErrorCode(), apiException.getMessage(), false, 0, 0);
                }
            });
    }

    /**
     * Returns null instead of throwing on IOException, which lets the caller decide whether to
     * switch protocols and retry.
     */
    private HikApiResponse<LoginInfo> loginByPhone(String address, String ip, String port, String phone, String verificationCode) {
        HashMap<String, Object> body = new HashMap<>();

        String macAddress = DeviceUtils.getMacAddress().replace(":", "-");

        // The language field is fixed to "zh_CN" for every phone login.
        body.put("multiLanguage", "zh_CN");
        body.put("serviceAddress", ip);
        body.put("servicePort", port);
        body.put("phoneNo", phone);
        body.put("smsVerifyCode", verificationCode);

        body.put("deviceIdentify", macAddress);
        body.put("clientMAC", macAddress);
        body.put("clientIP", NetworkUtils.getIPAddress(true));
        RequestBody requestBody = NetworkClient.getRequestBody(body);

        HikApiResponse<LoginInfo> loginInfoResponse = null;
        try {
            loginInfoResponse = HikApiResponse.create(getApiService(address).loginByPhoneNum(requestBody).execute());
        } catch (IOException e) {
            GLog.e(TAG, e.getMessage());
        }
        return loginInfoResponse;
    }

    @SuppressLint("CheckResult")
    @Override
    public void login(@NonNull String username, @NonNull String password, @Nullable String verifyCode,
                      boolean isRememberPassword, @NonNull String ip, @NonNull String port, @NonNull UPMLoginCallback callback) {
        // Password login: loginOnly then mergeMaybe; on success the callback gets the auto-login
        // ticket and user type, and every error goes through handleLoginException so lockout and
        // password-change codes reach their own callbacks.
        loginOnly(username, password, verifyCode, isRememberPassword, ip, port)
            .flatMap(this::mergeMaybe)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginInfo -> callback.onSuccess(loginInfo.getAutoLoginTicket(), loginInfo.getUserType()),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        handleLoginException(apiException.getErrorCode(), apiException.getMessage(), apiException.getErrorInfoMap(), callback);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void autoLoginByPhone(@NonNull String userName, int authType, @NonNull String autoLoginKey, @NonNull String ip, @NonNull String port, UPMLoginCallback callback) {
        // Single attempt against the saved protocol, using autoLoginV2 with endUserType set from
        // authType; it starts keep-alive directly, and on failure the server's info map is not
        // passed on.
        Maybe.<LoginInfo>create(emitter -> {
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);

            HashMap<String, Object> body = new HashMap<>();

            String deviceIdentity = DeviceUtils.getMacAddress().replace(":", "-");

            body.put("userName", userName);
            body.put("autoLoginTicket", autoLoginKey);
            body.put("serviceAddress", ip);
            body.put("servicePort", port);
            body.put("endUserType", authType);

            body.put("deviceIdentify", deviceIdentity);
            body.put("clientMAC", deviceIdentity);
            body.put("clientIP", NetworkUtils.getIPAddress(true));
            RequestBody requestBody = NetworkClient.getRequestBody(body);

            HikApiResponse<LoginInfo> loginInfoApiResponse = HikApiResponse.create(getApiService(address).autoLoginV2(requestBody).execute());
            // A failed response throws here, so the null check below only covers a successful
            // response without data.
            LoginInfo loginInfo = successData(loginInfoApiResponse);
            if (loginInfo == null) {
                throw new HikApiException("loginInfo is null");
            }
            if (checkMultiRouteConfig(loginInfo)) {
                loginInfo.setLoginAddress(address);
                setHiAccount(loginInfo);
                HiCoreServerClient.getInstance().startKeepAlive();
                emitter.onSuccess(loginInfo);
            } else {
                emitter.onError(new HikApiException(UPMErrorCode.UPM_CORE_OR_LOGIN_SEVICE_NOT_CONFIG, "Multi line unconfigured or configured error"));
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginInfo -> callback.onSuccess(null, -1),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage(), false, 0, 0);
                    }
                });
    }

    /**
     * 校验多线路配置是否有误
     */
    private boolean checkMultiRouteConfig(LoginInfo loginInfo) {
        // True only when both the CAS and core addresses are non-empty and multiRouteId is not -1;
        // for example an empty casAddr makes every login path report
        // UPM_CORE_OR_LOGIN_SEVICE_NOT_CONFIG.
        return !(TextUtils.isEmpty(loginInfo.getCasAddr()) || TextUtils.isEmpty(loginInfo.getCoreAddr()) || loginInfo.getMultiRouteId() == -1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void autoLogin(@NonNull String username, @NonNull String autoLoginTicket, @NonNull String ip, @NonNull String port, @NonNull UPMLoginCallback callback) {
        // Same chain as login with autoLoginOnly as the first step, but success reports null and
        // -1 instead of the ticket and user type.
        autoLoginOnly(username, autoLoginTicket, ip, port)
            .flatMap((Function<LoginInfo, MaybeSource<LoginInfo>>) RemoteUPMDataSource.this::mergeMaybe)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(loginInfo -> callback.onSuccess(null, -1),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        handleLoginException(apiException.getErrorCode(), apiException.getMessage(), apiException.getErrorInfoMap(), callback);
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getSmsVerifyCode(@NonNull String phoneNum, @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Boolean> callback) {
        Single.create(emitter -> {
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);

            HikApiResponse<String> smsVerifyCodeApiResponse = null;
            try {
                // A first-attempt IOException leaves the response null, which triggers the
                // protocol switch; the retry's IOException reaches onError.
                smsVerifyCodeApiResponse = HikApiResponse.create(getApiService(address).getSmsVerifyCode(phoneNum).execute());
            } catch (IOException e) {
                GLog.e(TAG, e.getMessage());
            }
            if (smsVerifyCodeApiResponse == null || smsVerifyCodeApiResponse.isResponseFailed()) {
                protocol = TextUtils.equals(protocol, NET_PROTOCOL_HTTPS) ? NET_PROTOCOL_HTTP : NET_PROTOCOL_HTTPS;
                saveProtocol(protocol);
                GLog.e(TAG, "getCaptcha HTTPS request failed and changed to HTTP request!");
                address = getFullAddress(protocol, ip, port);
                smsVerifyCodeApiResponse = HikApiResponse.create(getApiService(address).getSmsVerifyCode(phoneNum).execute());
            }
            // The returned data is discarded; the call only serves to throw on a business error,
            // so the Single otherwise emits true.
            successData(smsVerifyCodeApiResponse);
            emitter.onSuccess(true);
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> callback.onSuccess(true),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                        GLog.e(TAG, "getCaptcha failed : " + apiException.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void getVerifyCode(@NonNull String username, int width, int height, @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Bitmap> callback) {
        Single.<UPMVerifyCode>create(emitter -> {
            // The MAC-derived identity is logged and is also what the "ip" field of the request
            // carries.
            Log.e(TAG, "getVerifyCode: deviceIdentify = " + DeviceUtils.getMacAddress().replace(":", "-"));
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);
            HashMap<String, Object> body = new HashMap<>();
            body.put("userName", username);
            body.put("ip", DeviceUtils.getMacAddress().replace(":", "-"));
            body.put("width", width);
            body.put("height", height);

            HikApiResponse<UPMVerifyCode> apiResponse = null;
            try {
                apiResponse = HikApiResponse.create(getApiService(address).verifyCode(body).execute());
            } catch (IOException e) {
                GLog.e(TAG, e.getMessage());
            }
            // 请求失败后，切换协议重新请求
            if (apiResponse == null || apiResponse.isResponseFailed()) {
                protocol = TextUtils.equals(protocol, NET_PROTOCOL_HTTPS) ? NET_PROTOCOL_HTTP : NET_PROTOCOL_HTTPS;
                saveProtocol(protocol);
                address = getFullAddress(protocol, ip, port);
                GLog.e(TAG, "Network request failed, change protocol retry!");
                apiResponse = HikApiResponse.create(getApiService(address).verifyCode(body).execute());
            }
            // Same check as successData, but the data may be null and is handled below rather than
            // returned.
            if (!apiResponse.isSuccess()) {
                throw new HikApiException(apiResponse.errorCode(), apiResponse.getMsg());
            }
            UPMVerifyCode data = apiResponse.getData();
            if (data != null) {
                mVerifyCodeId = data.getVerifyCodeId();
                emitter.onSuccess(data);
            } else {
                // With no data an empty UPMVerifyCode is emitted and mVerifyCodeId is left
                // unchanged.
                emitter.onSuccess(new UPMVerifyCode());
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // base64 转 bitmap
            .subscribe(verifyCode -> callback.onSuccess(UPMVerifyCode.getBitmap(verifyCode.getBase64Image())),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void modifyPassword(@NonNull String oldPasswordText, @NonNull String newPasswordText, @Nullable String modifyPswId,
                               @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Boolean> callback) {

        Single.<Boolean>create(emitter -> {
            // 获取协议头
            String protocol = getProtocol();
            // 请求地址
            String address = getFullAddress(protocol, ip, port);

            // Reads the account stored by an earlier setHiAccount, which includes the first-login
            // and expired-password failures in loginOnly.
            HiAccount accountInfo = HiCoreServerClient.getInstance().getAccountInfo();
            String userName = accountInfo.getAccountName();

            int passwordLevel = PasswordLevelUtil.computePwLevel(userName, newPasswordText);

            // A non-empty modifyPswId, as handed out through onModifyPassword, selects the reset
            // path; otherwise the current account's password is changed and the old password must
            // be proven.
            boolean isModifyAnyPassword = !TextUtils.isEmpty(modifyPswId);
            String passwordIdentity;
            if (isModifyAnyPassword) {
                passwordIdentity = modifyPswId;
            } else {
                passwordIdentity = accountInfo.getUserIndexCode();
            }

            String oldPwd = "";
            byte[] finalPwd;
            String codeID = "";
            String salt = "";
            if (isModifyAnyPassword) {
                // 凭 modifyPswId 修改密码，密钥由 modifyPswId 和 vCode 派生
                EncryptParam encryptParam = getEncryptParam(address, null);
                // AES key = first 16 characters of SHA256(SHA256(modifyPswId) + vCode); IV = first
                // 16 characters of SHA256(key). The plaintext is SHA256(newPassword + salt), and
                // codeId and salt both come from this single request.
                String s1 = UPMEncryptUtils.encryptSHA256(modifyPswId);
                s1 = UPMEncryptUtils.encryptSHA256(s1 + encryptParam.getVCode());
                String substring = s1.substring(0, 16);
                String substring1 = UPMEncryptUtils.encryptSHA256(substring);
                String iv = substring1.substring(0, 16);
                String digest = UPMEncryptUtils.encryptSHA256(newPasswordText + encryptParam.getSalt());
                byte[] original = digest.getBytes();
                finalPwd = UPMEncryptUtils.encryptAES2Base64(original, substring.getBytes(), Cipher_Transformation,
                    iv.getBytes());

                codeID = encryptParam.getCodeId();
                salt = encryptParam.getSalt();
            } else {
                EncryptParam encryptParam = getEncryptParam(address, userName);
                codeID = encryptParam.getCodeId();
                // A pwEncrypt value of 1 selects an MD5-then-SHA256 chain for the old password;
                // any other value selects the same double SHA256 chain loginOnly uses for ordinary
                // users.
                if (encryptParam.getPwEncrypt() == 1) {
                    oldPwd = UPMEncryptUtils.encryptSHA256(UPMEncryptUtils.MD5(oldPasswordText
                        + encryptParam.getSalt()) + encryptParam.getVCode());
                } else {
                    String encryptSHA256 = UPMEncryptUtils.encryptSHA256(oldPasswordText
                        + encryptParam.getSalt());
                    oldPwd = UPMEncryptUtils.encryptSHA256(encryptSHA256 + encryptParam.getVCode());
                }
                // The old-password digest keys the encryption: its first 16 characters are the AES
                // key, and the IV is the first 16 characters of SHA256 of that key.
                String substring = oldPwd.substring(0, 16);
                String substring1 = UPMEncryptUtils.encryptSHA256(substring);
                String iv = substring1.substring(0, 16);
                // A second request without a user id provides the salt for the new password, so
                // codeId comes from the first response while salt comes from this one.
                EncryptParam newEncrytpParam = getEncryptParam(address, null);
                String digest = UPMEncryptUtils.encryptSHA256(newPasswordText
                    + newEncrytpParam.getSalt());
                byte[] original = digest.getBytes();
                finalPwd = UPMEncryptUtils.encryptAES2Base64(original, substring.getBytes(), Cipher_Transformation, iv.getBytes());
                salt = newEncrytpParam.getSalt();
            }
            HashMap<String, Object> body = new HashMap<>();
            // The old-password proof is sent only on the current-account path; the reset path
            // relies on modifyPswId as passwordIdentity.
            if (!isModifyAnyPassword) {
                body.put("optPassword", oldPwd);
            }
            // type 1：凭 modifyPswId 修改；type 2：修改当前账户密码
            body.put("type", isModifyAnyPassword ? 1 : 2);
            body.put("passwordIdentity", passwordIdentity);
            // finalPwd holds Base64 bytes, so converting them with the default charset gives the
            // Base64 text.
            body.put("newPassword", new String(finalPwd));
            body.put("passwordLevel", passwordLevel);
            body.put("codeId", codeID);

            body.put("salt", salt);

            RequestBody requestBody = NetworkClient.getRequestBody(body);

            HikApiResponse<String> apiResponse = HikApiResponse.create(getApiService(address).modifyPassword(getToken(), requestBody).execute());
            if (apiResponse.isSuccess()) {
                // A successful change logs the session out, so the caller has to sign in again
                // with the new password.
                HiCoreServerClient.getInstance().logout();
                emitter.onSuccess(true);
            } else {
                emitter.onError(new HikApiException(apiResponse.errorCode(), apiResponse.getMsg()));
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aBoolean -> callback.onSuccess(true),
                new HikErrorConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);
                        callback.onError(apiException.getErrorCode(), apiException.getMessage());
                    }
                });
    }

    /**
     * Both accountName and userIndexCode receive the user id, and multiRouteId is stored as text,
     * e.g. 5 becomes "5".
     */
    private void setHiAccount(LoginInfo loginInfo) {
        HiAccount account = new HiAccount();
        account.setPlatformAddress(loginInfo.getLoginAddress());
        account.setAccountName(loginInfo.getUserId());
        account.setUserIndexCode(loginInfo.getUserId());
        account.setCTGT(loginInfo.getCTGT());
        account.setCasAddress(loginInfo.getCasAddr());
        account.setCoreAddress(loginInfo.getCoreAddr());
        account.setMultiRouteId(loginInfo.getMultiRouteId() + "");
        account.setPersonId(loginInfo.getPersonId());
        account.setPersonName(loginInfo.getPersonName());
        HiCoreServerClient.getInstance().setAccountInfo(account);
    }

    private void handleLoginException(int errorCode, String message, Map<String, Object> errorInfoMap, UPMLoginCallback callback) {
        switch (errorCode) {
            case UPMErrorCode.UPM_PASSWORD_WEAK:
            case UPMErrorCode.UPM_PASSWORD_EXPIRED:
            case UPMErrorCode.UPM_FIRST_LOGIN_MODI_PASSW:
                // modifyPswId is null when the info map lacks it, which modifyPassword treats as
                // the current-account path.
                String modifyPswId = (String) errorInfoMap.get("modifyPswId");
                callback.onModifyPassword(errorCode, message, modifyPswId);
                break;

            case UPMErrorCode.UPM_USER_PASSWORD_ERROR: {
                int verifyCodeThreshold = intValue(errorInfoMap, "verifyCodeThreshold");
                int loginFailTimes = intValue(errorInfoMap, "loginFailTimes");
                int numToLock = intValue(errorInfoMap, "numToLock");
                long timeToUnlock = longValue(errorInfoMap, "timeToUnlock");
                // The flag asks for a verify code once failures reach the threshold, e.g.
                // loginFailTimes 3 with verifyCodeThreshold 3 gives true, while 2 gives false.
                callback.onError(errorCode, message, loginFailTimes >= verifyCodeThreshold, numToLock, timeToUnlock);
                break;
            }
            case UPMErrorCode.UPM_USER_WAS_LOCKED: {
                int numToLock = intValue(errorInfoMap, "numToLock");
                long timeToUnlock = longValue(errorInfoMap, "timeToUnlock");
                // A locked account never asks for a verify code; only the lock counters are passed
                // on.
                callback.onError(errorCode, message, false, numToLock, timeToUnlock);
                break;
            }
            // Any verify-code error always reports that a verify code is needed, so the caller can
            // show or refresh the captcha.
            case UPMErrorCode.UPM_VERIFY_CODE_ID_EMPTY:
            case UPMErrorCode.UPM_VERIFY_CODE_VALUE_EMPTY:
            case UPMErrorCode.UPM_VERIFY_CODE_VALUE_ERROR:
            case UPMErrorCode.UPM_VERIFY_CODE_INFO_EMPTY: {
                int numToLock = intValue(errorInfoMap, "numToLock");
                long timeToUnlock = longValue(errorInfoMap, "timeToUnlock");
                callback.onError(errorCode, message, true, numToLock, timeToUnlock);
                break;
            }
            // Any other code reports no verify code and zero lock values.
            default:
                GLog.e(TAG, "[ " + errorCode + " ] login error ! ");
                callback.onError(errorCode, message, false, 0, 0);
                break;
        }
    }

    private static int intValue(Map<String, Object> map, String key) {
        // A null map, a missing key or a non-numeric value all give 0; accepting any Number covers
        // whichever boxed type the JSON parser produced.
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static long longValue(Map<String, Object> map, String key) {
        // Same fallback as intValue, widened to long for the unlock time.
        Object value = map == null ? null : map.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    private String getFullAddress(String protocol, String ip, String port) {
        return MessageFormat.format("{0}://{1}:{2}/isupm/", protocol, ip, port);
    }

}
