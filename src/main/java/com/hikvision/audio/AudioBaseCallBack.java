package com.hikvision.audio;

/**
 * The common type of the callbacks given to AudioEngine.setAudioCallBack; the callback type
 * argument tells which of AudioEngineCallBack's interfaces the object implements.
 */
public interface AudioBaseCallBack
{
}
