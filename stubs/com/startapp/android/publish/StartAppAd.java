// Stand-in for the StartApp full-screen ad (com.startapp.android.publish.StartAppAd): no ad loads or shows, no video completes.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.video.VideoListener;

public class StartAppAd {
	private static final String TAG = "StartAppAd";
	private VideoListener mVideoListener;

	public enum AdMode {
		OFFERWALL, REWARDED_VIDEO, AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void loadAd(AdMode mode) {
		Log.d(TAG, "loadAd(" + mode + "): no ad is served");
	}

	/** Shows nothing, so the video listener is never told that a video completed. */
	public boolean showAd() {
		return false;
	}

	public void setVideoListener(VideoListener listener) {
		mVideoListener = listener;
	}

	public void onBackPressed() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
