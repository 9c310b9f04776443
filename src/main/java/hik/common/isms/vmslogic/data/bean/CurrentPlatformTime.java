package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * The platform's clock, in the platform's ISO form with offset.
 */
@Keep
public class CurrentPlatformTime {
    @SerializedName("currentTime")
    private String mCurrentTime;

    public String getCurrentTime() {
        return mCurrentTime;
    }
}
