/*
 * Payload of the autoLogin response. It carries the same session fields as LoginResponse: CTGT,
 * the cas and core addresses, route id, user id, password-modify id and global password strength.
 * It has no new auto-login ticket and no failure or lock counters. Plain getters and setters only,
 * with no checks.
 */
package hik.fp.baseline.port.module.bean;

public class AutoLoginResponse {
    private String CTGT;
    private String casAddr;
    private String coreAddr;
    /**
     * Int fields stay 0 unless they are set, so a missing value cannot be told apart from a real
     * 0.
     */
    private int globalPswStrength;
    private String modifyPswId;
    private int multiRouteId;
    private String userId;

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
}
