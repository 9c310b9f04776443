/*
 * Retrofit declarations for the login-related server endpoints: captcha image, per-user encryption
 * parameters, password login, ticket-based auto login, menu list and device-token upload. Each
 * call returns an RxJava Observable of a BaseModuleBean envelope. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that builds this interface.
 */
package hik.fp.baseline.port.module.api;

import hik.fp.baseline.port.module.bean.AutoLoginBody;
import hik.fp.baseline.port.module.bean.AutoLoginResponse;
import hik.fp.baseline.port.module.bean.BaseModuleBean;
import hik.fp.baseline.port.module.bean.CaptchaResponse;
import hik.fp.baseline.port.module.bean.EncryptParamResponse;
import hik.fp.baseline.port.module.bean.LoginBody;
import hik.fp.baseline.port.module.bean.LoginResponse;
import hik.fp.baseline.port.module.bean.MenuListResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    @GET("isupm/api/authService/v1/verifyCodeImage")
    Observable<BaseModuleBean<CaptchaResponse>> getCaptcha();

    /**
     * The user name is sent as a query parameter.
     */
    @GET("isupm/api/userService/v1/encryptParam")
    Observable<BaseModuleBean<EncryptParamResponse>> encryptParam(@Query("userName") String userName);

    @POST("isupm/api/authService/v1/clientLogin")
    Observable<BaseModuleBean<LoginResponse>> login(@Body LoginBody loginBody);

    @POST("isupm/api/authService/v2/autoLogin")
    Observable<BaseModuleBean<AutoLoginResponse>> autoLogin(@Body AutoLoginBody autoLoginBody);

    /**
     * Sends three query parameters: userId, componentId and an integer type.
     */
    @GET("isupm/api/privilegeService/v1/menus/list")
    Observable<BaseModuleBean<MenuListResponse>> getMenuList(@Query("userId") String userId,
                                                             @Query("componentId") String componentId,
                                                             @Query("type") int type);

    /**
     * This is a GET with the token in the query string, and the envelope is untyped because no
     * payload is read back.
     */
    @GET("firepro-user/app/user/devicetoken")
    Observable<BaseModuleBean> putDeviceToken(@Query("deviceToken") String token);


}
