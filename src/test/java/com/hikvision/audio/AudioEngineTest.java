/*
 * Drives the audio engine through its calls in order (open, setAudioParam, startPlay, inputData,
 * stopPlay, close) and checks each return code, with Robolectric shadowing the codec and
 * AudioTrack. The play test feeds G.711 data and counts the decoded PCM blocks through the
 * play-data callback. The intercom test sets record and play parameters separately and checks the
 * rate AudioTrack is written at. Zero means success throughout.
 */
package com.hikvision.audio;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;

/** An intercom client plays the G.711 audio it receives through the engine. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.hikvision.audio", shadows = ShadowAudioCodec.class)
public class AudioEngineTest {

    @Test
    public void playsReceivedAudioInWholeBlocksAfterValidParameters() {
        AudioEngine engine = new AudioEngine(AudioEngine.CAE_PLAY);
        assertEquals(0, engine.open());
        AudioCodecParam param = new AudioCodecParam();
        param.nCodecType = 1;
        param.nChannel = 1;
        param.nBitWidth = 2;
        param.nSampleRate = 16000; // G.711 is 8 kHz only
        param.nBitRate = 64000;
        param.nVolume = 80;
        // A 16000 Hz rate is refused with 0x80000003. Because no valid parameters are stored yet,
        // startPlay then fails with 0x80000004. Only after the rate is set to 8000 are the
        // parameters taken.
        assertEquals(0x80000003, engine.setAudioParam(param, AudioEngine.PARAM_MODE_PLAY));
        assertEquals(0x80000004, engine.startPlay());
        param.nSampleRate = 8000;
        assertEquals(0, engine.setAudioParam(param, AudioEngine.PARAM_MODE_PLAY));

        final List<Integer> pcm = new ArrayList<>();
        // The callback is registered before startPlay so every decoded block is counted. Only its
        // length is kept: each 160-byte G.711 block decodes to 160 samples of 16 bits, which is
        // 320 bytes.
        engine.setAudioCallBack(new AudioEngineCallBack.PlayDataCallBack() {
            @Override
            public void onPlayDataCallBack(byte[] data, int len) {
                pcm.add(len);
            }
        }, AudioEngine.PLAY_DATA_CALLBACK);
        assertEquals(0, engine.startPlay());
        // 160-byte G.711 blocks: 400 bytes give two, the 80 left wait for the next input
        assertEquals(0, engine.inputData(new byte[400], 400));
        assertEquals("[320, 320]", pcm.toString());
        // The 80 bytes held back plus these 80 make one whole block of 160, so exactly one more
        // 320-byte result arrives.
        assertEquals(0, engine.inputData(new byte[80], 80));
        assertEquals("[320, 320, 320]", pcm.toString());

        AudioCodecParam read = new AudioCodecParam();
        assertEquals(0, engine.getAudioParam(read, AudioEngine.PARAM_MODE_PLAY));
        // Reading the play parameters back returns the volume set earlier, which shows that
        // setAudioParam stored the accepted settings.
        assertEquals(80, read.nVolume);
        assertEquals(0, engine.stopPlay());
        assertEquals(0, engine.close());
        // Once the engine is closed, inputData fails with the same 0x80000004 that startPlay gave
        // before valid parameters were set.
        assertEquals(0x80000004, engine.inputData(new byte[160], 160));
    }

    @Test
    public void intercomPlaysAtThePlayRateWhenRecordParametersWereSetFirst() {
        AudioEngine engine = new AudioEngine(AudioEngine.CAE_INTERCOM);
        assertEquals(0, engine.open());
        AudioCodecParam record = new AudioCodecParam();
        record.nCodecType = 1;
        record.nChannel = 1;
        record.nBitWidth = 2;
        record.nSampleRate = 8000;
        record.nBitRate = 64000;
        assertEquals(0, engine.setAudioParam(record, AudioEngine.PARAM_MODE_RECORDE));
        AudioCodecParam play = new AudioCodecParam();
        play.nCodecType = 0; // raw PCM
        play.nChannel = 1;
        play.nBitWidth = 2;
        play.nSampleRate = 16000;
        assertEquals(0, engine.setAudioParam(play, AudioEngine.PARAM_MODE_PLAY));

        final List<Integer> rates = new ArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> rates.add(format.getSampleRate()));
        // The listener sees every AudioTrack write. One 640-byte input gives one write, made at
        // the play rate of 16000 rather than the 8000 given for recording, even though the record
        // parameters were set first.
        assertEquals(0, engine.startPlay());
        assertEquals(0, engine.inputData(new byte[640], 640));
        assertEquals("[16000]", rates.toString());
        assertEquals(0, engine.close());
    }
}
