// Stand-in for the native player library (PlayM4): its callbacks.
package org.MediaPlayer.PlayM4;

/**
 * Stand-in for the callback interfaces of the vendor's native player library (PlayM4). Only the
 * callbacks the app registers are here.
 */
public class PlayerCallBack {

    /** Called for each frame the player shows. */
    public interface PlayerDisplayCB {
        void onDisplay(int nPort, byte[] pBuf, int nSize, int nWidth, int nHeight, int nStamp,
                int nType, int nReserved);
    }

    /** Called when a local file has played to its end. */
    public interface PlayerPlayEndCB {
        void onPlayEnd(int nPort);
    }

    /** Called once a local file's index is built. */
    public interface PlayerFileRefCB {
        void onFileRefDone(int nPort);
    }

    /** Hands out the stream data while pre-recording is on, so it can be written to a file. */
    public interface PlayerPreRecordCB {
        void onPreRecord(int nPort, byte[] pData, int nSize);
    }
}
