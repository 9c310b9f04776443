// Stand-in for the cloud video SDK: its entry point, without the cloud service.
package com.videogo.openapi;

import android.app.Application;
import android.text.TextUtils;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZAccessToken;
import com.videogo.openapi.bean.EZCloudRecordFile;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for the cloud video SDK's entry point. The cloud service cannot be reached here, so
 * this keeps the app key and access token, makes players that play a local plain stream, accepts
 * PTZ and picture-level changes for any camera while a token is set, and reports every past span
 * asked for as recorded. Codes follow the SDK's: 400002 no app key, 400003 no token, 400005 bad
 * parameter.
 */
public class EZOpenSDK {

    public static final int ERROR_NOT_INIT = 400002;
    public static final int ERROR_NO_TOKEN = 400003;
    public static final int ERROR_PARAMETER = 400005;

    private static EZOpenSDK sInstance;

    private final String mAppKey;
    private volatile EZAccessToken mAccessToken;

    private EZOpenSDK(String appKey) {
        mAppKey = appKey;
    }

    /**
     * Sets the SDK up once with the app key; later calls keep the first key.
     */
    public static synchronized boolean initLib(Application application, String appKey) {
        if (TextUtils.isEmpty(appKey)) {
            return false;
        }
        if (sInstance == null) {
            sInstance = new EZOpenSDK(appKey);
        }
        return true;
    }

    /** The stand-in writes no log. */
    public static void showSDKLog(boolean show) {
    }

    /** Null until {@link #initLib} has run. */
    public static synchronized EZOpenSDK getInstance() {
        return sInstance;
    }

    public void setAccessToken(String token) {
        mAccessToken = TextUtils.isEmpty(token) ? null : new EZAccessToken();
    }

    public EZAccessToken getEZAccessToken() {
        return mAccessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        if (TextUtils.isEmpty(deviceSerial) || cameraNo < 0) {
            return null;
        }
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        if (player != null) {
            player.release();
        }
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        checkCall(deviceSerial, cameraNo);
        if (videoLevel < 0 || videoLevel > 3) {
            throw new BaseException(ERROR_PARAMETER, "video level out of range");
        }
        return true;
    }

    public boolean controlPTZ(String deviceSerial, int cameraNo, EZConstants.EZPTZCommand command,
            EZConstants.EZPTZAction action, int speed) throws BaseException {
        checkCall(deviceSerial, cameraNo);
        if (command == null || action == null) {
            throw new BaseException(ERROR_PARAMETER, "no PTZ command");
        }
        return true;
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo,
            Calendar start, Calendar end) throws BaseException {
        checkCall(deviceSerial, cameraNo);
        List<EZDeviceRecordFile> files = new ArrayList<>();
        Calendar stop = recordedUntil(start, end);
        if (stop != null) {
            EZDeviceRecordFile file = new EZDeviceRecordFile();
            file.setStartTime((Calendar) start.clone());
            file.setStopTime(stop);
            files.add(file);
        }
        return files;
    }

    public List<EZCloudRecordFile> searchRecordFileFromCloud(String deviceSerial, int cameraNo,
            Calendar start, Calendar end) throws BaseException {
        checkCall(deviceSerial, cameraNo);
        List<EZCloudRecordFile> files = new ArrayList<>();
        Calendar stop = recordedUntil(start, end);
        if (stop != null) {
            EZCloudRecordFile file = new EZCloudRecordFile();
            file.setStartTime((Calendar) start.clone());
            file.setStopTime(stop);
            files.add(file);
        }
        return files;
    }

    /** The end of the recorded part of start..end: nothing is recorded after now. */
    private static Calendar recordedUntil(Calendar start, Calendar end) throws BaseException {
        if (start == null || end == null || !start.before(end)) {
            throw new BaseException(ERROR_PARAMETER, "bad time span");
        }
        Calendar now = Calendar.getInstance();
        if (!start.before(now)) {
            return null;
        }
        return (Calendar) (end.before(now) ? end : now).clone();
    }

    void checkCall(String deviceSerial, int cameraNo) throws BaseException {
        if (TextUtils.isEmpty(mAppKey)) {
            throw new BaseException(ERROR_NOT_INIT, "SDK not initialised");
        }
        if (mAccessToken == null) {
            throw new BaseException(ERROR_NO_TOKEN, "no access token");
        }
        if (TextUtils.isEmpty(deviceSerial) || cameraNo < 0) {
            throw new BaseException(ERROR_PARAMETER, "no device");
        }
    }
}
