package hik.common.hi.core.function.media.entity;

/**
 * A JPEG frame from a player: the buffer, the number of bytes used in it, and the picture size.
 */
public class HiPictureData {
    private final byte[] data;

    private final int size;

    private final int width;

    private final int height;

    public HiPictureData(byte[] data, int size, int width, int height) {
        this.data = data;
        this.size = size;
        this.width = width;
        this.height = height;
    }

    public byte[] getData() {
        return data;
    }

    public int getSize() {
        return size;
    }
}
