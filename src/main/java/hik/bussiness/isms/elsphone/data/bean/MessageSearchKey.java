package hik.bussiness.isms.elsphone.data.bean;

import org.litepal.crud.LitePalSupport;

/**
 * The search history of one user on one platform address (stored on the device): the keywords,
 * each followed by a comma.
 */
public class MessageSearchKey extends LitePalSupport {

    private String key;
    private String serAddress;
    private String userName;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSerAddress(String serAddress) {
        this.serAddress = serAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
