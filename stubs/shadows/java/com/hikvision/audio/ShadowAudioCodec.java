// Stand-in for the native audio engine (libAudioEngine) behind com.hikvision.audio.AudioCodec: a Robolectric shadow.
package com.hikvision.audio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native audio engine library (libAudioEngine) behind AudioCodec's native
 * methods. It codes G.711 (types 1 and 2, both as mu-law) and refuses other codecs; volume, AGC,
 * denoise and file writing are accepted and ignored.
 */
@Implements(className = "com.hikvision.audio.AudioCodec", isInAndroidSdk = false)
public class ShadowAudioCodec {

    private static int nextPort = 0;

    @Implementation
    protected int GetPort() {
        return nextPort++;
    }

    @Implementation
    protected int FreePort(int port) {
        return 0;
    }

    @Implementation
    protected int OpenAudioDecoder(int port, int nType) {
        return nType == 1 || nType == 2 ? 0 : -1;
    }

    @Implementation
    protected int OpenAudioEncoder(int port, int nType) {
        return nType == 1 || nType == 2 ? 0 : -1;
    }

    /** One mu-law byte to one 16-bit little-endian sample. */
    @Implementation
    protected int DecodeAudioData(int port, byte[] in, int len, byte[] out) {
        for (int i = 0; i < len; i++) {
            int u = ~in[i] & 0xFF;
            int t = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
            int sample = (u & 0x80) != 0 ? 0x84 - t : t - 0x84;
            out[2 * i] = (byte) sample;
            out[2 * i + 1] = (byte) (sample >> 8);
        }
        return len * 2;
    }

    /** 16-bit little-endian samples to mu-law bytes. */
    @Implementation
    protected int EncodeAudioData(int port, byte[] in, int len, byte[] out) {
        for (int i = 0; i < len / 2; i++) {
            int sample = (short) ((in[2 * i] & 0xFF) | (in[2 * i + 1] << 8));
            int sign = sample < 0 ? 0x80 : 0;
            int magnitude = Math.min(Math.abs(sample), 32635) + 0x84;
            int exponent = 7;
            for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) {
                exponent--;
            }
            int mantissa = (magnitude >> (exponent + 3)) & 0x0F;
            out[i] = (byte) ~(sign | (exponent << 4) | mantissa);
        }
        return len / 2;
    }

    @Implementation
    protected int SetAudioParam(int port, AudioCodecParam param) {
        return 0;
    }

    @Implementation
    protected int SetVolume(int port, int nVolume) {
        return 0;
    }

    @Implementation
    protected int OpenAGC(int port, int nMode) {
        return 0;
    }

    @Implementation
    protected int FastDenoiseMode(int port, boolean bIsFastDenoise) {
        return 0;
    }

    @Implementation
    protected int SetWriteFile(int port, boolean bIsWrite) {
        return 0;
    }
}
