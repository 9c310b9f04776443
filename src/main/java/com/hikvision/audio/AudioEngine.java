/*
 * Wraps a native audio codec port and, by engine mode, a player, a recorder or both that share
 * that one codec. A caller constructs the engine with a mode, calls open, passes a checked
 * parameter set through setAudioParam, registers callbacks, then uses startPlay/inputData/stopPlay
 * or startRecord/stopRecord, and finally close. Every public method first checks the shared flags
 * isOpened and isParamCorrect and the mode, and returns 0 or a code from AudioErrorInfo. Accepted
 * play and record parameters are cached in separate fields, so getAudioParam can report them back.
 */
package com.hikvision.audio;

import android.util.Log;

/**
 * 语音对讲SDK接口类
 * <p>
 * 用于打开解码器，解码；打开编码器，编码；设置解码参数，设置编码参数；
 * </p>
 *
 */
public class AudioEngine
{
    /**
     * CAE_PLAY       播放模式
     * CAE_RECORDE    录音模式
     * CAE_INTERCOM   对讲模式
     */
    public static final int CAE_PLAY = 1;
    /**
     * The three engine modes decide which components open creates: CAE_PLAY a player, CAE_RECORDE
     * a recorder, CAE_INTERCOM both.
     */
    public static final int CAE_RECORDE = 2;
    public static final int CAE_INTERCOM = 3;

    /**
     * 回调类型
     * PLAY_DATA_CALLBACK         播放时PCM数据回调
     * RECORDE_DATA_CALLBACK      录音时PCM数据回调
     * CAPTURE_DATA_CALLBACK      对讲时采集、播放PCM数据回调
     * ERROR_INFO_CALLBACK        异常信息回调
     */
    public static final int PLAY_DATA_CALLBACK = 1;
    /**
     * In setAudioCallBack, PLAY_DATA_CALLBACK goes to the player, RECORDE_DATA_CALLBACK and
     * CAPTURE_DATA_CALLBACK both go to the recorder, and ERROR_INFO_CALLBACK goes to the player
     * only.
     */
    public static final int RECORDE_DATA_CALLBACK = 2;
    public static final int CAPTURE_DATA_CALLBACK = 3;
    public static final int ERROR_INFO_CALLBACK = 4;

    /**
     * 设置模式
     * <p>
     * PARAM_MODE_PLAY           播放模式
     * PARAM_MODE_RECORDE        录音模式
     * </p>
     */
    public static final int PARAM_MODE_RECORDE = 1;
    /**
     * These numbers overlap the CAE_ mode numbers (PARAM_MODE_RECORDE equals CAE_PLAY), so passing
     * a CAE_ constant as nType to setAudioParam or getAudioParam selects the other side.
     */
    public static final int PARAM_MODE_PLAY = 2;


    /**
     * 构造函数
     *
     * @param nMode 音频engine模式
     */
    public AudioEngine(int nMode)
    {
        // An unknown mode does not throw; mMode stays 0, and the engine only reports the problem
        // later when open returns asInvalidParams.
        if ((nMode != CAE_RECORDE) && (nMode != CAE_PLAY) && (nMode != CAE_INTERCOM))
        {
            return;
        }

        mMode = nMode;
    }

    /**
     * 打开AudioEngine
     *
     * @return int 返回值
     */
    public int open()
    {
        // The mode is checked again here because the constructor accepts any value without
        // complaint.
        if ((mMode != CAE_RECORDE) && (mMode != CAE_PLAY) && (mMode != CAE_INTERCOM)) 	//模式有误
        {
            return AudioErrorInfo.asInvalidParams;
        }
        else if (isOpened)                          //已打开
        {
            // asAlreadyOpens has the same value as asNotOpenOrSettings and asAlreadyCloses, so a
            // caller cannot tell these cases apart by the returned number.
            return AudioErrorInfo.asAlreadyOpens;
        }

        // One codec object, and so one native port, is handed to both the player and the recorder
        // in intercom mode.
        mAudioCodec = new AudioCodec();             //打开解码二级接口类

        switch (mMode)                              //按engine模式打开
        {
            case CAE_RECORDE:
                mAudioRecoder = new AudioRecoder(mAudioCodec);
                break;
            case CAE_PLAY:
                mAudioPlayer = new AudioPlayer(mAudioCodec);
                break;
            case CAE_INTERCOM:
                mAudioPlayer = new AudioPlayer(mAudioCodec);
                mAudioRecoder = new AudioRecoder(mAudioCodec);
                break;
            // Only reached when mMode is outside the three modes, which the check above already
            // rejects; it releases the port so it is not held by an engine that stays closed.
            default:
                if (mAudioCodec != null)
                {
                    mAudioCodec.release();
                    mAudioCodec = null;
                }
                return AudioErrorInfo.asUnknownMode;     //模式未知
        }

        // Set only after the components exist, so every later method that sees isOpened can rely
        // on the components its mode needs.
        isOpened = true;
        return 0;
    }

    /**
     * 关闭AudioEngine
     *
     * @return int 返回值
     */
    public int close()
    {
        if (!isOpened)            //关闭前未打开
        {
            return AudioErrorInfo.asAlreadyCloses;
        }

        // Each step overwrites nRet, so the returned value is that of the last step run, normally
        // the codec release; earlier close results are not reported.
        int nRet = 0;
        // Player and recorder are closed before the codec they share is released.
        if (mAudioPlayer != null)       //关闭解码
        {
            nRet = mAudioPlayer.closePlay();
            mAudioPlayer = null;
        }
        if (mAudioRecoder != null)      //关闭编码
        {
            nRet = mAudioRecoder.closeRecord();
            mAudioRecoder = null;
        }
        if (mAudioCodec != null)        //关闭解码二级接口类
        {
            nRet = mAudioCodec.release();
            mAudioCodec = null;
        }

        // Clearing this flag forces setAudioParam before the next startPlay or startRecord.
        isParamCorrect = false;
        isOpened = false;

        return nRet;
    }

    /**
     * 开始解码
     *
     * @return int 返回值
     */
    public int startPlay()
    {
        // isParamCorrect is shared by both sides, so in intercom mode a successful record
        // parameter set alone also lets play start, using the default play codec type 1.
        if (!isOpened || (mAudioPlayer == null) || !isParamCorrect)               //未打开或未设置参数
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        // The player exists only in play and intercom modes, so a record-mode engine already
        // returned asNotOpenOrSettings above and never reaches this asInvalidModes branch.
        if ((mMode != CAE_PLAY) && (mMode != CAE_INTERCOM))      //模式错误
        {
            return AudioErrorInfo.asInvalidModes;
        }

        // mPlayCodecType stays 1 until setAudioParam is called with PARAM_MODE_PLAY.
        return mAudioPlayer.startPlay(mPlayCodecType);
    }

    /**
     * 停止解码
     *
     * @return int 返回值
     */
    public int stopPlay()
    {
        // Stopping needs no parameter set, only an open engine with a player.
        if (!isOpened || (mAudioPlayer == null))               //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((mMode != CAE_PLAY) && (mMode != CAE_INTERCOM))      //模式错误
        {
            return AudioErrorInfo.asInvalidModes;
        }

        return mAudioPlayer.stopPlay();
    }

    /**
     * 输入解码数据
     *
     * @param audioData 解码输入数据
     * @param len       解码数据长度
     * @return int 返回值
     */
    public int inputData(byte[] audioData, int len)
    {
        // Data can be fed without a prior parameter set; the player receives the bytes and length
        // unchanged.
        if (!isOpened || (mAudioPlayer == null))               //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((mMode != CAE_PLAY) && (mMode != CAE_INTERCOM))    //模式错误
        {
            return AudioErrorInfo.asInvalidModes;
        }
        return mAudioPlayer.inputData(audioData, len);
    }

    /**
     * 开始编码
     *
     * @return int 返回值
     */
    public int startRecord()
    {
        // A missing parameter set is reported from here as asNotOpenOrSettings.
        if (!isOpened || (mAudioRecoder == null) || !isParamCorrect)               //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((mMode != CAE_RECORDE) && (mMode != CAE_INTERCOM))   //模式错误
        {
            return AudioErrorInfo.asInvalidModes;
        }

        if (!isParamCorrect)        //参数有误
        {
            return AudioErrorInfo.asParamNotCorrect;
        }

        // mRecordCodecType stays 1 until setAudioParam is called with PARAM_MODE_RECORDE.
        return mAudioRecoder.startRecord(mRecordCodecType);
    }

    /**
     * 停止编码
     *
     * @return int 返回值
     */
    public int stopRecord()
    {
        if (!isOpened || (mAudioRecoder == null))  //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((mMode != CAE_RECORDE) && (mMode != CAE_INTERCOM))   //模式错误
        {
            return AudioErrorInfo.asInvalidModes;
        }

        return mAudioRecoder.stopRecord();
    }

    /**
     * 设置语音参数
     *
     * @param audioCodecParam 上层传下来的语音参数
     * @param nType           模式
     * @return int 返回值
     */
    public int setAudioParam(AudioCodecParam audioCodecParam, int nType)
    {
        // Steps run in this order: open check, mode/side match, checkParam, cache update, then
        // forwarding to the components and codec.
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        // A record-only engine cannot take play parameters and a play-only engine cannot take
        // record parameters; intercom mode accepts both.
        if ((nType == PARAM_MODE_PLAY) && (
                mMode == CAE_RECORDE))      //录音模式，设置解码参数
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((nType == PARAM_MODE_RECORDE) && (
                mMode == CAE_PLAY))   //解码模式，设置编码参数
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        // Validation happens before any field changes, so a rejected set leaves the cached values
        // and isParamCorrect as they were.
        if (!checkParam(audioCodecParam))    //参数不正确，返回
        {
            Log.e("AudioEngine", "audio param error");
            return AudioErrorInfo.asInvalidParams;
        }

        // The flag is raised before nType is checked, so a valid parameter set passed with an
        // nType other than 1 or 2 returns asInvalidParams below but still leaves isParamCorrect
        // true.
        isParamCorrect = true;

        if (nType == PARAM_MODE_PLAY)            //设置解码参数
        {
            mPlayCodecType = audioCodecParam.nCodecType;
            // A zero field keeps the earlier cached value. checkParam already rejects zero
            // channel, bit width and sample rate, so in practice this only matters for nBitRate
            // with codec type 0 and for nVolume.
            if (audioCodecParam.nSampleRate != 0)
            {
                mPlaySampleRate = audioCodecParam.nSampleRate;
            }
            if (audioCodecParam.nBitRate != 0)
            {
                mPlayBitRate = audioCodecParam.nBitRate;
            }
            if (audioCodecParam.nChannel != 0)
            {
                mPlayChannel = audioCodecParam.nChannel;
            }
            if (audioCodecParam.nBitWidth != 0)
            {
                mPlayBitWidth = audioCodecParam.nBitWidth;
            }
            if (audioCodecParam.nVolume != 0)
            {
                // The 0 to 100 volume is stored as a fraction, for example 75 becomes 0.75f;
                // because zero is skipped, a volume of 0 leaves the previous value, such as the
                // default 0.5f.
                mPlayVolume = audioCodecParam.nVolume * 1.0f / 100;
            }

        }
        else if (nType == PARAM_MODE_RECORDE)    //设置编码参数
        {
            // Record parameters carry no volume; nVolume is checked by checkParam but not cached
            // on this side.
            mRecordCodecType = audioCodecParam.nCodecType;
            if (audioCodecParam.nSampleRate != 0)
            {
                mRecordSampleRate = audioCodecParam.nSampleRate;
            }
            if (audioCodecParam.nBitRate != 0)
            {
                mRecordBitRate = audioCodecParam.nBitRate;
            }
            if (audioCodecParam.nChannel != 0)
            {
                mRecordChannel = audioCodecParam.nChannel;
            }
            if (audioCodecParam.nBitWidth != 0)
            {
                mRecordBitWidth = audioCodecParam.nBitWidth;
            }

        }
        else
        {
            return AudioErrorInfo.asInvalidParams;
        }
        // Every successful call pushes its parameters to the codec and to the component of its
        // own type: record parameters to the recorder, play parameters to the player. A later call
        // replaces what an earlier one pushed.
        if ((nType == PARAM_MODE_RECORDE) && (mAudioRecoder != null))
        {
            // The caller's object itself is forwarded, not the merged cache, so a zero bit rate or
            // volume reaches the recorder, player and codec as zero even though the cache kept the
            // old value.
            mAudioRecoder.setAudioPlayParam(audioCodecParam);
        }
        if ((nType == PARAM_MODE_PLAY) && (mAudioPlayer != null))
        {
            mAudioPlayer.setAudioPlayParam(audioCodecParam);
        }

        // The result of the native call is not checked; the method returns 0 once the cache and
        // components are updated.
        mAudioCodec.setAudioParam(audioCodecParam);    //设置参数


        return 0;
    }

    /**
     * 获取语音参数
     *
     * @param audioCodecParam AudioCodecParam 语音参数
     * @param nType           模式
     * @return int 返回值
     */
    public int getAudioParam(AudioCodecParam audioCodecParam, int nType)
    {
        // Fills the caller's object from the cache; before any setAudioParam call it reports the
        // defaults, for example codec type 1, 8000 Hz, 64000 bps and volume 50.
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (audioCodecParam == null)    //参数为null
        {
            return AudioErrorInfo.asInvalidParams;
        }

        // Reading parameters does not require isParamCorrect, only an open engine and a side that
        // exists in the current mode.
        if ((nType == PARAM_MODE_PLAY) && (
                mMode == CAE_RECORDE))      //录音模式，获取解码参数
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if ((nType == PARAM_MODE_RECORDE) && (
                mMode == CAE_PLAY))   //解码模式，获取编码参数
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (nType == PARAM_MODE_PLAY)
        {
            audioCodecParam.nCodecType = mPlayCodecType;
            audioCodecParam.nBitRate = mPlayBitRate;
            audioCodecParam.nBitWidth = mPlayBitWidth;
            audioCodecParam.nChannel = mPlayChannel;
            audioCodecParam.nSampleRate = mPlaySampleRate;
            // The float fraction is scaled back to 0 to 100; the int cast truncates toward zero,
            // so 0.5f gives 50.
            audioCodecParam.nVolume = (int) (mPlayVolume * 100);
        }
        else if (nType == PARAM_MODE_RECORDE)
        {
            // The record branch writes no volume, so the caller's nVolume field is left as it was
            // passed in.
            audioCodecParam.nCodecType = mRecordCodecType;
            audioCodecParam.nBitRate = mRecordBitRate;
            audioCodecParam.nBitWidth = mRecordBitWidth;
            audioCodecParam.nChannel = mRecordChannel;
            audioCodecParam.nSampleRate = mRecordSampleRate;
        }
        else
        {
            return AudioErrorInfo.asInvalidParams;
        }

        return 0;
    }


    /**
     * 设置回调函数
     *
     * @param dataCbf AudioCallBack 回调函数实体
     * @param nType   回调函数类型
     * @return int 返回值
     */
    public int setAudioCallBack(AudioBaseCallBack dataCbf, int nType)
    {
        // asNotOpens has the same value as asParamNotCorrect, and this method uses it where the
        // others return asNotOpenOrSettings.
        if (!isOpened)                                  //未打开
        {
            return AudioErrorInfo.asNotOpens;
        }

        if ((nType == PLAY_DATA_CALLBACK) && (
                mMode == CAE_RECORDE))//录音模式下不能设置播放数据回调
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        // After these two checks, the player or recorder that each switch case below dereferences
        // exists for the current mode.
        if (mMode == CAE_PLAY && (
                nType == CAPTURE_DATA_CALLBACK || nType == RECORDE_DATA_CALLBACK))//播放模式下不能设置录音、采集数据回调
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        // dataCbf is cast to the interface matching nType, so a callback of another type throws
        // ClassCastException instead of returning an error code.
        switch (nType)
        {
            case PLAY_DATA_CALLBACK:                      //播放数据回调
                mAudioPlayer.setAudioDataCallBack((AudioEngineCallBack.PlayDataCallBack) dataCbf);
                break;
            case RECORDE_DATA_CALLBACK:                   //录音数据回调
                mAudioRecoder.setAudioDataCallBack((AudioEngineCallBack.RecordDataCallBack) dataCbf);
                break;
            case CAPTURE_DATA_CALLBACK:
                mAudioRecoder.setAudioDataCallBack((AudioEngineCallBack.CaptureDataCallBack) dataCbf);
                break;
            case ERROR_INFO_CALLBACK:
                // In record-only mode there is no player, so an error callback is dropped while
                // the method still returns 0.
                if (mAudioPlayer != null)
                    mAudioPlayer.setErrorInfoCallBack((AudioEngineCallBack.ErrorInfoCallBack) dataCbf);
                break;
            default:
                return AudioErrorInfo.asInvalidParams;
        }
        return 0;
    }


    /**
     * 设置音量
     *
     * @param nVolume 音量
     * @return int 返回值
     */
    public int setVolume(int nVolume)
    {
        // Goes straight to the native codec; the cached mPlayVolume that getAudioParam reports is
        // not updated.
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (mAudioCodec == null)
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        return mAudioCodec.setVolume(nVolume);
    }

    /**
     * 打开AGC
     *
     * @param nMode AGC模式
     * @return int 返回值
     */
    public int openAGC(int nMode)
    {
        // AGC, denoise and file-writing settings are forwarded to the native codec unchanged and
        // return its result.
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (mAudioCodec == null)
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        return mAudioCodec.openAGC(nMode);
    }

    /**
     * 设置是否使用快速降噪策略
     *
     * @param bIsFastDenoise 是否启动
     * @return int 返回值
     */
    public int setFastDenoiseMode(boolean bIsFastDenoise)
    {
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (mAudioCodec == null)
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        return mAudioCodec.setFastDenoiseMode(bIsFastDenoise);
    }

    /**
     * 设置是否写文件
     *
     * @param bIsWrite 是否写
     * @return int 返回值
     */
    public int setWriteFile(boolean bIsWrite)
    {
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (mAudioCodec == null)
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        return mAudioCodec.setWriteFile(bIsWrite);
    }

    /**
     * 设置对讲类型
     *
     * @return int 返回值
     */
    public int setIntercomType()
    {
        // Both components are always told false; the method has no argument to choose another
        // value.
        if (!isOpened)            //未打开
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        if (mAudioCodec == null)
        {
            return AudioErrorInfo.asNotOpenOrSettings;
        }

        switch (mMode)
        {
            case CAE_RECORDE:
                mAudioRecoder.setRecordIntercomType(false);
                break;
            case CAE_PLAY:
                mAudioPlayer.setPlayIntercomType(false);
                break;
            case CAE_INTERCOM:
                mAudioPlayer.setPlayIntercomType(false);
                mAudioRecoder.setRecordIntercomType(false);
                break;
            default:
                return AudioErrorInfo.asUnknownMode;     //模式未知
        }

        return 0;
    }

    /**
     * 获取版本号
     *
     * @return int 返回值
     */
    public int getVersion()
    {
        // Packs 1 into the upper 16 bits and 1 into the lower 16 bits: 65536 + 1 = 65537.
        int nVersion = (1 << 16) | 1;
        return nVersion;
    }

    /**
     * Every code has its top bit set, so as an int each is negative (0x80000001 is -2147483647)
     * and cannot be mistaken for the 0 success value. Some codes share a value: asNotOpens and
     * asParamNotCorrect are both 0x80000002, and three codes are 0x80000004.
     */
    static class AudioErrorInfo
    {
        public static final int asInvalidModes = 0x80000001;       //模式错误
        public static final int asNotOpens = 0x80000002;           //未打开
        public static final int asParamNotCorrect = 0x80000002;    //参数有误
        public static final int asInvalidParams = 0x80000003;      //参数错误
        public static final int asNotOpenOrSettings = 0x80000004;  //未打开接口集
        public static final int asAlreadyCloses = 0x80000004;      //已关闭接口集
        public static final int asAlreadyOpens = 0x80000004;       //已打开
        public static final int asUnknownMode = 0x80000006;        //未知模式
    }

    /**
     * 检查语音参数，依据不同编码类型检查语音参数
     */
    private boolean checkParam(AudioCodecParam audioCodecParam)
    {
        // Returns true only when every general rule and the rule for the given codec type pass;
        // the first failed rule returns false.
        if (audioCodecParam == null)
        {
            return false;
        }

        //编码类型
        if ((audioCodecParam.nCodecType < 0) || (audioCodecParam.nCodecType > 10))
        {
            return false;
        }

        //音量范围
        if ((audioCodecParam.nVolume < 0 || audioCodecParam.nVolume > 100))
        {
            return false;
        }

        //声道
        if (audioCodecParam.nChannel != 1)
        {
            return false;
        }

        //位宽
        if ((audioCodecParam.nBitWidth != 2) && (audioCodecParam.nBitWidth != 3))
        {
            return false;
        }

        //采样率
        if ((audioCodecParam.nSampleRate < 4000) || (audioCodecParam.nSampleRate > 48000))
        {
            return false;
        }

        //按编码类型检查采样率和码率的对应
        if (audioCodecParam.nCodecType == 0)        //只检查采样率
        {
            if ((audioCodecParam.nSampleRate != 8000)
                    && (audioCodecParam.nSampleRate != 16000)
                    && (audioCodecParam.nSampleRate != 32000))      //采样率错误
            {
                return false;
            }
        }
        else if ((audioCodecParam.nCodecType == 1) || (audioCodecParam.nCodecType == 2))      //固定采样率和码率
        {
            if ((audioCodecParam.nSampleRate != 8000))      //采样率错误
            {
                return false;
            }
            if ((audioCodecParam.nBitRate != 16000) && (audioCodecParam.nBitRate != 64000))     //码率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 3)
        {
            if ((audioCodecParam.nSampleRate != 16000))              //采样率错误
            {
                return false;
            }
            if ((audioCodecParam.nBitRate != 16000))                 //码率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 7)
        {
            if ((audioCodecParam.nSampleRate != 8000))              //采样率错误
            {
                return false;
            }
            if ((audioCodecParam.nBitRate != 5300) && (audioCodecParam.nBitRate != 6300))//码率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 4)
        {
            if ((audioCodecParam.nSampleRate != 8000))              //采样率错误
            {
                return false;
            }
            if ((audioCodecParam.nBitRate != 16000))                          //码率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 8)
        {
            if ((audioCodecParam.nSampleRate != 8000))              //采样率错误
            {
                return false;
            }
            if ((audioCodecParam.nBitRate != 8000))                 //码率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 6)  //需检查采样率和码率的对应
        {
            if (audioCodecParam.nSampleRate == 8000)             //采样率为8000时
            {
                if ((audioCodecParam.nBitRate == 8000)
                        || (audioCodecParam.nBitRate == 16000)
                        || (audioCodecParam.nBitRate == 32000))
                {
                    // 码率正确
                }
                else
                {
                    return false;
                }

            }
            else if (audioCodecParam.nSampleRate == 16000)         //采样率为16000时
            {
                if ((audioCodecParam.nBitRate == 8000)
                        || (audioCodecParam.nBitRate == 16000)
                        || (audioCodecParam.nBitRate == 32000)
                        || (audioCodecParam.nBitRate == 64000))
                {
                    // 码率正确
                }
                else
                {
                    return false;
                }
            }
            else if (audioCodecParam.nSampleRate == 32000)         //采样率为32000时
            {
                if ((audioCodecParam.nBitRate == 8000)
                        || (audioCodecParam.nBitRate == 16000)
                        || (audioCodecParam.nBitRate == 32000)
                        || (audioCodecParam.nBitRate == 64000)
                        || (audioCodecParam.nBitRate == 128000))
                {
                    // 码率正确
                }
                else
                {
                    return false;
                }
            }

            else if ((audioCodecParam.nSampleRate == 48000)         //采样率为44100,48000时
                    || (audioCodecParam.nSampleRate == 44100))
            {
                if ((audioCodecParam.nBitRate == 16000)
                        || (audioCodecParam.nBitRate == 32000)
                        || (audioCodecParam.nBitRate == 64000)
                        || (audioCodecParam.nBitRate == 128000))
                {
                    // 码率正确
                }
                else
                {
                    return false;
                }
            }
            else                                               //采样率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 5) //需检查采样率和码率的对应
        {
            // At 16000 Hz fourteen bit rates from 8000 to 160000 pass; at 32000, 44100 and 48000
            // Hz the list starts at 32000 and adds 192000, so 44100 Hz at 24000 bps is rejected.
            if (audioCodecParam.nSampleRate == 16000)            //采样率为16000时
            {
                switch (audioCodecParam.nBitRate)
                {
                    case 8000:
                    case 16000:
                    case 24000:
                    case 32000:
                    case 40000:
                    case 48000:
                    case 56000:
                    case 64000:
                    case 80000:
                    case 96000:
                    case 112000:
                    case 128000:
                    case 144000:
                    case 160000:
                        break;
                    default:
                        return false;
                }
            }
            else if ((audioCodecParam.nSampleRate == 32000)       //采样率为32000,44100,48000时
                    || (audioCodecParam.nSampleRate == 44100)
                    || (audioCodecParam.nSampleRate == 48000))
            {
                switch (audioCodecParam.nBitRate)
                {
                    case 32000:
                    case 48000:
                    case 56000:
                    case 64000:
                    case 80000:
                    case 96000:
                    case 112000:
                    case 128000:
                    case 160000:
                    case 192000:
                        break;
                    default:
                        return false;
                }
            }
            else      //采样率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 9) //需检查采样率和码率的对应
        {
            // 8000 and 16000 Hz share one list starting at 6000 bps; 48000 Hz has its own list,
            // and any other sample rate fails.
            if ((audioCodecParam.nSampleRate == 8000)            //采样率为8000,16000时
                    || (audioCodecParam.nSampleRate == 16000))
            {
                if (!((audioCodecParam.nBitRate == 6000)
                        || (audioCodecParam.nBitRate == 8000)
                        || (audioCodecParam.nBitRate == 16000)
                        || (audioCodecParam.nBitRate == 32000)
                        || (audioCodecParam.nBitRate == 64000)))
                {
                    return false;
                }
            }
            else if (audioCodecParam.nSampleRate == 48000)       //采样率为48000时
            {
                switch (audioCodecParam.nBitRate)
                {
                    case 16000:
                    case 32000:
                    case 64000:
                    case 128000:
                    case 160000:
                    case 192000:
                        break;
                    default:
                        return false;
                }
            }
            else      //采样率错误
            {
                return false;
            }
        }
        else if (audioCodecParam.nCodecType == 10)
        {
            // Unlike types 5, 6 and 9, the sample rate and bit rate lists here are checked
            // separately, so any listed rate may pair with any listed bit rate.
            if ((audioCodecParam.nSampleRate != 8000)
                    && (audioCodecParam.nSampleRate != 16000)
                    && (audioCodecParam.nSampleRate != 32000)
                    && (audioCodecParam.nSampleRate != 44100)
                    && (audioCodecParam.nSampleRate != 48000))      //采样率错误
            {
                return false;
            }
            switch (audioCodecParam.nBitRate)
            {
                case 16000:
                case 32000:
                case 48000:
                case 64000:
                case 128000:
                case 160000:
                case 192000:
                case 256000:
                    break;
                default:
                    return false;
            }
        }

        // Reached only when no rule above returned false.
        return true;
    }

    /**
     * Set by open and cleared by close; every public method except the constructor and getVersion
     * checks it first.
     */
    private boolean isOpened = false;
    /**
     * isParamCorrect tracks whether any set passed checkParam.
     */
    private boolean isParamCorrect = false;
    /**
     * Stays 0 when the constructor gets an unknown mode, which makes open fail.
     */
    private int mMode = 0;

    /**
     * Play defaults are used until a play parameter set is accepted; zero fields in later sets
     * keep these values.
     */
    private int mPlayCodecType = 1;
    private int mPlayBitWidth = 2;
    private int mPlaySampleRate = 8000;
    private int mPlayBitRate = 64000;
    private int mPlayChannel = 1;
    /**
     * Stored as a fraction from 0 to 1, converted from and to the 0 to 100 scale of
     * AudioCodecParam.
     */
    private float mPlayVolume = 0.5f;

    /**
     * Record defaults mirror the play defaults, without a volume.
     */
    private int mRecordCodecType = 1;
    private int mRecordBitWidth = 2;
    private int mRecordSampleRate = 8000;
    private int mRecordBitRate = 64000;
    private int mRecordChannel = 1;


    /**
     * Each stays null unless open created it for the current mode, and close sets them back to
     * null.
     */
    private AudioRecoder mAudioRecoder = null;
    private AudioPlayer mAudioPlayer = null;
    private AudioCodec mAudioCodec = null;

}
