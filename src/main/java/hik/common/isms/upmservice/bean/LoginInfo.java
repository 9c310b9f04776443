/*
 * Holds the login result that UPMApiService returns from clientLogin, autoLogin, loginByPhoneNum
 * and autoLoginV2. Gson fills each field by reflection from the JSON key given in its
 * @SerializedName, and a key the server leaves out keeps the Java default, null or 0. The class
 * does no checks and shares no state. Callers read it through plain getters and can overwrite any
 * value through the setters after parsing. Field names mix the m prefix with bare names, but only
 * the JSON keys decide what gets parsed.
 */
package hik.common.isms.upmservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * @description 登录信息实体类
 */
@Keep
public class LoginInfo {
    /**
     * Gson matches keys case-sensitively, so only the all-caps "CTGT" key fills this field.
     */
    @SerializedName("CTGT")
    private String mCTGT;
    @SerializedName("casAddr")
    private String mCasAddr;
    @SerializedName("coreAddr")
    private String mCoreAddr;
    @SerializedName("multiRouteId")
    private int mMultiRouteId;
    @SerializedName("userId")
    private String mUserId;
    /**
     * 用户类型，0：普通用户，1：AD用户
     */
    private int mUserType;
    /**
     * 登录地址
     */
    private String mLoginAddress;
    /**
     * 自动登录票据
     */
    @SerializedName("autoLoginTicket")
    private String mAutoLoginTicket;
    /**
     * 用户身份Id
     */
    @SerializedName("personId")
    private String mPersonId;
    /**
     * 用户身份名
     */
    @SerializedName("personName")
    private String mPersonName;
    /**
     * From here on, fields drop the m prefix, so their setters assign through this to get past the
     * parameter of the same name.
     */
    @SerializedName("modifyPswId")
    private String modifyPswId;
    /**
     * 密码全局强度
     */
    @SerializedName("globalPswStrength")
    private int globalPswStrength;
    /**
     * 验证码出现阈值
     */
    @SerializedName("verifyCodeThreshold")
    private int verifyCodeThreshold;
    /**
     * 登录失败次数
     */
    @SerializedName("loginFailTimes")
    private int loginFailTimes;
    /**
     * 尝试次数达到预警值
     */
    @SerializedName("numToLock")
    private int numToLock;
    /**
     * Stored as a long, unlike the int counters above it, so a JSON number beyond int range still
     * parses here.
     */
    @SerializedName("timeToUnlock")
    private long timeToUnlock;

    public String getCTGT() {
        return mCTGT;
    }

    public void setCTGT(String CTGT) {
        mCTGT = CTGT;
    }

    public String getCasAddr() {
        return mCasAddr;
    }

    public void setCasAddr(String casAddr) {
        mCasAddr = casAddr;
    }

    public String getCoreAddr() {
        return mCoreAddr;
    }

    public void setCoreAddr(String coreAddr) {
        mCoreAddr = coreAddr;
    }

    public int getMultiRouteId() {
        return mMultiRouteId;
    }

    public void setMultiRouteId(int multiRouteId) {
        mMultiRouteId = multiRouteId;
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }

    public String getAutoLoginTicket() {
        return mAutoLoginTicket;
    }

    public void setAutoLoginTicket(String autoLoginTicket) {
        mAutoLoginTicket = autoLoginTicket;
    }

    public int getUserType() {
        return mUserType;
    }

    public void setUserType(int userType) {
        mUserType = userType;
    }

    public String getPersonId() {
        return mPersonId;
    }

    public void setPersonId(String personId) {
        mPersonId = personId;
    }

    public String getPersonName() {
        return mPersonName;
    }

    public void setPersonName(String personName) {
        mPersonName = personName;
    }

    public String getModifyPswId() {
        return modifyPswId;
    }

    public void setModifyPswId(String modifyPswId) {
        this.modifyPswId = modifyPswId;
    }

    public int getGlobalPswStrength() {
        return globalPswStrength;
    }

    public void setGlobalPswStrength(int globalPswStrength) {
        this.globalPswStrength = globalPswStrength;
    }

    public int getVerifyCodeThreshold() {
        return verifyCodeThreshold;
    }

    public void setVerifyCodeThreshold(int verifyCodeThreshold) {
        this.verifyCodeThreshold = verifyCodeThreshold;
    }

    public int getLoginFailTimes() {
        return loginFailTimes;
    }

    public void setLoginFailTimes(int loginFailTimes) {
        this.loginFailTimes = loginFailTimes;
    }

    public String getLoginAddress() {
        return mLoginAddress;
    }

    public void setLoginAddress(String loginAddress) {
        mLoginAddress = loginAddress;
    }

    public int getNumToLock() {
        return numToLock;
    }

    public void setNumToLock(int numToLock) {
        this.numToLock = numToLock;
    }

    public long getTimeToUnlock() {
        return timeToUnlock;
    }

    public void setTimeToUnlock(long timeToUnlock) {
        this.timeToUnlock = timeToUnlock;
    }

    /**
     * Prints all 16 fields, in an order that differs from the declarations. Null strings show as
     * 'null', so an empty person name gives mPersonName='null'. The numeric numToLock and
     * timeToUnlock values also appear inside quotes.
     */
    @Override
    public String toString() {
        return "LoginInfo{" +
                "mUserType=" + mUserType +
                ", mLoginAddress='" + mLoginAddress + '\'' +
                ", mCTGT='" + mCTGT + '\'' +
                ", mCasAddr='" + mCasAddr + '\'' +
                ", mCoreAddr='" + mCoreAddr + '\'' +
                ", mMultiRouteId=" + mMultiRouteId +
                ", mUserId='" + mUserId + '\'' +
                ", mPersonId='" + mPersonId + '\'' +
                ", mPersonName='" + mPersonName + '\'' +
                ", mAutoLoginTicket='" + mAutoLoginTicket + '\'' +
                ", numToLock='" + numToLock + '\'' +
                ", timeToUnlock='" + timeToUnlock + '\'' +
                ", modifyPswId='" + modifyPswId + '\'' +
                ", globalPswStrength=" + globalPswStrength +
                ", verifyCodeThreshold=" + verifyCodeThreshold +
                ", loginFailTimes=" + loginFailTimes +
                '}';
    }
}
