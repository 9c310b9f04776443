/*
 * Enumerates four stream-quality choices, each carrying a fixed integer code from 0 to 3 in its
 * public stream field.
 */
package hik.common.isms.player.bean;

import androidx.annotation.Keep;

@Keep
public enum StreamType {
    /**
     * 主码流
     */
    MAIN_STREAM_HIGH(0),
    /**
     * 子码流标准
     */
    SUB_STREAM_STANDARD(1),
    /**
     * 子码流流畅
     */
    SUB_STREAM_LOW(2),
    STREAM_SUPER_CLEAR(3);

    public int stream ;

    StreamType(int stream){
        this.stream = stream;
    }
}
