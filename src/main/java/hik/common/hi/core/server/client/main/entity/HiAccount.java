/*
 * A plain holder for a login's values. HiCoreServerClient reads the core address and the CTGT from
 * the account set through setAccountInfo; HiVersion reads the core address as well.
 */
package hik.common.hi.core.server.client.main.entity;

/**
 * 当前登录账户：平台地址、用户、会话票据（CTGT）与核心服务地址
 */
public class HiAccount {
    private String platformAddress;
    private String accountName;
    private String userIndexCode;
    /**
     * Put into the body of every POST that HiCoreServerClient makes, under the key "CTGT".
     */
    private String CTGT;
    private String casAddress;
    /**
     * The base of every request URL. When it is null or empty, HiCoreServerClient treats the
     * session as not alive, and HiVersion fails with its not-logged-in error.
     */
    private String coreAddress;
    private String multiRouteId;
    private String personId;
    private String personName;

    public String getPlatformAddress() {
        return platformAddress;
    }

    public void setPlatformAddress(String platformAddress) {
        this.platformAddress = platformAddress;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getUserIndexCode() {
        return userIndexCode;
    }

    public void setUserIndexCode(String userIndexCode) {
        this.userIndexCode = userIndexCode;
    }

    public String getCTGT() {
        return CTGT;
    }

    public void setCTGT(String CTGT) {
        this.CTGT = CTGT;
    }

    public void setCasAddress(String casAddress) {
        this.casAddress = casAddress;
    }

    public String getCoreAddress() {
        return coreAddress;
    }

    public void setCoreAddress(String coreAddress) {
        this.coreAddress = coreAddress;
    }

    public String getMultiRouteId() {
        return multiRouteId;
    }

    public void setMultiRouteId(String multiRouteId) {
        this.multiRouteId = multiRouteId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }
}
