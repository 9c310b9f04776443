package com.hikvision.audio;

/**
 * 语音参数
 * The parameters of one direction of AudioEngine (play or record); AudioEngine.checkParam lists
 * the valid combinations per codec type.
 */
public class AudioCodecParam
{
    public int nCodecType;      //编码类型 0..10, 0 = raw PCM
    public int nBitWidth;       //位宽 (bytes per sample, 2 or 3)
    public int nSampleRate;     //采样率
    public int nBitRate;        //码率[bps]
    public int nChannel;        //声道
    public int nVolume;         //音量 0..100
}
