/*
 * Captures 16-bit mono audio with an Android AudioRecord, encodes it through the shared codec in
 * 320-byte blocks and hands each encoded block to a listener. startRecord builds the recorder with
 * optional echo cancelling and gain control, sizes the capture buffer through initAudioFormat,
 * opens the encoder and starts recording. After that, the recorder's periodic position
 * notifications drive onPeriodicNotification, which reads one buffer and encodes it. In
 * full-duplex mode the recorder's session id goes into a static field that AudioPlayer reads when
 * it builds its track. stopRecord only stops capture; closeRecord also releases the recorder and
 * its effects.
 */
package com.hikvision.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.os.Build;
import android.util.Log;

/**
 * 音频录音
 * 1.调用{@link #startRecord(int)}开始录音编码, 编码数据通过回调输出
 * 2.调用{@link #stopRecord()} 停止录音
 * 3.对讲完毕时调用{@link #closeRecord()} 关闭录音
 */
class AudioRecoder implements AudioRecord.OnRecordPositionUpdateListener {
    private final String TAG = "AudioRecoder";
    // 单声道
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    // 16位采样
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // 录音状态
    private final int RECORD_STATUS_START = 0;
    private final int RECORD_STATUS_STOP = 1;
    private final int RECORD_STATUS_RELEASE = 2;

    /**
     * Static, so it is shared with AudioPlayer and across instances. It is 0 until a full-duplex
     * start, then the session id, or -1 below Jelly Bean, and no method here sets it back.
     */
    private static int mID = 0;

    // 录音数据回调
    private AudioEngineCallBack.RecordDataCallBack mDataCallBack = null;

    // 捕获数据回调
    private AudioEngineCallBack.CaptureDataCallBack mCapDataCallBack = null;
    // 音频数据缓存
    private byte[] mAudioBuffer = null;
    // 编码数据缓存
    private byte[] mEncOutBuffer = null;
    private byte[] mMuxOutBuffer = null;
    // 录音设备信息
    private int mMic = MediaRecorder.AudioSource.MIC;
    private int mSampleRateInHz = 8000;
    /**
     * The default is 8000 / 25 = 320 frames, 40 ms, but initAudioFormat replaces it before any
     * recording starts.
     */
    private int mPeriodInFrames = mSampleRateInHz / 25 * 1;//40ms数据
    // 采集数据缓存
    private int mBuffLen = mPeriodInFrames * 2;
    // 编码输出缓存
    private int mEncOutBufferSize = mPeriodInFrames * 2;
    // 录音状态
    private int mRecordState = RECORD_STATUS_RELEASE;

    // 音频编码器
    private AudioCodec mAudioCodec = null;
    // 音频录音器
    private AudioRecord mAudioRecorder = null;
    // 录音缓存大小
    private int mMinBufferSize = 0;
    // 回声消除
    private AcousticEchoCanceler mAec = null;
    // 音频增益
    private AutomaticGainControl mAgc = null;
    // 对讲类型
    private boolean mIntercomType = true;//true=全双工

    /**
     * Only stores the codec; startRecord opens the encoder on it.
     */
    public AudioRecoder(AudioCodec audioCodec) {
        mAudioCodec = audioCodec;
    }

    /**
     * Read only when startRecord builds a new recorder from the released state.
     */
    public void setRecordIntercomType(boolean bFlag) {
        mIntercomType = bFlag;
    }

    /**
     * Sets the capture rate used the next time startRecord builds a recorder.
     */
    public void setAudioPlayParam(AudioCodecParam param) {
        mSampleRateInHz = param.nSampleRate;
    }

    /**
     * AudioPlayer reads this when it builds its track, so the recorder must be started first for
     * the session to be shared.
     */
    public static int getSessionID() {
        return mID;
    }

    /**
     * 开始录音
     */
    public int startRecord(int audioType) {
        if (mRecordState == RECORD_STATUS_START) {
            return -2147483628;
        }

        try {
            // A recorder is built only from RELEASE; from STOP the existing recorder, encoder and
            // buffers are reused and recording simply restarts.
            if (mRecordState == RECORD_STATUS_RELEASE) {
                mMinBufferSize = AudioRecord.getMinBufferSize(mSampleRateInHz,
                        CHANNEL_CONFIG, AUDIO_FORMAT);

                if (mIntercomType) //双向对讲
                {
                    // The voice-communication source is used for full-duplex capture; the
                    // recorder's session then carries the effects created below.
                    mAudioRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION,
                            mSampleRateInHz, CHANNEL_CONFIG, AUDIO_FORMAT, mMinBufferSize);
                    if (mAudioRecorder == null) {
                        return Integer.MIN_VALUE;
                    } else {
                        // Echo cancelling and gain control are session effects available from
                        // Jelly Bean, so older devices publish -1 instead.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            mID = mAudioRecorder.getAudioSessionId();
                            // Each effect is created only if the device reports it, and a failed
                            // create is tolerated.
                            if (AcousticEchoCanceler.isAvailable()) {
                                mAec = AcousticEchoCanceler.create(mID);
                                if (mAec != null) {
                                    mAec.setEnabled(true);
                                }
                            }

                            if (AutomaticGainControl.isAvailable()) {
                                mAgc = AutomaticGainControl.create(mID);
                                if (mAgc != null) {
                                    mAgc.setEnabled(true);
                                }
                            }
                        } else {
                            mID = -1;
                        }
                    }
                } else {
                    // Half-duplex capture does not publish a session, so mID keeps whatever value
                    // it had.
                    mAudioRecorder = new AudioRecord(mMic, mSampleRateInHz, CHANNEL_CONFIG,
                            AUDIO_FORMAT, mMinBufferSize);

                    if (mAudioRecorder == null) {
                        return Integer.MIN_VALUE;
                    }
                }

                // Bad parameters can leave the recorder uninitialised without throwing, so this
                // state is checked and the recorder released so the next start rebuilds.
                if (mAudioRecorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
                    Log.i(TAG, "AudioRecord STATE_UNINITIALIZED");
                    releaseRecorder();
                    return Integer.MIN_VALUE;
                }

                // The sizes must be set before the capture buffer and notification period below
                // use them.
                initAudioFormat(audioType);

                mAudioBuffer = new byte[mBuffLen];
                if (mAudioBuffer == null) {
                    mAudioRecorder = null;
                    return -2147483646;
                }

                mAudioRecorder.setRecordPositionUpdateListener(this);
                // Notifications fire every mPeriodInFrames frames; at 2 bytes per mono 16-bit
                // frame that equals mBuffLen bytes, so each notification has one full buffer
                // ready. Example: 160 frames = 320 bytes = 20 ms at 8000 Hz.
                if (mAudioRecorder.setPositionNotificationPeriod(mPeriodInFrames) < 0) {
                    releaseRecorder();
                    return Integer.MIN_VALUE;
                }

                // The encoder is opened only after the recorder passed its checks; a failure
                // releases the recorder and returns the codec's code.
                int nRet = mAudioCodec.openAudioEncoder(audioType);
                if (nRet != 0) {
                    releaseRecorder();
                    return nRet;
                }

                mEncOutBuffer = new byte[mEncOutBufferSize];
                if (mEncOutBuffer == null) {
                    mEncOutBuffer = null;
                    return -2147483646;
                }

                mMuxOutBuffer = new byte[3*1024];
                if (mMuxOutBuffer == null) {
                    mMuxOutBuffer = null;
                    return -2147483646;
                }

            }

            // Any exception from building or starting resets to RELEASE after releasing, so even a
            // stopped recorder that fails to restart is rebuilt next time.
            mAudioRecorder.startRecording();
        } catch (Exception e) {
            Log.i(TAG, "AudioRecord record exception: " + e.toString());
            releaseRecorder();//置null以便重试
            mRecordState = RECORD_STATUS_RELEASE;
            return -2147483632;
        }

        // One buffer is read right away to confirm the recorder delivers data; these bytes are not
        // encoded.
        int readSize = mAudioRecorder.read(mAudioBuffer, 0, mAudioBuffer.length);
        if (readSize < 0) {
            releaseRecorder();
            mRecordState = RECORD_STATUS_RELEASE;
            return -2147483632;
        }

        // The state is set before the recording check, so that closeRecord, when called from that
        // check, does a full teardown instead of returning early.
        mRecordState = RECORD_STATUS_START;

        if (mAudioRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            closeRecord();
            Log.e(TAG, "AudioRecord RECORDSTATE_STOPPED");
            return -2147483632;
        }
        return 0;
    }

    /**
     * 停止录音
     */
    public synchronized int stopRecord() {
        if (mRecordState != RECORD_STATUS_START) {
            return -2147483628;
        }

        if (mAudioRecorder != null) {
            // Only capture stops; the recorder, effects, encoder and buffers stay for a later
            // startRecord.
            mAudioRecorder.stop();
        }

        Log.i(TAG, "stop record");
        mRecordState = RECORD_STATUS_STOP;

        return 0;
    }

    /**
     * 关闭录音, 释放录音器
     */
    public synchronized int closeRecord() {
        if (mRecordState == RECORD_STATUS_RELEASE) {
            return AudioEngine.AudioErrorInfo.asNotOpens;
        }

        if (mAudioRecorder != null) {
            // Recording is stopped before releaseRecorder frees the recorder and its effects.
            mAudioRecorder.stop();
        }
        releaseRecorder();

        mDataCallBack = null;
        mEncOutBuffer = null;
        mMuxOutBuffer = null;

        Log.i(TAG, "close record");
        mRecordState = RECORD_STATUS_RELEASE;
        // Resets to the full-duplex default for the next start.
        mIntercomType = true;

        return 0;
    }

    /**
     * Detaching the listener before release stops further notifications. Each field is checked and
     * nulled, so repeated calls do no harm; mID is left as it is.
     */
    private void releaseRecorder() {
        if (mAudioRecorder != null) {
            mAudioRecorder.setRecordPositionUpdateListener(null);
            mAudioRecorder.release();
            mAudioRecorder = null;
        }
        if (mAec != null) {
            mAec.release();
            mAec = null;
        }
        if (mAgc != null) {
            mAgc.release();
            mAgc = null;
        }
    }

    /**
     * 初始化音频格式
     *
     * @return true if success
     */
    protected boolean initAudioFormat(int audioType) {
        // The base is 320 bytes, or 160 frames. Types 5, 6 and 10 double this and type 9 triples
        // it. Example: type 9 gives 960 bytes, 480 frames, 60 ms at 8000 Hz.
        mBuffLen = 320;
        mPeriodInFrames = mBuffLen / 2;
        mEncOutBufferSize = mBuffLen;
        if ((6 == audioType) || (5 == audioType) || (10 == audioType)) {//AUDIO_TYPE_AAC
            mEncOutBufferSize = 2048;
            mBuffLen = 640;
            mPeriodInFrames = mBuffLen / 2;
        } else if (9 == audioType) {
            mEncOutBufferSize = 1280;
            mBuffLen = 960;
            mPeriodInFrames = mBuffLen / 2;
        }
        return true;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {

    }

    @Override
    public synchronized void onPeriodicNotification(AudioRecord recorder) {
        // Notifications that arrive after stopRecord or closeRecord are ignored.
        if (mRecordState != RECORD_STATUS_START) {
            return;
        }
        if (recorder != null) {
            int readSize = recorder.read(mAudioBuffer, 0, mAudioBuffer.length);
            // Without a record listener nothing is encoded, and the capture listener is not called
            // either.
            if (readSize > 0 && mDataCallBack != null) {
                int encSrcRemainLen = readSize;

                if (mCapDataCallBack != null) {
                    mCapDataCallBack.onCaptureDataCallBack(mAudioBuffer, readSize);
                }

                // 每次编码缓存头部320字节, 剩余数据前移
                do {
                    // Each pass encodes the first 320 bytes and then shifts the rest to the front.
                    // Example: 960 bytes read give three passes, first shifting 640 bytes, then
                    // 320, then returning when nothing is left.
                    int encOutSize = mAudioCodec.encodeAudioData(mAudioBuffer,
                            320, mEncOutBuffer);
                    if (encOutSize > 0) {
                        mDataCallBack.onRecordDataCallBack(mEncOutBuffer, encOutSize);
                    }

                    encSrcRemainLen -= 320;

                    if (encSrcRemainLen > 0) {
                        System.arraycopy(mAudioBuffer, 320, mAudioBuffer, 0, encSrcRemainLen);
                    } else {
                        // Returning once the buffer is drained skips the log line below.
                        return;
                    }
                } while (true);
            }
            // Reached when the read gave no bytes or no record listener is set.
            Log.i(TAG, "read bytes is 0");
        } else {
            Log.i(TAG, "record obj is null");
        }
    }

    /**
     * 设置录音数据回调
     */
    public synchronized void setAudioDataCallBack(AudioEngineCallBack.RecordDataCallBack dataCbf) {
        mDataCallBack = dataCbf;
    }

    /**
     * Overload chosen by listener type. Both setters are synchronized with onPeriodicNotification,
     * so a listener never changes during an encode pass.
     */
    public synchronized void setAudioDataCallBack(AudioEngineCallBack.CaptureDataCallBack dataCbf) {
        mCapDataCallBack = dataCbf;
    }
}
