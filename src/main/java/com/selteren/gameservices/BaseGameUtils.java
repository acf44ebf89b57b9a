package com.selteren.gameservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {

	/**
	 * Starts the resolution of a failed sign-in when the result has one and returns true. Otherwise
	 * shows the given error message in a dialog and returns false. Call on the UI thread.
	 */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			try {
				result.startResolutionForResult(activity, requestCode);
				return true;
			} catch (IntentSender.SendIntentException e) {
				// The resolution could not start, so try connecting again.
				Log.d("BaseGameUtils", "resolution could not start: " + e.getMessage());
				client.connect();
				return false;
			}
		}
		AlertDialog.Builder bld = new AlertDialog.Builder(activity);
		bld.setMessage(fallbackErrorMessage);
		bld.setNeutralButton("OK", null);
		bld.create().show();
		return false;
	}
}
