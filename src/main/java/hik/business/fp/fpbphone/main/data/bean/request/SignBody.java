/*
 * Request body for a QR-code sign-in: the enterprise id, the scanned code text and a user name,
 * plus the inherited userId.
 */
package hik.business.fp.fpbphone.main.data.bean.request;

public class SignBody extends BaseRequest {
    // 单位id
    private String enterpriseId;
    //二维码信息
    private String qrcodeInfo;
    //用户名
    private String userName;

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getQrcodeInfo() {
        return qrcodeInfo;
    }

    /**
     * The scanned content is stored exactly as passed in, with no parsing.
     */
    public void setQrcodeInfo(String qrcodeInfo) {
        this.qrcodeInfo = qrcodeInfo;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Sent alongside the inherited userId; the two are not checked against each other.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
