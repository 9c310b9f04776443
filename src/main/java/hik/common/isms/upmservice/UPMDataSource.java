/*
 * Declares the account operations run against the UPM service: password, phone and automatic
 * login, SMS and picture verify codes, password changes and menu permissions. Each network
 * operation takes the server ip and port as strings and answers through a callback, while
 * getSystemManageMenuList returns its list directly.
 */
package hik.common.isms.upmservice;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 鉴权管理中心(UPM)数据源：登录、自动登录、验证码、修改密码与菜单权限
 */
public interface UPMDataSource {

    /**
     * 登录结果回调
     */
    interface UPMLoginCallback {
        void onSuccess(@Nullable String autoLoginTicket, int userType);

        /**
         * Besides the code and message, a failed login carries lock details as isLock, numToLock
         * and timeToUnlock.
         */
        void onError(int errorCode, String errorMsg, boolean isLock, int numToLock, long timeToUnlock);

        /**
         * A third outcome beside success and error; its nullable modifyPswId has the same name and
         * type as the parameter modifyPassword takes.
         */
        void onModifyPassword(int errorCode, String errorMsg, @Nullable String modifyPswId);
    }

    /**
     * 查询结果回调
     */
    interface UPMInfoCallback<T> {
        void onSuccess(@Nullable T data);

        void onError(int errorCode, String errorMsg);
    }

    List<String> getSystemManageMenuList();

    /**
     * Unlike getSystemManageMenuList, this list arrives asynchronously through the callback.
     */
    void getAppPermissionMenuList(@NonNull UPMInfoCallback<List<String>> permissionsCallback);

    void loginByPhone(@NonNull String phoneNum, @NonNull String verificationCode, @NonNull String ip, @NonNull String port, UPMLoginCallback callback);

    void login(@NonNull String username, @NonNull String password, @Nullable String verifyCode,
               boolean isRememberPassword, @NonNull String ip, @NonNull String port, @NonNull UPMLoginCallback callback);

    void autoLoginByPhone(@NonNull String userName, int authType, @NonNull String autoLoginKey, @NonNull String ip, @NonNull String port, UPMLoginCallback callback);

    void autoLogin(@NonNull String username, @NonNull String autoLoginTicket, @NonNull String ip, @NonNull String port, @NonNull UPMLoginCallback callback);

    void getSmsVerifyCode(@NonNull String phoneNum, @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Boolean> callback);

    void getVerifyCode(@NonNull String username, int width, int height, @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Bitmap> callback);

    void modifyPassword(@NonNull String oldPasswordText, @NonNull String newPasswordText, @Nullable String modifyPswId,
                        @NonNull String ip, @NonNull String port, @NonNull UPMInfoCallback<Boolean> callback);
}
