package hik.common.isms.upmservice;

import hik.common.isms.corewrapper.core.HikApiResponse;
import hik.common.isms.upmservice.bean.EncryptParam;
import hik.common.isms.upmservice.bean.LoginInfo;
import hik.common.isms.upmservice.bean.PlatformMenusList;
import hik.common.isms.upmservice.bean.UPMVerifyCode;
import hik.common.isms.upmservice.bean.UserAttr;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * @description 鉴权管理中心(User Permission Manage, UPM)
 */
public interface UPMApiService {
    /**
     * api/userService/v1/encryptParam  (用户校验(获取加密参数))
     */
    @GET("api/userService/v1/encryptParam")
    Call<HikApiResponse<EncryptParam>> encryptParam(@Query("userName") String userName);

    /**
     * api/userService/v1/userType  (获取登录用户类型)
     */
    @GET("api/userService/v1/userType")
    Call<HikApiResponse<UserAttr>> userType(@Query("userName") String userName);

    /**
     * api/authService/v1/verifyCodeImage  (获取验证码图片信息)
     */
    @GET("api/authService/v1/verifyCodeImage")
    Call<HikApiResponse<UPMVerifyCode>> verifyCode(@QueryMap Map<String, Object> reqParams);

    /**
     * api/authService/v1/clientLogin  (输入用户名、密码登录)
     */
    @POST("api/authService/v1/clientLogin")
    Call<HikApiResponse<LoginInfo>> clientLogin(@Body RequestBody reqParam);

    /**
     * api/authService/v1/autoLogin  (自动登录)
     */
    @POST("api/authService/v1/autoLogin")
    Call<HikApiResponse<LoginInfo>> autoLogin(@Body RequestBody reqParam);

    /**
     * api/authService/v1/smsVerifyCodeLogin (验证码登录)
     */
    @POST("api/authService/v1/smsVerifyCodeLogin")
    Call<HikApiResponse<LoginInfo>> loginByPhoneNum(@Body RequestBody reqParam);

    /**
     * api/authService/v2/autoLogin (自动登录 2.0)
     */
    @POST("api/authService/v2/autoLogin")
    Call<HikApiResponse<LoginInfo>> autoLoginV2(@Body RequestBody reqParam);

    /**
     * api/userService/v1/smsVerifyCode (发送短信验证码)
     */
    @GET("api/userService/v1/smsVerifyCode")
    Call<HikApiResponse<String>> getSmsVerifyCode(@Query("phoneNo") String phoneNo);

    /**
     * api/userService/v1/modifyPassword (修改登录密码)
     */
    @POST("api/userService/v1/modifyPassword")
    Call<HikApiResponse<String>> modifyPassword(@Header("token") String session, @Body RequestBody reqParam);

    /**
     * api/privilegeService/v1/menus/list (查询用户权限)
     */
    @GET("api/privilegeService/v1/menus/list")
    Call<HikApiResponse<PlatformMenusList>> queryMenu(@Header("token") String session,
                                                      @QueryMap Map<String, Object> reqParams);
}
