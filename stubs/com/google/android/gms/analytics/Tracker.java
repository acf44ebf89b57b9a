// Stand-in for the Google Analytics tracker (com.google.android.gms.analytics.Tracker): logs each hit, sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

import android.util.Log;

public class Tracker {
	private static final String TAG = "Analytics";
	private final String mTrackingId;
	private boolean mAdvertisingIdCollection;
	private String mScreenName;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void enableAdvertisingIdCollection(boolean enable) {
		mAdvertisingIdCollection = enable;
	}

	public void setScreenName(String screenName) {
		mScreenName = screenName;
	}

	public void send(Map<String, String> hit) {
		// No analytics service here: the hit is only logged.
		Log.d(TAG, "hit for " + mTrackingId + " (screen " + mScreenName + "): " + hit);
	}
}
