/*
 * Request body for the client login call; callers fill the user name, password and the
 * verification code fields through setters, and the class has no getters.
 */
package hik.fp.baseline.port.module.bean;

/**
 * Request body for the clientLogin call.
 */
public class LoginBody {

    private String userName;
    private String password;
    private String codeId;
    private String verifyCodeId;
    private String verifyCodeValue;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public void setVerifyCodeId(String verifyCodeId) {
        this.verifyCodeId = verifyCodeId;
    }

    public void setVerifyCodeValue(String verifyCodeValue) {
        this.verifyCodeValue = verifyCodeValue;
    }
}
