/*
 * A LitePal-persisted search history row that stores one keyword together with the server address,
 * user name and control type it was entered under. Only the keyword can be read back through this
 * class; the other three columns are filled by their setters before the row is saved.
 */
package hik.bussiness.isms.vmsphone.data.bean;

import androidx.annotation.Keep;

import org.litepal.crud.LitePalSupport;

/**
 * 搜索记录，按平台地址、用户名和控制类型分开保存
 */
@Keep
public class SearchKeyword extends LitePalSupport {

    private String keyWord;
    /**
     * 服务端地址
     */
    private String serAddress;
    /**
     * 服务端用户名
     */
    private String userName;
    /**
     * 控制类型
     */
    private String controlType;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setSerAddress(String serAddress) {
        this.serAddress = serAddress;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }
}
