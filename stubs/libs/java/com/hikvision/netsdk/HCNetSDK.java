// Stand-in for the native device network SDK: its entry point, speaking no device protocol.
package com.hikvision.netsdk;

import android.text.TextUtils;

import org.MediaPlayer.PlayM4.PlainStream;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the device network SDK, which logs in to a camera or recorder and takes its live
 * stream, PTZ commands and talk audio. No device protocol is spoken: a login succeeds when the
 * device address accepts a TCP connection and a user name and password are given, live view
 * sends a plain stream ({@link PlainStream}) of the chosen channel, and PTZ, preset, cruise,
 * zoom and talk calls succeed on a valid handle. Error codes are the SDK's raw codes (see the
 * app's ErrorCode table): 1 user or password, 7 connection, 12 call order, 17 parameter.
 */
public class HCNetSDK {

    private static final int ERR_PASSWORD = 1;
    private static final int ERR_CONNECT = 7;
    private static final int ERR_ORDER = 12;
    private static final int ERR_PARAMETER = 17;

    private static final int CONNECT_TIMEOUT_MS = 3000;
    private static final int CHANNELS = 16;
    private static final int FPS = 5;

    private static final HCNetSDK INSTANCE = new HCNetSDK();

    private final Map<Integer, String> mUsers = new HashMap<>();
    private final Map<Integer, Integer> mPlayUsers = new HashMap<>();
    private final Map<Integer, PlainStream.Pump> mPumps = new HashMap<>();
    private final Map<Integer, Integer> mTalks = new HashMap<>();
    private int mNextHandle;
    private volatile int mLastError;

    public static HCNetSDK getInstance() {
        return INSTANCE;
    }

    /**
     * This does nothing and always succeeds, and the other calls here work without it, whereas the
     * real SDK must be initialised before use.
     */
    public boolean NET_DVR_Init() {
        return true;
    }

    /**
     * No log file is written, and all three arguments are ignored.
     */
    public boolean NET_DVR_SetLogToFile(int level, String dir, boolean autoDelete) {
        return true;
    }

    public int NET_DVR_GetLastError() {
        return mLastError;
    }

    /** No device connection breaks here, so the callback is never called. */
    public boolean NET_DVR_SetExceptionCallBack(ExceptionCallBack callBack) {
        return true;
    }

    /**
     * The device info object is left untouched here, while the real SDK fills it with the device's
     * details on login.
     */
    public int NET_DVR_Login_V30(String ip, int port, String user, String password,
            NET_DVR_DEVICEINFO_V30 deviceInfo) {
        if (TextUtils.isEmpty(ip) || port <= 0 || port > 65535) {
            return fail(ERR_PARAMETER);
        }
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            return fail(ERR_PASSWORD);
        }
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT_MS);
        } catch (IOException e) {
            return fail(ERR_CONNECT);
        }
        synchronized (this) {
            int userId = mNextHandle++;
            mUsers.put(userId, ip + ":" + port);
            return userId;
        }
    }

    public synchronized boolean NET_DVR_Logout_V30(int userId) {
        if (mUsers.remove(userId) == null) {
            return failed(ERR_ORDER);
        }
        return true;
    }

    public int NET_DVR_RealPlay_V40(int userId, NET_DVR_PREVIEWINFO previewInfo,
            final RealPlayCallBack callBack) {
        final int handle;
        PlainStream.Pump pump;
        synchronized (this) {
            if (!mUsers.containsKey(userId)) {
                return fail(ERR_ORDER);
            }
            if (previewInfo == null || previewInfo.lChannel < 1 || previewInfo.lChannel > CHANNELS) {
                return fail(ERR_PARAMETER);
            }
            handle = mNextHandle++;
            boolean main = previewInfo.dwStreamType == 0;
            PlainStream stream = new PlainStream(main ? 1280 : 640, main ? 720 : 360,
                    0x305070 + previewInfo.lChannel * 0x0A0A00);
            pump = new PlainStream.Pump(stream, new PlainStream.Sink() {
                @Override
                public void onHeader(byte[] header) {
                    callBack.fRealDataCallBack(handle, 1, header, header.length);
                }

                @Override
                public void onFrame(byte[] frame) {
                    callBack.fRealDataCallBack(handle, 2, frame, frame.length);
                }

                @Override
                public void onEnd() {
                }
            }, FPS, 0, 0);
            mPlayUsers.put(handle, userId);
            mPumps.put(handle, pump);
        }
        pump.start("HCNetSDK-" + handle);
        return handle;
    }

    public synchronized boolean NET_DVR_StopRealPlay(int realHandle) {
        PlainStream.Pump pump = mPumps.remove(realHandle);
        mPlayUsers.remove(realHandle);
        if (pump == null) {
            return failed(ERR_ORDER);
        }
        pump.stop();
        return true;
    }

    public synchronized boolean NET_DVR_PTZControlWithSpeed(int realHandle, int command, int stop, int speed) {
        if (!mPumps.containsKey(realHandle)) {
            return failed(ERR_ORDER);
        }
        return (stop == 0 || stop == 1) && speed >= 1 && speed <= 7 || failed(ERR_PARAMETER);
    }

    public synchronized boolean NET_DVR_PTZPreset(int realHandle, int command, int presetIndex) {
        if (!mPumps.containsKey(realHandle)) {
            return failed(ERR_ORDER);
        }
        return presetIndex >= 1 && presetIndex <= 256 || failed(ERR_PARAMETER);
    }

    public synchronized boolean NET_DVR_PTZCruise(int realHandle, int command, byte route, byte point,
            short input) {
        if (!mPumps.containsKey(realHandle)) {
            return failed(ERR_ORDER);
        }
        return true;
    }

    public synchronized boolean NET_DVR_PTZSelZoomIn(int realHandle, NET_DVR_POINT_FRAME frame) {
        if (!mPumps.containsKey(realHandle)) {
            return failed(ERR_ORDER);
        }
        return frame != null || failed(ERR_PARAMETER);
    }

    public synchronized boolean NET_DVR_GetCurrentAudioCompress(int userId, NET_DVR_COMPRESSION_AUDIO audio) {
        if (!mUsers.containsKey(userId)) {
            return failed(ERR_ORDER);
        }
        if (audio == null) {
            return failed(ERR_PARAMETER);
        }
        // This stub always reports type 1, whatever the device; the real SDK reports the device's
        // actual talk codec.
        audio.byAudioEncType = 1;
        return true;
    }

    /**
     * The callback is neither kept nor called, so no device audio ever arrives, unlike the real
     * SDK, which delivers the device's talk audio through it.
     */
    public synchronized int NET_DVR_StartVoiceCom_MR_V30(int userId, int channel, VoiceDataCallBack callBack) {
        if (!mUsers.containsKey(userId)) {
            return fail(ERR_ORDER);
        }
        if (channel < 1 || channel > CHANNELS) {
            return fail(ERR_PARAMETER);
        }
        int handle = mNextHandle++;
        mTalks.put(handle, userId);
        return handle;
    }

    /**
     * The audio is checked and then dropped; nothing is sent to a device.
     */
    public synchronized boolean NET_DVR_VoiceComSendData(int voiceHandle, byte[] data, int size) {
        if (!mTalks.containsKey(voiceHandle)) {
            return failed(ERR_ORDER);
        }
        return data != null && size >= 0 && size <= data.length || failed(ERR_PARAMETER);
    }

    public synchronized boolean NET_DVR_StopVoiceCom(int voiceHandle) {
        return mTalks.remove(voiceHandle) != null || failed(ERR_ORDER);
    }

    private int fail(int error) {
        mLastError = error;
        return -1;
    }

    private boolean failed(int error) {
        mLastError = error;
        return false;
    }
}
