/*
 * Payload of the clientLogin response. It holds the session values that AutoLoginResponse also
 * returns (CTGT, cas and core addresses, route id, user id, password-modify id, global password
 * strength). It adds the auto-login ticket and four counters about failed attempts, captcha and
 * lock limits. Each field has a plain getter and setter with no checks, and toString prints them
 * all.
 */
package hik.fp.baseline.port.module.bean;

public class LoginResponse {

    private String CTGT;
    private String casAddr;
    /**
     * Only this response carries an auto-login ticket; AutoLoginBody is the type that sends such a
     * ticket back in the autoLogin request.
     */
    private String autoLoginTicket;
    private int multiRouteId;
    private String userId;
    private String coreAddr;
    private String modifyPswId;
    private int globalPswStrength;
    /**
     * These four counters are ints, so any one the server leaves out reads as 0.
     */
    private int loginFailTimes;
    private int verifyCodeThreshold;
    private int lockThreshold;
    private int lockTime;

    public String getCTGT() {
        return CTGT;
    }

    public void setCTGT(String CTGT) {
        this.CTGT = CTGT;
    }

    public String getCasAddr() {
        return casAddr;
    }

    public void setCasAddr(String casAddr) {
        this.casAddr = casAddr;
    }

    public String getAutoLoginTicket() {
        return autoLoginTicket;
    }

    public void setAutoLoginTicket(String autoLoginTicket) {
        this.autoLoginTicket = autoLoginTicket;
    }

    public int getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(int multiRouteId) {
        this.multiRouteId = multiRouteId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCoreAddr() {
        return coreAddr;
    }

    public void setCoreAddr(String coreAddr) {
        this.coreAddr = coreAddr;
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

    public int getLoginFailTimes() {
        return loginFailTimes;
    }

    public void setLoginFailTimes(int loginFailTimes) {
        this.loginFailTimes = loginFailTimes;
    }

    public int getVerifyCodeThreshold() {
        return verifyCodeThreshold;
    }

    public void setVerifyCodeThreshold(int verifyCodeThreshold) {
        this.verifyCodeThreshold = verifyCodeThreshold;
    }

    public int getLockThreshold() {
        return lockThreshold;
    }

    public void setLockThreshold(int lockThreshold) {
        this.lockThreshold = lockThreshold;
    }

    public int getLockTime() {
        return lockTime;
    }

    public void setLockTime(int lockTime) {
        this.lockTime = lockTime;
    }

    /**
     * Lists all twelve fields in declaration order, with string values in single quotes and ints
     * bare, and includes CTGT and the auto-login ticket as plain text.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "CTGT='" + CTGT + '\'' +
                ", casAddr='" + casAddr + '\'' +
                ", autoLoginTicket='" + autoLoginTicket + '\'' +
                ", multiRouteId=" + multiRouteId +
                ", userId='" + userId + '\'' +
                ", coreAddr='" + coreAddr + '\'' +
                ", modifyPswId='" + modifyPswId + '\'' +
                ", globalPswStrength=" + globalPswStrength +
                ", loginFailTimes=" + loginFailTimes +
                ", verifyCodeThreshold=" + verifyCodeThreshold +
                ", lockThreshold=" + lockThreshold +
                ", lockTime=" + lockTime +
                '}';
    }
}
