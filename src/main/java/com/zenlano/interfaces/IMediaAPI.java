/*
 * Declares audio recording and playback to and from file paths, with state checks, release of
 * media resources and an optional attached base view.
 */
package com.zenlano.interfaces;

import java.io.IOException;

/**
 * Audio recording and playback.
 */
public interface IMediaAPI
{
    void startRecording(String recordingFile) throws IOException;
    boolean isRecording();
    void stopRecording();
    void startPlaying(String playingFile) throws IOException;
    boolean isPlaying();
    void stopPlaying();
    void freeMediaResources();
    void setBaseView(IBaseView pView);
    boolean getHasView();
}
