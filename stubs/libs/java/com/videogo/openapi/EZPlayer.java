// Stand-in for the cloud video SDK: its player, on a local plain stream.
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import org.MediaPlayer.PlayM4.PlainStream;
import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Stand-in for the cloud video SDK's player. It plays a local plain stream through a player port
 * (so capture and zoom work on {@link #getPlayPort()}) and reports to the handler with the SDK's
 * message numbers: 102/103 live started/failed, 205/206 playback started/failed, 201 playback
 * ended, 113/114 talk started/failed, 133 and 221 live and playback stopped.
 */
public class EZPlayer {

    private static final int MSG_REALPLAY_SUCCESS = 102;
    private static final int MSG_REALPLAY_FAIL = 103;
    private static final int MSG_REALPLAY_STOP = 133;
    private static final int MSG_PLAYBACK_SUCCESS = 205;
    private static final int MSG_PLAYBACK_FAIL = 206;
    private static final int MSG_PLAYBACK_FINISH = 201;
    private static final int MSG_PLAYBACK_STOP = 221;
    private static final int MSG_TALK_SUCCESS = 113;
    private static final int MSG_TALK_FAIL = 114;

    private static final int LIVE_WIDTH = 1280;
    private static final int LIVE_HEIGHT = 720;
    private static final int FPS = 5;

    private final EZOpenSDK mSdk;
    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;
    private volatile int mPort = -1;
    private PlainStream.Pump mPump;
    private boolean mPlayback;
    private long mPlaybackEnd;
    private boolean mTalking;
    private FileOutputStream mRecordOut;
    private volatile long mStreamFlow;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        mSdk = sdk;
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public boolean setSurfaceEx(SurfaceTexture surfaceTexture) {
        // A surface given before a port exists is dropped, and start never applies one later. The
        // cloud video SDK keeps the view set before play starts and draws into it once playback
        // begins.
        if (mPort >= 0) {
            Player.getInstance().setVideoWindowEx(mPort, 0, surfaceTexture);
        }
        return true;
    }

    /** The plain stream is not encrypted, so the code is not needed. */
    public void setPlayVerifyCode(String verifyCode) {
    }

    public synchronized boolean startRealPlay() {
        mPlayback = false;
        return start(0, 0, MSG_REALPLAY_SUCCESS, MSG_REALPLAY_FAIL);
    }

    public synchronized boolean stopRealPlay() {
        stopStream();
        send(MSG_REALPLAY_STOP, null);
        return true;
    }

    public synchronized boolean startPlayback(EZDeviceRecordFile file) {
        return file != null && startPlayback(file.getStartTime(), file.getStopTime());
    }

    public synchronized boolean startPlayback(EZCloudRecordFile file) {
        return file != null && startPlayback(file.getStartTime(), file.getStopTime());
    }

    private boolean startPlayback(Calendar start, Calendar stop) {
        if (start == null || stop == null || !start.before(stop)) {
            send(MSG_PLAYBACK_FAIL, new ErrorInfo(EZOpenSDK.ERROR_PARAMETER, "bad time span"));
            return false;
        }
        mPlayback = true;
        mPlaybackEnd = stop.getTimeInMillis();
        return start(start.getTimeInMillis(), mPlaybackEnd, MSG_PLAYBACK_SUCCESS, MSG_PLAYBACK_FAIL);
    }

    public synchronized boolean stopPlayback() {
        stopStream();
        send(MSG_PLAYBACK_STOP, null);
        return true;
    }

    public synchronized boolean pausePlayback() {
        if (mPump == null || !mPlayback) {
            return false;
        }
        mPump.setPaused(true);
        return true;
    }

    public synchronized boolean resumePlayback() {
        if (mPump == null || !mPlayback) {
            return false;
        }
        mPump.setPaused(false);
        return true;
    }

    public synchronized boolean seekPlayback(Calendar time) {
        if (!mPlayback || mPump == null || time == null || time.getTimeInMillis() >= mPlaybackEnd) {
            return false;
        }
        return start(time.getTimeInMillis(), mPlaybackEnd, MSG_PLAYBACK_SUCCESS, MSG_PLAYBACK_FAIL);
    }

    public synchronized boolean startVoiceTalk() {
        try {
            mSdk.checkCall(mDeviceSerial, mCameraNo);
        } catch (BaseException e) {
            send(MSG_TALK_FAIL, e.getErrorInfo());
            return false;
        }
        // Only a flag is set and the success message sent: no audio is captured or sent, unlike
        // the cloud video SDK, which opens a two-way talk with the device.
        mTalking = true;
        send(MSG_TALK_SUCCESS, null);
        return true;
    }

    public synchronized boolean stopVoiceTalk() {
        boolean wasTalking = mTalking;
        mTalking = false;
        return wasTalking;
    }

    /** Writes the stream, from now on, to the file until {@link #stopLocalRecord()}. */
    public synchronized boolean startLocalRecordWithFile(String path) {
        if (mPort < 0 || TextUtils.isEmpty(path)) {
            return false;
        }
        try {
            mRecordOut = new FileOutputStream(path);
        } catch (IOException e) {
            return false;
        }
        final FileOutputStream out = mRecordOut;
        boolean ok = Player.getInstance().setPreRecordFlag(mPort, true)
                && Player.getInstance().setPreRecordCallBack(mPort, new PlayerCallBack.PlayerPreRecordCB() {
                    @Override
                    public void onPreRecord(int port, byte[] data, int size) {
                        try {
                            out.write(data, 0, size);
                        } catch (IOException e) {
                            // the recording ends short
                        }
                    }
                });
        if (!ok) {
            closeRecord();
        }
        return ok;
    }

    public synchronized boolean stopLocalRecord() {
        if (mRecordOut == null) {
            return false;
        }
        if (mPort >= 0) {
            Player.getInstance().setPreRecordCallBack(mPort, null);
            Player.getInstance().setPreRecordFlag(mPort, false);
        }
        closeRecord();
        return true;
    }

    /** The time of the picture shown, or null before the first picture. */
    public Calendar getOSDTime() {
        int port = mPort;
        if (port < 0) {
            return null;
        }
        Player.MPSystemTime time = new Player.MPSystemTime();
        if (!Player.getInstance().getSystemTime(port, time)) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(time.year, time.month - 1, time.day, time.hour, time.min, time.sec);
        calendar.set(Calendar.MILLISECOND, time.ms);
        return calendar;
    }

    public int getPlayPort() {
        return mPort;
    }

    public long getStreamFlow() {
        return mStreamFlow;
    }

    public synchronized void release() {
        stopStream();
        mHandler = null;
    }

    private boolean start(long begin, long end, final int successMessage, final int failMessage) {
        try {
            mSdk.checkCall(mDeviceSerial, mCameraNo);
        } catch (BaseException e) {
            send(failMessage, e.getErrorInfo());
            return false;
        }
        stopStream();
        final int port = Player.getInstance().getPort();
        if (port < 0) {
            send(failMessage, new ErrorInfo(EZOpenSDK.ERROR_PARAMETER, "no player port"));
            return false;
        }
        mPort = port;
        // The picture comes from a stream generated from the serial's hash, not from the camera,
        // whose video the cloud video SDK fetches from the device or the cloud.
        PlainStream stream = new PlainStream(LIVE_WIDTH, LIVE_HEIGHT,
                0x208060 ^ (mDeviceSerial.hashCode() & 0x3F3F3F));
        mPump = new PlainStream.Pump(stream, new PlainStream.Sink() {
            private boolean mShown;

            @Override
            public void onHeader(byte[] header) {
                Player player = Player.getInstance();
                mStreamFlow += header.length;
                if (!player.openStream(port, header, header.length, 0)
                        || !player.setDisplayCB(port, new PlayerCallBack.PlayerDisplayCB() {
                            @Override
                            public void onDisplay(int p, byte[] buf, int size, int w, int h, int stamp,
                                    int type, int reserved) {
                                if (!mShown) {
                                    mShown = true;
                                    send(successMessage, null);
                                }
                            }
                        })
                        || !player.playEx(port, null)) {
                    send(failMessage, new ErrorInfo(EZOpenSDK.ERROR_PARAMETER, "player failed"));
                }
            }

            @Override
            public void onFrame(byte[] frame) {
                mStreamFlow += frame.length;
                Player.getInstance().inputData(port, frame, frame.length);
            }

            @Override
            public void onEnd() {
                send(MSG_PLAYBACK_FINISH, null);
            }
        }, FPS, begin, end);
        mPump.start("EZPlayer-" + mDeviceSerial);
        return true;
    }

    private void stopStream() {
        if (mPump != null) {
            mPump.stop();
            mPump = null;
        }
        if (mRecordOut != null) {
            stopLocalRecord();
        }
        int port = mPort;
        if (port >= 0) {
            mPort = -1;
            Player.getInstance().stop(port);
            Player.getInstance().closeStream(port);
            Player.getInstance().freePort(port);
        }
    }

    private void closeRecord() {
        try {
            mRecordOut.close();
        } catch (IOException e) {
            // nothing more to write
        }
        mRecordOut = null;
    }

    private void send(int what, ErrorInfo errorInfo) {
        Handler handler = mHandler;
        if (handler != null) {
            Message message = Message.obtain(handler, what, errorInfo);
            handler.sendMessage(message);
        }
    }
}
