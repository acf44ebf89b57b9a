/*
 * Loads the game's audio from the mfx/ asset folder through AndEngine factories and caches each
 * item by file name in two concurrent maps. Play, pause, resume and release calls then look items
 * up by that name. The two enabled flags are read once from the shared-preferences manager at
 * construction and gate play and resume, but not pause. The loaders take the activity's music and
 * sound managers when initializeAndLoadMusicsAndSounds runs, and playSound loads a sound that is
 * not yet cached on demand.
 */
package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.utils.TFALog;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;

public class TFASoundManager {

	/**
	 * ConcurrentHashMap rejects null keys, so passing a null file name to any lookup throws.
	 */
	private ConcurrentHashMap<String, Sound> mSoundsHashMap;
	private ConcurrentHashMap<String, Music> mMusicHashMap;

	private TFAMainGameActivity mMain;
	private MusicManager mMusicManager;
	private SoundManager mSoundManager;

	private boolean isSoundEnabled;
	private boolean isMusicEnabled;

	public TFASoundManager(TFAMainGameActivity pMain) {
		mMain = pMain;
		mSoundsHashMap = new ConcurrentHashMap<>();
		mMusicHashMap = new ConcurrentHashMap<>();
		// The stored flags are read only here; the setters below change just the in-memory flags.
		isSoundEnabled = mMain.getSharedPreferencesManagerAPST().getSFXSoundsStatus();
		isMusicEnabled = mMain.getSharedPreferencesManagerAPST().getBackGroundMusicStatus();
	}

	public void initializeAndLoadMusicsAndSounds() {
		initializeAndLoadMusics();
		initializeAndLoadSounds();
	}

	private void initializeAndLoadMusics() {
		mMusicManager = mMain.getMusicManager();
		try {
			// An IOException from the single music file is logged and leaves the music map empty,
			// so playMusic then does nothing.
			loadMusic(Musics.BG_MUSIC);

		} catch (IOException e) {
			TFALog.e(e);
		}
	}

	private void initializeAndLoadSounds() {
		mSoundManager = mMain.getSoundManager();
		try {
			// All the loads share one try block, so the first failing file skips the remaining
			// loads and both volume changes. playSound can still load a skipped sound later, at
			// volume 1.0.
			loadSound(Sounds.EGG_HIT);
			loadSound(Sounds.LEG_PIECE_COLLECTION);
			loadSound(Sounds.ASTEROID_BLAST);
			loadSound(Sounds.BOSS_CHICKEN_HIT);
			loadSound(Sounds.BULLET_FIRE);
			loadSound(Sounds.BUTTON_TAP);
			loadSound(Sounds.CHICKEN_KILL);
			loadSound(Sounds.GIFT_COLLECTION);
			loadSound(Sounds.MEGA_BOMB_LAUNCH);
			loadSound(Sounds.ROCKET_BLAST);
			loadSound(Sounds.ROCKET_LAUNCH);
			loadSound(Sounds.SHIELD);
			loadSound(Sounds.ROCKET_INCREASE);
			// These lines must follow the loads because they override the 1.0 volume that
			// loadSound sets.
			getSound(Sounds.BULLET_FIRE).setVolume(0.4f);
			getSound(Sounds.CHICKEN_KILL).setVolume(0.4f);

		} catch (final IOException e) {
			TFALog.e(e);
		}
	}

	private void loadMusic(String pMusicFileName) throws IOException {

		Music music = this.mMusicHashMap.get(pMusicFileName);

		// A fresh Music is created on every call and replaces any cached entry of the same name;
		// the replaced entry is not released here.
		music = MusicFactory.createMusicFromAsset(mMusicManager, mMain, SoundManagerSettings.MUSIC_PATH + pMusicFileName);
		music.setLooping(SoundManagerSettings.MUSIC_LOOPING);
		music.setVolume(SoundManagerSettings.MUSIC_VOLUME);

		mMusicHashMap.put(pMusicFileName, music);

	}

	private void loadSound(String pSoundFileName) throws IOException {

		Sound sound = this.mSoundsHashMap.get(pSoundFileName);

		// Sounds are read from the same mfx/ prefix as music.
		sound = SoundFactory.createSoundFromAsset(mSoundManager, mMain, SoundManagerSettings.MUSIC_PATH + pSoundFileName);
		sound.setLooping(SoundManagerSettings.SOUND_LOOPING);
		sound.setVolume(SoundManagerSettings.SOUND_VOLUME);

		mSoundsHashMap.put(pSoundFileName, sound);

	}

	public Music getMusic(String pMusicFileName) throws IOException {

		return mMusicHashMap.get(pMusicFileName);
	}

	public Sound getSound(String pSoundFileName) throws IOException {

		return mSoundsHashMap.get(pSoundFileName);
	}

	public void playSound(String pSoundFileName) {
		if (isSoundEnabled) {
			Sound sound = mSoundsHashMap.get(pSoundFileName);
			// A missing sound gets one load attempt; if that load fails, the failure is ignored
			// and nothing plays.
			if (sound == null) {
				try {
					this.loadSound(pSoundFileName);
					sound = mSoundsHashMap.get(pSoundFileName);
				} catch (IOException e) {
				}
			}
			if (sound != null) {
				try {
					sound.play();

				} catch (Exception e) {

				}
			}

		}

	}

	public void playMusic(String pMusicFileName) {
		Music music = mMusicHashMap.get(pMusicFileName);

		// The isPlaying check keeps a repeated call from restarting music that is already playing.
		if (isMusicEnabled && music != null && music.isPlaying() == false) {
			try {
				music.play();
			} catch (Exception e) {
			}
		}
	}

	public void pauseSound(String pSoundFileName) {
		// Pausing is not gated by isSoundEnabled, so sounds can still be paused after effects are
		// disabled.
		Sound sound = mSoundsHashMap.get(pSoundFileName);
		if (sound != null) {
			try {
				sound.pause();
			} catch (Exception e) {
			}
		}

	}

	public void pauseMusic(String pMusicFileName) {
		Music music = mMusicHashMap.get(pMusicFileName);
		if (music != null && music.isPlaying()) {
			try {
				music.pause();
			} catch (Exception e) {
			}
		}
	}

	public void resumeSound(String pSoundFileName) {
		if (isSoundEnabled) {
			Sound sound = mSoundsHashMap.get(pSoundFileName);
			if (sound != null) {
				try {
					sound.resume();
				} catch (Exception e) {
				}
			}
		}
	}

	public void resumeMusic(String pMusicFileName) {
		if (isMusicEnabled) {
			Music music = mMusicHashMap.get(pMusicFileName);
			if (music != null && music.isPlaying() == false) {
				try {
					music.resume();
				} catch (Exception e) {
				}

			}
		}

	}

	public void pauseAllSounds() {

		for (Map.Entry<String, Sound> entry : this.mSoundsHashMap.entrySet()) {
			try {
				if (entry.getValue() != null)
					entry.getValue().pause();
			} catch (Exception e) {
			}
		}
	}

	public void pauseAllMusic() {

		for (Map.Entry<String, Music> entry : this.mMusicHashMap.entrySet()) {
			try {
				if (entry.getValue() != null && entry.getValue().isPlaying())
					entry.getValue().pause();
			} catch (Exception e) {
			}
		}
	}

	public void resumeAllSounds() {
		if (isSoundEnabled) {
			for (Map.Entry<String, Sound> entry : this.mSoundsHashMap.entrySet()) {
				try {
					// Each resume has its own try block, so a failure on one entry does not stop
					// the loop.
					entry.getValue().resume();
				} catch (Exception e) {
				}
			}
		}

	}

	public void resumeAllMusic() {
		if (isMusicEnabled) {
			for (Map.Entry<String, Music> entry : this.mMusicHashMap.entrySet()) {
				try {
					entry.getValue().resume();
				} catch (Exception e) {
				}
			}
		}
	}

	public void releaseSoundResources() {

		for (Map.Entry<String, Sound> entry : this.mSoundsHashMap.entrySet()) {
			try {
				entry.getValue().stop();
				entry.getValue().release();
				// Removing entries while iterating is allowed because ConcurrentHashMap iterators
				// are weakly consistent. If stop or release throws, the removal is skipped and
				// that entry stays in the map.
				this.mSoundsHashMap.remove(entry.getKey());
			} catch (Exception e) {
			}
		}
	}

	public void releaseMusicResources() {
		for (Map.Entry<String, Music> entry : this.mMusicHashMap.entrySet()) {
			try {
				entry.getValue().stop();
				entry.getValue().release();
				this.mMusicHashMap.remove(entry.getKey());
			} catch (Exception e) {
			}
		}

	}

	public boolean isSoundEnabled() {
		return isSoundEnabled;
	}

	public void setSoundEnabled(boolean isSoundEnabled) {
		// The stored preference read in the constructor is not updated here.
		this.isSoundEnabled = isSoundEnabled;
	}

	public boolean isMusicEnabled() {
		return isMusicEnabled;
	}

	public void setMusicEnabled(boolean isMusicEnabled) {
		this.isMusicEnabled = isMusicEnabled;
	}

	public static class Sounds {
		public static final String EGG_HIT = "egg_hit.mp3";
		public static final String LEG_PIECE_COLLECTION = "leg_piece.mp3";

		public static final String ASTEROID_BLAST = "asteroid_blast.mp3";
		public static final String BOSS_CHICKEN_HIT = "boss_chicken_hit.mp3";
		public static final String BULLET_FIRE = "bullet_fire.mp3";
		public static final String BUTTON_TAP = "button_tap.mp3";
		public static final String CHICKEN_KILL = "chicken_kill.mp3";
		public static final String GIFT_COLLECTION = "gift_collection.mp3";
		public static final String MEGA_BOMB_LAUNCH = "mega_bomb_shoot.mp3";
		public static final String ROCKET_BLAST = "rocket_blast.mp3";
		public static final String ROCKET_LAUNCH = "rocket_launch.mp3";
		public static final String SHIELD = "shield.mp3";
		public static final String ROCKET_INCREASE = "burp.mp3";

	}

	public static class Musics {
		public static final String BG_MUSIC = "bg_music.mp3";

	}

	public static class SoundManagerSettings {
		// Asset folder for both musics and sounds
		public static final String MUSIC_PATH = "mfx/";

		public static final boolean SOUND_LOOPING = false;
		public static final float SOUND_VOLUME = 1.0f;

		/**
		 * Music loops while sounds play once, and both start at full volume.
		 */
		public static final boolean MUSIC_LOOPING = true;
		public static final float MUSIC_VOLUME = 1.0f;
	}

}
