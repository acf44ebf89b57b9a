// Stand-in for AndEngine's BaseAudioEntity: keeps the playing, released, volume and looping state of a sound or music; makes no sound.
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private boolean mPlaying;
	private boolean mLooping;
	private float mVolume = 1;
	private boolean mReleased;

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	// Like the media player's start, resume plays from any state but released.
	public void resume() {
		mPlaying = !mReleased;
	}

	public void stop() {
		mPlaying = false;
	}

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void release() {
		stop();
		mReleased = true;
	}
}
