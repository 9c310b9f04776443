/*
 * Holds the queryMenu payload, a total and a list of menu strings, which Gson fills from the
 * "total" and "list" keys.
 */
package hik.common.isms.upmservice.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 获取权限菜单（平台专用）
 */
@Keep
public class PlatformMenusList {

    @SerializedName("total")
    private int mTotal;
    /**
     * Stays null when the response has no "list" key. Nothing checks total against the size of the
     * list.
     */
    @SerializedName("list")
    private List<String> mMenus;

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public List<String> getMenus() {
        return mMenus;
    }

    public void setMenus(List<String> menus) {
        mMenus = menus;
    }
}
