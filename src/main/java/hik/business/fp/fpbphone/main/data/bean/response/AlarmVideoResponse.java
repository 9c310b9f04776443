/*
 * Describes one camera stream tied to an alarm: the camera's index code and name, a decode tag, a
 * review flag and three integer type codes. Every field is set and read through a matching
 * accessor pair, with no validation or derived state.
 */
package hik.business.fp.fpbphone.main.data.bean.response;

import hik.business.fp.fpbphone.main.common.base.BaseEntity;

public class AlarmVideoResponse extends BaseEntity {

    private String cameraIndexCode;
    private String cameraName;
    private String decodeTag;
    private boolean isReview;
    /**
     * recordType, streamType and treatyType are bare int codes. No constants or range checks are
     * defined here, and an unset code reads as 0.
     */
    private int recordType;
    private int streamType;
    private int treatyType;

    public String getCameraIndexCode() {
        return cameraIndexCode;
    }

    public void setCameraIndexCode(String cameraIndexCode) {
        this.cameraIndexCode = cameraIndexCode;
    }

    public String getCameraName() {
        return cameraName;
    }

    public void setCameraName(String cameraName) {
        this.cameraName = cameraName;
    }

    public String getDecodeTag() {
        return decodeTag;
    }

    public void setDecodeTag(String decodeTag) {
        this.decodeTag = decodeTag;
    }

    /**
     * The accessor pair is spelled isIsReview and setIsReview, not isReview. Any code that looks
     * the accessor up by name must use that spelling.
     */
    public boolean isIsReview() {
        return isReview;
    }

    public void setIsReview(boolean isReview) {
        this.isReview = isReview;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getTreatyType() {
        return treatyType;
    }

    public void setTreatyType(int treatyType) {
        this.treatyType = treatyType;
    }
}
