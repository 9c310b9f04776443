package hik.common.isms.player.bean;

/**
 * A picture taken from the player. mJpegSize is the number of bytes of mJpegBuffer that hold it.
 */
public class JPEGData {
    public byte[] mJpegBuffer;
    public int mJpegSize;
    public int mOriginalWidth;
    public int mOriginalHeight;
}
