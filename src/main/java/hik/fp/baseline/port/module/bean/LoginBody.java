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
}
