/*
 * Carries the verifyCode payload, an id and a Base64 image string, and turns that string into a
 * Bitmap through the static getBitmap, which needs no instance.
 */
package hik.common.isms.upmservice.bean;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UPMVerifyCode {
    @SerializedName("verifyCodeId")
    private String mVerifyCodeId;
    /**
     * base64后的图片
     */
    @SerializedName("base64Image")
    private String mBase64Image;

    public String getVerifyCodeId() {
        return mVerifyCodeId;
    }

    public void setVerifyCodeId(String verifyCodeId) {
        mVerifyCodeId = verifyCodeId;
    }

    public String getBase64Image() {
        return mBase64Image;
    }

    public void setBase64Image(String base64Image) {
        mBase64Image = base64Image;
    }

    public static Bitmap getBitmap(String base64Image) {
        // Null or empty input returns null before any decoding happens.
        if (TextUtils.isEmpty(base64Image)) {
            return null;
        }
        // Malformed Base64 makes decode throw IllegalArgumentException. Bytes that are not an
        // image make decodeByteArray return null, so callers must handle a null Bitmap either way.
        byte[] bytes = Base64.decode(base64Image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
