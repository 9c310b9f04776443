package com.hikvision.audio;

/**
 * 语音接口类
 * <p>
 * 用于打开解码器，解码；打开编码器，编码；设置解码参数，设置编码参数；
 * </p>
 *
 */
class AudioCodec
{
    /**
     * 构造
     */
    public AudioCodec()
    {
        // Every native call below passes mPort, so a port must be taken here before any open,
        // encode or decode call is made.
        mPort = GetPort();
    }

    /**
     * 释放端口
     * @return int 返回值
     */
    public int release()
    {
        // Frees the port taken in the constructor. mPort keeps its number afterwards, so call this
        // only once the codec is no longer used.
        return FreePort(mPort);
    }

    /**
     * 打开解码器
     * @param nType 解码算法类型
     * @return int 返回值
     */
    public int openAudioDecoder(int nType)
    {
        return OpenAudioDecoder(mPort, nType);
    }

    /**
     * 解码数据
     * @param decInBuffer       需要解码数据
     * @param nDecInBufferSize  需要解码长度
     * @param decOutBuffer      输出PCM数据
     * @return int 返回值
     */
    public int decodeAudioData(byte[] decInBuffer, int nDecInBufferSize, byte[] decOutBuffer)
    {
        // The meaning of the returned int is set by the native library; this wrapper passes it
        // back unchanged.
        return DecodeAudioData(mPort, decInBuffer, nDecInBufferSize, decOutBuffer);
    }

    /**
     * 打开编码器
     * @param nType 编码类型
     * @return int 返回值
     */
    public int openAudioEncoder(int nType)
    {
        return OpenAudioEncoder(mPort, nType);
    }

    /**
     * 编码数据
     * @param audioBuffer 需要编码的PCM数据
     * @param readBytes   需要编码的PCM长度
     * @param encOutBuffer 输出的编码数据
     * @return int 返回值
     */
    public int encodeAudioData(byte[] audioBuffer, int readBytes, byte[] encOutBuffer)
    {
        return EncodeAudioData(mPort, audioBuffer, readBytes, encOutBuffer);
    }

    /**
     * 设置语音参数
     * @param param 语音参数
     * @return int 返回值
     */
    public int setAudioParam(AudioCodecParam param)
    {
        return SetAudioParam(mPort, param);
    }

    /**
     * 设置PCM输出音量
     * @param nVolume 音量值
     * @return int 返回值
     */
    public int setVolume(int nVolume)
    {
        return SetVolume(mPort, nVolume);
    }

    /**
     * 打开、关闭AGC功能
     * @param nMode AGC模式
     * @return int 返回值
     */
    public int openAGC(int nMode)
    {
        return OpenAGC(mPort, nMode);
    }

    /**
     * 设置是否启用快速降噪
     * @param bIsFastDenoise  是否快速降噪
     * @return int 返回值
     */
    public int setFastDenoiseMode(boolean bIsFastDenoise)
    {
        return FastDenoiseMode(mPort, bIsFastDenoise);
    }

    /**
     * 设置是否写PCM文件
     * @param bIsWrite  是否写文件
     * @return int 返回值
     */
    public int setWriteFile(boolean bIsWrite)
    {
        return SetWriteFile(mPort, bIsWrite);
    }



    /**
     * Runs when the class is first initialized, so the native library is loaded before the
     * constructor calls GetPort. If the library is absent, class initialization fails with
     * UnsatisfiedLinkError.
     */
    static
    {
        System.loadLibrary("AudioEngine");
    }

    /**
     * Holds -1 only until the constructor body assigns the result of GetPort, because field
     * initializers run before that body.
     */
    private int mPort = -1;

    //获取端口号
    private native int GetPort();

    //释放端口号
    private native int FreePort(int port);

    //打开解码器
    private native int OpenAudioDecoder(int port, int nType);

    //关闭解码器
    private native int CloseAudioDecoder(int port );

    //解码数据
    private native int DecodeAudioData(int port, byte[] decInBuffer, int nDecInBufferSize, byte[] decOutBuffer);

    //打开编码器
    private native int OpenAudioEncoder(int port, int nType );

    //关闭编码器
    private native int CloseAudioEncoder(int port );

    //编码数据
    private native int EncodeAudioData(int port, byte[] audioBuffer, int readBytes, byte[] encOutBuffer);

    //设置语音参数
    private native int SetAudioParam(int port, AudioCodecParam param);

    //设置音量
    private native int SetVolume(int port, int nVolume);

    //打开OpenAGC
    private native int OpenAGC(int port, int nMode);

    //是否启动快速降噪
    private native int FastDenoiseMode(int port, boolean bIsFastDenoise);

    //是否写PCM数据文件
    private native int SetWriteFile(int port, boolean bIsWrite);


    /**
     * Sizes come in ENC/DEC pairs per codec name. The two values of a pair can differ widely, e.g.
     * G722 uses 80 and 1280, and MPEG2 uses 144 and 4608.
     */
    public final static int AAC_ENC_SIZE = 640;
    public final static int AAC_DEC_SIZE = 320;

    public final static int AACLD_ENC_SIZE = 2048;
    public final static int AACLD_DEC_SIZE = 2048;

    public final static int OPUS_ENC_SIZE = 2048;
    public final static int OPUS_DEC_SIZE = 2048;

    public final static int G711_ENC_SIZE = 160;
    public final static int G711_DEC_SIZE = 320;

    public final static int G722_ENC_SIZE = 80;
    public final static int G722_DEC_SIZE = 1280;

    public final static int G726_ENC_SIZE = 80;
    public final static int G726_DEC_SIZE = 640;


    public final static int G723_ENC_SIZE = 40;
    public final static int G723_DEC_SIZE = 480;

    public final static int G729_ENC_SIZE = 10;
    public final static int G729_DEC_SIZE = 160;


    public final static int MPEG2_ENC_SIZE = 144;
    public final static int MPEG2_DEC_SIZE = 4608;


    private final static String TAG = "AudioCodec";
    public static class AudioParamDown
    {
        public int nCodecType;      //编码类型
        public int nBitWidth;	    //位宽
        public int nSampleRate;		//采样率
        public int nBitRate;        //码率[bps]
        public int nChannel;		//声道
        public int nVolume;			//音量
    }

}
