// Stand-in for AndEngine's SoundManager: holds the sound objects made for it.
package org.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {
	private final ArrayList<Sound> mSounds = new ArrayList<Sound>();

	void add(Sound pSound) {
		mSounds.add(pSound);
	}
}
