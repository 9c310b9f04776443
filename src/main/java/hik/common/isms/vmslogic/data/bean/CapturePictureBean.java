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

    public String getCameraIndexCode() {
        return mCameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        mCameraIndexCode = cameraIndexCode;
    }

    public String getCameraName() {
        return mCameraName;
    }

    public void setCameraName(String cameraName) {
        mCameraName = cameraName;
    }

    public String getCaptureTime() {
        return mCaptureTime;
    }

    public void setCaptureTime(String captureTime) {
        mCaptureTime = captureTime;
    }

    public String getCaptureUrl() {
        return mCaptureUrl;
    }

    public void setCaptureUrl(String captureUrl) {
        mCaptureUrl = captureUrl;
    }

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        mThumbnailUrl = thumbnailUrl;
    }
}
