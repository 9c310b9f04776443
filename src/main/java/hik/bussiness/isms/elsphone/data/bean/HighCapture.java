package hik.bussiness.isms.elsphone.data.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * A high-frequency capture in a face event: the face picture, when it was taken, how often the
 * person was seen, and where (set on the client from the event's resource).
 */
@Keep
public class HighCapture implements Serializable {

    private String faceUrl;
    private String faceTime;
    private int occurrences;
    private String snapLocation;

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getFaceTime() {
        return faceTime;
    }

    public int getOccurrences() {
        return occurrences;
    }

    public String getSnapLocation() {
        return snapLocation;
    }

    public void setSnapLocation(String snapLocation) {
        this.snapLocation = snapLocation;
    }
}
