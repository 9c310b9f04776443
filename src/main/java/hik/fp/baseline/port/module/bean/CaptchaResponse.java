/*
 * Payload of getCaptcha: the captcha image as a base64 string, plus the id that goes with that
 * image.
 */
package hik.fp.baseline.port.module.bean;

public class CaptchaResponse {

    private String base64Image;
    private String verifyCodeId;

    public String getBase64Image() {
        return base64Image;
    }

    public void setBase64Image(String base64Image) {
        this.base64Image = base64Image;
    }

    public String getVerifyCodeId() {
        return verifyCodeId;
    }

    public void setVerifyCodeId(String verifyCodeId) {
        this.verifyCodeId = verifyCodeId;
    }

}
