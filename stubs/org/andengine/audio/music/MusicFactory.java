// Stand-in for AndEngine's MusicFactory: makes a Music for an asset path without reading the file (no sound is played).
package org.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public final class MusicFactory {
	private MusicFactory() {
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		final Music music = new Music();
		pMusicManager.add(music);
		return music;
	}
}
