// Stand-in for AndEngine's SoundFactory: makes a Sound for an asset path without reading the file (no sound is played).
package org.andengine.audio.sound;

import java.io.IOException;

import android.content.Context;

public final class SoundFactory {
	private SoundFactory() {
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		final Sound sound = new Sound();
		pSoundManager.add(sound);
		return sound;
	}
}
