/*
 * Decodes incoming compressed audio chunks and streams the 16-bit mono PCM result into an Android
 * AudioTrack, also handing each decoded block to an optional listener. startPlay gets per-type
 * frame sizes from initAudioFormat and opens the shared codec's decoder unless the type is raw
 * PCM. It then allocates the staging buffers and builds the track. inputData appends each chunk to
 * a staging buffer, cuts it into decodable units in a way that depends on the type, and writes the
 * decoded output. stopPlay pauses and empties the track but keeps the decoder and buffers.
 * closePlay releases the track and drops the buffers and listener. In full-duplex mode the track
 * is built on the audio session id published by AudioRecoder.
 */
package com.hikvision.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * 音频解码播放
 * 1.调用{@link #startPlay(int)}
 * 2.调用{@link #inputData(byte[], int)} 送入数据解码播放
 * 3.调用{@link #stopPlay()} 暂停播放
 * 4.关闭对讲时调用{@link #closePlay()} 停止播放，释放播放器
 */
class AudioPlayer {
    /**
     * State runs RELEASE to START through startPlay, START to STOP through stopPlay, STOP back to
     * START without rebuilding anything unless a failed start dropped the track, and any state
     * other than RELEASE back to RELEASE through closePlay.
     */
    private final String TAG = "AudioPlayer";
    // 音频播放器
    private AudioTrack mAudioPlayer = null;
    // 音频编解码器
    private AudioCodec mAudioCodec = null;
    // 音频数据回调
    private AudioEngineCallBack.PlayDataCallBack mDataCallBack = null;
    // 数据缓存
    private byte[] mDecOutBuffer = null;
    /**
     * Staging buffer that carries input across inputData calls; the number of valid bytes in it is
     * kept in mDataBufferOffset, and between calls they always start at index 0. mDecInBuffer
     * receives one unit at a time for the decoder.
     */
    private byte[] mDataBuffer = null;
    private byte[] mDecInBuffer = null;
    // 单声道
    private final int CHANNEL_CONFIG = AudioFormat.CHANNEL_CONFIGURATION_MONO;
    // 16位采样
    private final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    // AAC头长
    private final int ADTS_LENGTH = 7;

    // 音频播放状态
    private final int PLAY_STATUS_START = 0;
    private final int PLAY_STATUS_STOP = 1;
    private final int PLAY_STATUS_RELEASE = 2;

    // 音频类型
    private int mAudioType = 1;
    // 音频采样率
    private int mSampleRateInHz = 8000;
    // 输入数据缓存
    private int mDataBufferSize = 8000;
    /**
     * For block codecs this is the exact size of one decoder input unit; for AAC it is the largest
     * ADTS frame length accepted. initAudioFormat overwrites it for every recognised type.
     */
    private int mDecInBufferSize = 320;
    private int mDataBufferOffset = 0;
    /**
     * Capacity of mDecOutBuffer, which must hold the decoder output of one input unit.
     */
    private int mDecOutSize = 640;
    // 实际播放缓存大小
    private int mPlayBufferSize = 0;
    // 音频播放状态
    private int mPlayState = PLAY_STATUS_RELEASE;
    // 对讲类型
    private boolean mIntercomType = true;//true=全双工

    /**
     * The codec object is only stored here; startPlay opens the decoder on it.
     */
    public AudioPlayer(AudioCodec audioCodec) {
        mAudioCodec = audioCodec;
    }

    /**
     * 开始播放
     */
    public int startPlay(int audioType) {
        // A second start while already playing is rejected and leaves the track, decoder and
        // buffers untouched.
        if (mPlayState == PLAY_STATUS_START) {
            return -2147483628;
        }

        // Only a released player, or one whose track was dropped, builds the decoder, buffers and
        // track. Otherwise this is skipped, and play() reuses what exists.
        if (mPlayState == PLAY_STATUS_RELEASE || mAudioPlayer == null) {
            // An unrecognised type makes initAudioFormat return false, which is not checked here,
            // so the sizes from an earlier call or the field defaults stay in effect.
            initAudioFormat(audioType);
            // 类型0为原始PCM数据, 无需解码器
            if (mAudioType != 0) {
                // A nonzero decoder result is passed straight back and the state stays as it was,
                // so the caller may retry startPlay.
                int nRet = mAudioCodec.openAudioDecoder(audioType);
                if (nRet != 0) {
                    return nRet;
                }
            }

            mDecInBuffer = new byte[mDecInBufferSize];
            mDecOutBuffer = new byte[mDecOutSize];
            mDataBuffer = new byte[mDataBufferSize];

            if (mDecInBuffer == null || mDecOutBuffer == null || mDataBuffer == null) {
                return -2147483646;
            }

            // The platform minimum for this rate, mono and 16-bit is used as the track's whole
            // buffer size.
            mPlayBufferSize = AudioTrack.getMinBufferSize(mSampleRateInHz, CHANNEL_CONFIG,
                    AUDIO_FORMAT);

            try {
                if (mIntercomType) //双向对讲
                {
                    // Shared static value from the recorder; -1 means the recorder ran below Jelly
                    // Bean and had no session to publish, so the track is built without one.
                    int nID = AudioRecoder.getSessionID();
                    if (nID == -1) {
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, mSampleRateInHz,
                                CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM);
                    } else {
                        mAudioPlayer = new AudioTrack(AudioManager.STREAM_VOICE_CALL, mSampleRateInHz,
                                CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM, nID);
                    }
                } else {
                    mAudioPlayer = new AudioTrack(AudioManager.STREAM_MUSIC, mSampleRateInHz,
                            CHANNEL_CONFIG, AUDIO_FORMAT, mPlayBufferSize, AudioTrack.MODE_STREAM);
                }
            } catch (IllegalArgumentException e) {
                Log.i(TAG, "new AudioTrack exception: " + e.toString());
                // The state is not changed and mAudioPlayer stays null, so the next startPlay goes
                // through the whole build again.
                return Integer.MIN_VALUE;
            }
            // Both channels are set to half volume on every freshly built track.
            mAudioPlayer.setStereoVolume((float) 0.5, (float) 0.5);
        }

        try {
            // From STOP this only resumes the existing track. On failure the track is released and
            // set to null so that the next start rebuilds it even though the state is still STOP.
            mAudioPlayer.play();
        } catch (IllegalStateException e) {
            Log.i(TAG, "AudioTrack play exception: " + e.toString());
            mAudioPlayer.release();
            mAudioPlayer = null;//重试打开的标志
            return -2147483639;
        }

        // The state becomes START only after play() succeeded, so inputData never sees START
        // without a running track.
        mPlayState = PLAY_STATUS_START;
        return 0;
    }

    /**
     * 停止播放, 解码器仍然打开
     */
    public synchronized int stopPlay() {
        if (mPlayState != PLAY_STATUS_START) {
            return -2147483628;
        }

        if (mAudioPlayer != null) {
            // pause then flush throws away audio that was queued but not played, so a later resume
            // starts with new data.
            mAudioPlayer.pause();
            mAudioPlayer.flush();
        }

        // Any partial frame left in the staging buffer is dropped together with the queued audio.
        mDataBufferOffset = 0;
        mPlayState = PLAY_STATUS_STOP;

        return 0;
    }

    /**
     * 关闭播放, 释放播放器
     */
    public synchronized int closePlay() {
        if (mPlayState == PLAY_STATUS_RELEASE) {
            return AudioEngine.AudioErrorInfo.asAlreadyCloses;
        }

        if (mAudioPlayer != null) {
            // The track is flushed, stopped and released, and nulling it makes the next startPlay
            // take the build path.
            mAudioPlayer.flush();
            mAudioPlayer.stop();
            mAudioPlayer.release();
            mAudioPlayer = null;
        }

        // The listener is cleared as well, so a caller must set it again after reopening.
        mDataCallBack = null;
        mDecOutBuffer = null;
        mDecInBuffer = null;
        mDataBuffer = null;
        mDataBufferOffset = 0;

        mPlayState = PLAY_STATUS_RELEASE;
        // Resets to the full-duplex default, so half-duplex has to be requested again before the
        // next startPlay.
        mIntercomType = true;
        return 0;
    }

    /**
     * 解码播放音频数据
     */
    public synchronized int inputData(byte[] audioData, int len) {
        int nPlayLen = 0;
        int nLen = 0;

        if (mPlayState != PLAY_STATUS_START) {
            return -2147483628;
        }

        if (len <= 0 || audioData == null) {
            return AudioEngine.AudioErrorInfo.asInvalidParams;
        }

        // A chunk that would overflow the staging buffer is rejected whole and the bytes already
        // staged are kept. With the AAC size of 102400, an offset of 100000 plus a 4000-byte chunk
        // is refused.
        if ((mDataBufferOffset + len) > mDataBuffer.length) {
            return -2147483631;
        }

        System.arraycopy(audioData, 0, mDataBuffer, mDataBufferOffset, len);
        mDataBufferOffset += len;

        if (mAudioType == 6) {//AAC
            // decSize is the index in mDataBuffer where unconsumed data begins; inside this loop
            // mDataBufferOffset counts the bytes from decSize onward, not from zero.
            int decSize = 0;
            // At least one full 7-byte ADTS header must be present before a frame length can be
            // read.
            while (mDataBufferOffset >= ADTS_LENGTH) {
                nLen = decSize;
                /* 查找AAC起始码 */
                while (nLen < decSize + mDataBufferOffset - 2) {
                    // The sync search stops at the first 0xFF byte followed by one of the two
                    // accepted second bytes. The last two staged bytes are never scanned as a
                    // start position.
                    if (mDataBuffer[nLen] == (byte) 0xFF && ((mDataBuffer[nLen + 1] == (byte) 0xF9) ||
                            (mDataBuffer[nLen + 1] == (byte) 0xF1))) {
                        break;
                    }
                    nLen++;
                }
                // If the scan ran to its end without a match, every staged byte is discarded.
                if (nLen == decSize + mDataBufferOffset - 2) {
                    mDataBufferOffset = 0;
                    break;
                }
                // Bytes skipped before the sync are removed from the count. Example: decSize 0, 50
                // bytes staged, sync found at index 3 gives 47 bytes starting at decSize 3.
                mDataBufferOffset = mDataBufferOffset + decSize - nLen; //redressed bufferoffset
                decSize = nLen;

                int lengthFrame = 0;    // AAC帧长度
                // The ADTS frame length is a 13-bit field that includes the header: the low 2 bits
                // of header byte 3, all of byte 4 and the top 3 bits of byte 5. Example: bytes
                // 0x00, 0x20, 0x00 give 0x20 << 3 = 256.
                lengthFrame = (((int) mDataBuffer[decSize + 3] & 0x03) << 11) | ((mDataBuffer[decSize + 4] & 0xFF) << 3) |
                        (((int) mDataBuffer[decSize + 5] & 0xe0) >> 5);
                /* AAC帧异常判断 */
                if ((lengthFrame < ADTS_LENGTH) || (lengthFrame > mDecInBufferSize)) {
                    // A length shorter than the header or longer than mDecInBuffer (2048 for AAC)
                    // cannot be a valid frame here, so the staged data is discarded and an error
                    // is returned.
                    mDataBufferOffset = 0;
                    return -2147483630;
                }
                // If the frame is not complete yet, the loop stops; the compaction after the loop
                // keeps these bytes for the next call.
                if (lengthFrame > mDataBufferOffset) // 帧数据不完整，退出等待
                {
                    break;
                }

                // The whole frame, header included, is handed to the decoder.
                System.arraycopy(mDataBuffer, decSize, mDecInBuffer, 0, lengthFrame);

                int decOutSize = mAudioCodec.decodeAudioData(mDecInBuffer,
                        lengthFrame, mDecOutBuffer);
                // A decoder failure discards everything staged.
                if (decOutSize < 0) {
                    mDataBufferOffset = 0;
                    return -2147483640;
                }

                if (mDataCallBack != null) {
                    if ((decOutSize > 0)) {
                        mDataCallBack.onPlayDataCallBack(mDecOutBuffer, decOutSize);
                    }
                }

                if (mAudioPlayer == null) {
                    return AudioEngine.AudioErrorInfo.asInvalidParams;
                }

                mAudioPlayer.write(mDecOutBuffer, 0, decOutSize);
                // Both counters advance by the frame, so decSize + mDataBufferOffset stays at the
                // end of the staged data.
                decSize += lengthFrame;
                mDataBufferOffset -= lengthFrame;
            }
            // Leftover bytes are moved to index 0 so that the next chunk appends after them.
            // Example: decSize 300 with 20 bytes left copies bytes 300..319 to 0..19.
            System.arraycopy(mDataBuffer, decSize, mDataBuffer, 0, mDataBufferOffset);
        } else {
            if (mAudioType == 0) {//RAW
                // Raw PCM is written straight from the caller's array; the staged copy is only
                // used to keep the count consistent.
                nPlayLen = mAudioPlayer.write(audioData, 0, len);
                if (nPlayLen < 0) {
                    mDataBufferOffset = 0;
                    return -2147483640;
                }
                // Bytes the track accepted are removed from the front of the staging buffer, and
                // anything not written stays staged.
                mDataBufferOffset -= nPlayLen;
                System.arraycopy(mDataBuffer, nPlayLen, mDataBuffer, 0, mDataBufferOffset);
            } else if (mAudioType == 5 || mAudioType == 9 || mAudioType == 10) {//mp3 odd len
                // Each chunk for these types is decoded as one unit from index 0 for exactly len
                // bytes. It is then consumed in full, so the staging buffer is empty again when
                // the call ends.
                int decOutSize = mAudioCodec.decodeAudioData(mDataBuffer,
                        len, mDecOutBuffer);
                if (decOutSize < 0) {
                    mDataBufferOffset = 0;
                    return -2147483640;
                }
                if (mDataCallBack != null) {
                    // Unlike the AAC path, the listener is called here even when the decoder
                    // produced zero bytes.
                    mDataCallBack.onPlayDataCallBack(mDecOutBuffer, decOutSize);
                }
                mAudioPlayer.write(mDecOutBuffer, 0, decOutSize);

                mDataBufferOffset -= len;
                System.arraycopy(mDataBuffer, len, mDataBuffer, 0, mDataBufferOffset);
            } else {

                // Only whole input units are decoded, and the remainder stays for the next call.
                // Example: with 160-byte PCMU units and 500 bytes staged, 3 units (480 bytes) are
                // decoded and 20 bytes move to the front.
                int playFrames = mDataBufferOffset / mDecInBufferSize;
                for (int i = 0; i < playFrames; i++) {
                    System.arraycopy(mDataBuffer, mDecInBufferSize * i, mDecInBuffer,
                            0, mDecInBufferSize);

                    int decOutSize = mAudioCodec.decodeAudioData(mDecInBuffer,
                            mDecInBufferSize, mDecOutBuffer);
                    if (decOutSize < 0) {
                        mDataBufferOffset = 0;
                        return -2147483640;
                    }

                    if (mDataCallBack != null) {
                        mDataCallBack.onPlayDataCallBack(mDecOutBuffer, decOutSize);
                    }

                    mAudioPlayer.write(mDecOutBuffer, 0,
                            decOutSize);

                    mDataBufferOffset -= mDecInBufferSize;
                }

                nLen = mDecInBufferSize * playFrames;
                System.arraycopy(mDataBuffer, nLen, mDataBuffer, 0, mDataBufferOffset);
            }
        }

        return 0;
    }

    /**
     * The new rate takes effect only when startPlay next builds a track.
     */
    public void setAudioPlayParam(AudioCodecParam param) {
        mSampleRateInHz = param.nSampleRate;
    }

    /**
     * Read only while building the track: true selects the voice-call stream and the recorder's
     * session, false selects the music stream.
     */
    public void setPlayIntercomType(boolean bFlag) {
        mIntercomType = bFlag;
    }

    /**
     * 音频格式初始化
     *
     * @return true if success
     */
    protected boolean initAudioFormat(int audioType) {
        // The type is stored even when it is not recognised below.
        mAudioType = audioType;
        // Each pair gives the input unit size and the room needed for its decoded PCM; for
        // PCMA/PCMU each 8-bit sample becomes 16 bits, so 160 bytes decode to 320.
        if ((2 == audioType) || (1 == audioType)) {//PCMA,PCMU
            /* PCMA,PCMU ==> 16 bits */
            mDecInBufferSize = 160;
            mDecOutSize = 320;
        } else if (3 == audioType) {//AUDIO_TYPE_ADPCM
            mDecInBufferSize = 80;
            mDecOutSize = 1280;
        } else if (7 == audioType) {//AUDIO_TYPE_G722
            mDecInBufferSize = 40;
            mDecOutSize = 480;
        } else if (4 == audioType) {
            mDecInBufferSize = 80;
            mDecOutSize = 640;
        } else if (8 == audioType) {
            mDecInBufferSize = 10;
            mDecOutSize = 160;
        } else if (6 == audioType)//AUDIO_TYPE_AAC
        {
            // For AAC the input size only caps a frame's length. The staging buffer is enlarged
            // here and for types 5, 9 and 10, and no other branch sets it back.
            mDecInBufferSize = 2048;
            mDecOutSize = 4096;
            mDataBufferSize = 102400;
        } else if (5 == audioType) {//AUDIO_TYPE_MP3
            mDecInBufferSize = 144;
            mDecOutSize = 4608;
            mDataBufferSize = 115200;
        } else if (9 == audioType) {
            mDecInBufferSize = 2048;
            mDecOutSize = 2048;
            mDataBufferSize = 102400;
        } else if (10 == audioType) {
            mDecInBufferSize = 2048;
            mDecOutSize = 2048;
            mDataBufferSize = 102400;
        } else {
            // The sizes are left as they were for an unrecognised type.
            return false;
        }

        return true;
    }

    /**
     * 设置播放音频数据回调接口
     */
    public synchronized void setAudioDataCallBack(AudioEngineCallBack.PlayDataCallBack dataCbf)//设置数据回调接口
    {
        // Synchronized with inputData, so the listener cannot change while a chunk is being
        // decoded.
        mDataCallBack = dataCbf;
    }

    public synchronized void setErrorInfoCallBack(AudioEngineCallBack.ErrorInfoCallBack dataCbf)//设置异常信息回调接口
    {
        //not implement
    }

}
