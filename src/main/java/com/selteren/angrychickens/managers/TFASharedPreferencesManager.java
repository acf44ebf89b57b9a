/*
 * Wraps one private Android SharedPreferences file with typed get and set helpers, and each helper
 * commits its write immediately. The constructor seeds gameplay defaults, such as fire capacity 3,
 * rockets 2 and gems 40, for any key that still reads as its unset marker. Coin and gem totals are
 * stored XOR-encoded with 0x11, so they must be read and changed through the XOR methods, because
 * the plain getters return the encoded number. The nested classes hold the file name, the mode,
 * the unset markers and the key names that all the methods share.
 */
package com.selteren.angrychickens.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.selteren.angrychickens.utils.TFALog;

public class TFASharedPreferencesManager {

	private Context mMain;

	public TFASharedPreferencesManager(Context pContext) {

		// Each check below reads a key with its unset default, which is -1 for both ints and
		// floats, and writes a starting value only when that default comes back. Saved progress
		// therefore survives later constructions, but a value truly stored as -1 is also treated
		// as unset and is overwritten.
		mMain = pContext;

		// SharedPreferences Init with default values when not yet set

		// DEFAULT FIRES
		if (this.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setSharedPreference(SharedPreferencesNames.CURRENT_NO_OF_FIRES_CAPACITY, 3);

		// CURRENT MB AND SHIELD COUNT
		if (this.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setSharedPreference(SharedPreferencesNames.CURRENT_MEGA_BOMB_COUNT, 0);
		if (this.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_SHIELD_COUNT) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setSharedPreference(SharedPreferencesNames.CURRENT_SHIELD_COUNT, 0);

		// DEFAULT ROCKETS
		if (this.getSharedPreferenceInt(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setSharedPreference(SharedPreferencesNames.CURRENT_NO_OF_ROCKETS_CAPACITY, 2);

		// DEFAULT DAMAGE FACTOR
		if (this.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
			setSharedPreference(SharedPreferencesNames.CURRENT_DAMAGE_FACTOR, 1.0f);

		// DEFAULT FIRE VELOCITY
		if (this.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_FIRE_VELOCITY) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
			setSharedPreference(SharedPreferencesNames.CURRENT_FIRE_VELOCITY, 500.0f);

		// DEFAULT FIRE RATE OF FIRE
		if (this.getSharedPreferenceFloat(SharedPreferencesNames.CURRENT_RATE_OF_FIRE) == SharedPreferencesSettings.DEFAULT_VALUE_FLOAT)
			setSharedPreference(SharedPreferencesNames.CURRENT_RATE_OF_FIRE, 4.3f);

		// DEFAULT CURRENCY VALUE
		if (this.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_COINS, 0);
		// Coins and gems are checked through the decoding getter. An absent key gives raw -1, and
		// -1 XOR 0x11 is -18; the getter maps that negative back to -1, which triggers the seeds
		// of 0 coins and 40 gems.
		if (this.getXORDecryptedSharedPrefernceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS) == SharedPreferencesSettings.DEFAULT_VALUE_INT)
			setXOREncryptedSharedPreferenceInt(SharedPreferencesNames.USER_TOTAL_NO_OF_GEMS, 40);
	}

	// ===========================================================
	// Public Methods
	// ===========================================================

	public boolean getBackGroundMusicStatus() {

		// Music is on by default, because a missing key returns true here, unlike
		// getSharedPreferenceBoolean, whose default is false.
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		return settings.getBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, true);
	}

	public void setBackGroundMusicStatus(Boolean pBGMusicStatus) {

		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean(SharedPreferencesNames.BACKGROUND_MUSIC_STATUS, pBGMusicStatus);

		// commit() writes synchronously on the calling thread before returning.
		editor.commit();

	}

	public boolean getSFXSoundsStatus() {

		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		// Sound effects also default to on when the key has never been written.
		return settings.getBoolean(SharedPreferencesNames.SOUND_EFFECTS, true);
	}

	public void setSFXSoundsStatus(Boolean pSFXSoundsStatus) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean(SharedPreferencesNames.SOUND_EFFECTS, pSFXSoundsStatus);

		editor.commit();
	}

	/** GENERAL SHAREDPREFERNCE METHODS */

	// SET
	public void setSharedPreference(String pSharedPreferenceName, int pValue) {
		// Each overload opens the same ACS file, puts one key and commits at once, so setting
		// several keys costs one synchronous write per key.
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putInt(pSharedPreferenceName, pValue);

		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, boolean pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putBoolean(pSharedPreferenceName, pValue);

		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, String pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putString(pSharedPreferenceName, pValue);

		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, float pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putFloat(pSharedPreferenceName, pValue);

		editor.commit();
	}

	public void setSharedPreference(String pSharedPreferenceName, long pValue) {
		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		editor.putLong(pSharedPreferenceName, pValue);

		editor.commit();
	}

	// GET
	public boolean getSharedPreferenceBoolean(String pSharedPreferenceName) {

		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		return settings.getBoolean(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_BOOLEAN);
	}

	public int getSharedPreferenceInt(String pSharedPreferenceName) {

		// An absent key returns -1, so a caller cannot tell a missing int from a stored -1.
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getInt(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_INT);
	}

	public float getSharedPreferenceFloat(String pSharedPreferenceName) {

		// Absent floats also read as -1, and the constructor compares against that value with ==.
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getFloat(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_FLOAT);
	}

	public long getSharedPreferenceLong(String pSharedPreferenceName) {
		// Absent longs read as 0, which is indistinguishable from a stored 0.
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getLong(
				pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_LONG);
	}

	public String getSharedPreferenceString(String pSharedPreferenceName) {

		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		// Absent strings come back as null.
		return settings.getString(pSharedPreferenceName, SharedPreferencesSettings.DEFAULT_VALUE_STRING);
	}

	/** XORENCRYPTION DECRYPTION SHARED PREF METHODS */

	private int getSharedPreferencesIntCustom(String pSharedPreferenceName) {

		// Returns the raw stored int without decoding; the XOR methods decode it themselves.
		return mMain.getSharedPreferences(SharedPreferencesSettings.NAME, SharedPreferencesSettings.MODE).getInt(
				pSharedPreferenceName,

				SharedPreferencesSettings.DEFAULT_VALUE_INT);
	}

	/**
	 * NOTE: THIS METHOD ADDS TO EXISTING VALUE NOT REPLACES TO EXISTING VALUE
	 * 
	 * MUST USE getXORDecryptedSharedPrefernceInt() in values returning methods
	 * to make sure the actual decrypted saved value is shown
	 * */
	public void addXOREncryptedSharedPreferenceInt(String pSharedPreferenceName, int pDecryptedValueToAdd) {

		// Reads the raw value, decodes it, clamps negatives to 0 so an absent key starts from 0,
		// adds the amount, re-encodes and stores it. Example: stored 20 decodes to 5 (20 ^ 0x11);
		// adding 3 gives 8, which is stored as 25.
		int encryptedValue = getSharedPreferencesIntCustom(pSharedPreferenceName);

		int decryptedValue = encryptedValue ^ 0x11;

		if (decryptedValue < 0)
			decryptedValue = 0;

		// The sum is not clamped, so a large enough negative amount leaves a negative decoded
		// value, which getXORDecryptedSharedPrefernceInt then reports as -1.
		decryptedValue += pDecryptedValueToAdd;

		TFALog.i("inapp total value=" + decryptedValue);

		int reEncryptedValue = decryptedValue ^ 0x11;

		this.setSharedPreference(pSharedPreferenceName, reEncryptedValue);

	}

	public void setXOREncryptedSharedPreferenceInt(String pSharedPreferenceName, int pDecryptedValueToSet) {

		// XOR is its own inverse, so the same step encodes and decodes; for example, setting 40
		// stores 40 ^ 0x11 = 57.
		int reEncryptedValue = pDecryptedValueToSet ^ 0x11;

		this.setSharedPreference(pSharedPreferenceName, reEncryptedValue);

	}

	/** STORAGE SPECIFIC METHODS */
	public int getXORDecryptedSharedPrefernceInt(String pSharedPreferenceName) {
		int encryptedValue = getSharedPreferencesIntCustom(pSharedPreferenceName);

		int decryptedValue = encryptedValue ^ 0x11;

		// Any negative decoded value, including the -18 that comes from an absent key, is reported
		// as -1, the same unset marker the plain int getter uses.
		if (decryptedValue < 0)
			decryptedValue = SharedPreferencesSettings.DEFAULT_VALUE_INT;

		return decryptedValue;
	}

	public int decrementIntByOne(String pSharedPreferenceName) {

		SharedPreferences settings = mMain.getSharedPreferences(SharedPreferencesSettings.NAME,
				SharedPreferencesSettings.MODE);

		SharedPreferences.Editor editor = settings.edit();

		// An absent key defaults to 1, so the first decrement stores 0. No lower bound applies,
		// and the value is read and written plain, not XOR-encoded, so this method fits only keys
		// that are not encoded.
		int newValue = settings.getInt(pSharedPreferenceName, 1) - 1;

		editor.putInt(pSharedPreferenceName, newValue);

		editor.commit();

		return newValue;
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	public static class SharedPreferencesSettings {

		/**
		 * All the accessors open this single private file, so every key shares one namespace.
		 */
		public static final String NAME = "ACS";
		public static final int MODE = Context.MODE_PRIVATE;

		// /Values
		public static final int DEFAULT_VALUE_INT = -1;
		public static final String DEFAULT_VALUE_STRING = null;
		public static final boolean DEFAULT_VALUE_BOOLEAN = false;
		/**
		 * These markers are what the constructor's equality checks compare against to decide
		 * whether a key has been set.
		 */
		public static final float DEFAULT_VALUE_FLOAT = -1;
		public static final long DEFAULT_VALUE_LONG = 0;

	}

	public static class SharedPreferencesNames {
		public static final String BACKGROUND_MUSIC_STATUS = "BGMusic";
		public static final String SOUND_EFFECTS = "sfx";

		// CURRENCY VALUES
		public static final String USER_TOTAL_NO_OF_COINS = "USER_TOTAL_NO_OF_COINS";
		/**
		 * The string value, not the constant's name, is the key stored on the device, so changing
		 * it orphans values already saved under the old string.
		 */
		public static final String USER_TOTAL_NO_OF_GEMS = "USER_TOTAL_NO_OF_DIAMONDS";

		public static final String TOTAL_CURRENCY = "totalCurrency";

		// HIGHEST SCORE AND WAVE
		public static final String USER_HIGH_SCORE = "USER_HIGH_SCORE";
		public static final String USER_HIGHEST_WAVE_REACHED = "USER_HIGHEST_WAVE_REACHED";

		// MB AND SHIELD STORAGE VALUES (CURRENT COUNT)
		public static final String CURRENT_MEGA_BOMB_COUNT = "CURRENT_MEGAB_COUNT";
		public static final String CURRENT_SHIELD_COUNT = "CURRENT_SHIELD_COUNT";

		// LIVE VALUES FETCHING DEFAULT VALUES -1 MEANS NOT SET
		public static final String CURRENT_NO_OF_FIRES_CAPACITY = "currentNoOfFiresCapicity";
		/**
		 * The constructor seeds the values under these capacity and stat keys whenever they read
		 * as -1.
		 */
		public static final String CURRENT_NO_OF_ROCKETS_CAPACITY = "currentNoOfRocketsCapicity";
		public static final String CURRENT_DAMAGE_FACTOR = "currentDamageFactor";
		public static final String CURRENT_FIRE_VELOCITY = "currentFireVelocity";
		public static final String CURRENT_RATE_OF_FIRE = "CURRENT_RATE_OF_FIRE";

		// BITLY URL
		public static final String BITLY_URL = "BITLY_URL";

	}

	public static class SharedPrefencesModes {
		/**
		 * The accessors pass SharedPreferencesSettings.MODE, not these constants.
		 */
		public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
		public static final int MODE_WORLD_READABLE = 2;
		public static final int MODE_WORLD_WRITEABLE = 1;
	}

}
