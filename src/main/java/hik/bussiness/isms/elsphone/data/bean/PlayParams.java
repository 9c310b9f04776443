package hik.bussiness.isms.elsphone.data.bean;

/**
 * What a playback window last asked to play: the camera, how to decode and fetch its stream, the
 * recording type ("0" or "1") and the time span with the time to start at.
 */
public class PlayParams {

    public String indexCode;
    public String decodeTag;
    public int transType;
    public String recordType;
    public Long formTime;
    public Long toTime;
    public Long seekTime;
}
