package com.hikvision.audio;

/**
 * 回调接口
 * One interface per AudioEngine callback type.
 */
public class AudioEngineCallBack
{
    /**
     * PLAY_DATA_CALLBACK: the PCM decoded from the data given to inputData.
     */
    public interface PlayDataCallBack extends AudioBaseCallBack
    {
        void onPlayDataCallBack(byte[] pcmData, int len);
    }

    /**
     * RECORDE_DATA_CALLBACK: the encoded data of each recorded block.
     */
    public interface RecordDataCallBack extends AudioBaseCallBack
    {
        void onRecordDataCallBack(byte[] encodedData, int len);
    }

    /**
     * CAPTURE_DATA_CALLBACK: the raw PCM captured in intercom mode.
     */
    public interface CaptureDataCallBack extends AudioBaseCallBack
    {
        void onCaptureDataCallBack(byte[] pcmData, int len);
    }

    /**
     * ERROR_INFO_CALLBACK: accepted by the player, which reports nothing through it.
     */
    public interface ErrorInfoCallBack extends AudioBaseCallBack
    {
    }
}
