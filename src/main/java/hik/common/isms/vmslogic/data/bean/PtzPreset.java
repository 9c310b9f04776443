/*
 * Holds one PTZ preset as Gson reads it from JSON. The index and name have setters so the client
 * can edit them in place. The camera index code has only a getter, so it comes only from
 * deserialization.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A named PTZ preset of a camera; indexes start at 1.
 */
@Keep
public class PtzPreset {
    @SerializedName("cameraIndexCode")
    private String mCameraIndexCode;

    /**
     * Stays 0 when the JSON lacks the key, which is below the first valid index of 1.
     */
    @SerializedName("presetPointIndex")
    private int mPresetPointIndex;

    @SerializedName("presetPointName")
    private String mPresetPointName;

    public String getCameraIndexCode() {
        return mCameraIndexCode;
    }

    public int getPresetPointIndex() {
        return mPresetPointIndex;
    }

    public void setPresetPointIndex(int presetPointIndex) {
        mPresetPointIndex = presetPointIndex;
    }

    public String getPresetPointName() {
        return mPresetPointName;
    }

    public void setPresetPointName(String presetPointName) {
        mPresetPointName = presetPointName;
    }
}
