/*
 * Holds one MediaRecorder and one MediaPlayer, for microphone recording to 3GPP/AMR-NB files and
 * for file playback. Recording-limit and playback-completion events are forwarded to the attached
 * view. Each start creates a new object and each stop releases it and sets it to null, which is
 * how isRecording and isPlaying tell state. Callbacks call the view directly, so setBaseView must
 * come first; freeMediaResources stops both and detaches the view.
 */
package com.zenlano.android.core.android;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.zenlano.core.Logger;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.IMediaAPI;

import java.io.IOException;

public class MediaAPI implements IMediaAPI, 
		                         MediaPlayer.OnCompletionListener,
		                         MediaRecorder.OnInfoListener {

	private MediaRecorder mRecorder = null;
	private MediaPlayer mPlayer     = null;
	private boolean mIsRecording;
	
	private IBaseView mBaseView;
	
	@Override
	public void startRecording(String recordingFile) throws IOException {

		mRecorder = new MediaRecorder();
    	mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
    	mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
    	mRecorder.setOutputFile(recordingFile);
    	mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);  
    	
    	// Limit recording time to 1 minute
    	mRecorder.setMaxDuration(1000 * 60);
    	mRecorder.setOnInfoListener(this);

    	try {
			mRecorder.prepare();
			mRecorder.start();
			mIsRecording = true;
		} catch (IOException e) {
			if( mIsRecording ) {
				mRecorder.stop();
			    mIsRecording = false;
			}
			// On failure, the recorder is released and cleared so isRecording reports false, and
			// the exception is rethrown to the caller.
			mRecorder.release();
			mRecorder = null;
			Logger.error(getClass().getSimpleName(), e);
			throw e;
		}
	}

	@Override
	public boolean isRecording() {

		return ((mRecorder != null) && mIsRecording);
	}

	@Override
	public void stopRecording() {

		if (mRecorder != null) {
		    mRecorder.stop();
		    mRecorder.release();
		    mRecorder = null;
		    mIsRecording = false;
		}
	}

	@Override
	public void startPlaying(String playingFile) throws IOException {

	    mPlayer = new MediaPlayer();
	    try {
	        mPlayer.setDataSource(playingFile);
	        mPlayer.prepare();
		    mPlayer.start();
		    // The completion listener is attached only after playback has started successfully.
		    mPlayer.setOnCompletionListener(this);
	    } catch (IOException e) {
	    	mPlayer.release();
	    	mPlayer = null;
	    	Logger.error(getClass().getSimpleName(), e);
	    	throw e;
	    }
	}

	@Override
	public boolean isPlaying() {

		// Returns false after playback ends on its own, even though the player is still held until
		// stopPlaying.
		return ((mPlayer != null) && mPlayer.isPlaying());
	}

	@Override
	public void stopPlaying() {

		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
	
	@Override
	public void freeMediaResources() {

		stopRecording();
	    stopPlaying();
	    
	    mBaseView = null;
	}
	
	@Override
	public void setBaseView(IBaseView pView) {
		
		mBaseView = pView;
	}

	@Override
	public boolean getHasView() {
		
		return (mBaseView != null);
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {

		// Expects a view set through setBaseView; it is called on each playback completion.
		mBaseView.onAudioPlaybackCompleted();
	}

	@Override
	public void onInfo(MediaRecorder mr, int what, int extra) {

		// Other info codes are ignored; after the limit, the recorder stays held until
		// stopRecording releases it.
		if( what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED ) {
			mBaseView.onAudioRecordingStopped();
		}
	}
}
