/*
 * Carries one captured picture as Gson builds it from the server's JSON, mapping each key named in
 * a SerializedName annotation onto its field. The class has getters only, so its values come from
 * deserialization. @Keep stops code shrinking from renaming or removing the fields Gson fills by
 * reflection.
 */
package hik.common.isms.vmslogic.data.bean;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * One picture a camera captured, with the links to the picture and its thumbnail.
 */
@Keep
public class CapturePictureBean {
    @SerializedName("cameraIndexCode")
    private String mCameraIndexCode;

    @SerializedName("cameraName")
    private String mCameraName;

    @SerializedName("captureTime")
    private String mCaptureTime;

    @SerializedName("captureUrl")
    private String mCaptureUrl;

    @SerializedName("thumbnailUrl")
    private String mThumbnailUrl;

    public String getCameraName() {
        return mCameraName;
    }

    public String getCaptureTime() {
        return mCaptureTime;
    }

    public String getCaptureUrl() {
        return mCaptureUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }
}
