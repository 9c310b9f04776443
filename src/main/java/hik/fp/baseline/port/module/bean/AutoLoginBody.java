/*
 * Request body for the autoLogin call: a previously issued auto-login ticket and the user name it
 * belongs to.
 */
package hik.fp.baseline.port.module.bean;

public class AutoLoginBody {

    private String autoLoginTicket;
    private String userName;

    public String getAutoLoginTicket() {
        return autoLoginTicket;
    }

    public void setAutoLoginTicket(String autoLoginTicket) {
        this.autoLoginTicket = autoLoginTicket;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
