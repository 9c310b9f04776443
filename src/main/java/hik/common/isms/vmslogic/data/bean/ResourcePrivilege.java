package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The operations the user may perform on one resource, such as preview, playback, intercom or ptz.
 */
@Keep
public class ResourcePrivilege {
    @SerializedName("list")
    private String[] mList;

    public String[] getList() {
        return mList;
    }
}
