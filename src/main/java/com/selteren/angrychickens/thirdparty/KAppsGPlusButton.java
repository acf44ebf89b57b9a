/*
 * Manages one app-wide +1 button. onCreate must run first: it finds the button in the activity,
 * builds the store page address from the package name, and hides the button if an earlier +1 was
 * recorded in shared preferences. onResume initializes the button with that address and a request
 * code, and a click starts the +1 activity. A successful result hides the button, saves a done
 * flag and logs an analytics event. The show, hide, resume and result handlers swallow exceptions,
 * so before onCreate, or with no button in the layout, they do nothing.
 */
package com.selteren.angrychickens.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.quarolin.chickensonfire.R;
import com.google.android.gms.plus.PlusOneButton;

public class KAppsGPlusButton implements PlusOneButton.OnPlusOneClickListener {
	private static KAppsGPlusButton instance;
	private Activity mActivity;
	private String URL;
	/**
	 * This code ties the activity started on click to the result checked in onActivityResult.
	 */
	private final int PLUS_ONE_REQUEST_CODE = 10001;
	private PlusOneButton mPlusOneButton;

	// singleton
	private KAppsGPlusButton() {
		// empty
	}

	/**
	 * The method is synchronized so that concurrent first calls still create only one instance.
	 */
	public static synchronized KAppsGPlusButton getInstance() {
		if (instance == null) {
			instance = new KAppsGPlusButton();
		}
		return instance;
	}

	public void onCreate(Activity activity) {
		try
		{
			mPlusOneButton = (PlusOneButton) activity
					.findViewById(R.id.plus_one_button);
			URL = "https://play.google.com/store/apps/details?id="
					+ activity.getPackageName();
			mActivity = activity;
			// isPlus1Done reads mActivity, so the activity must be stored on the line above before
			// this check.
			if (isPlus1Done())
				mPlusOneButton.setVisibility(View.GONE);
		}catch(Exception e){}
	}

	public void onResume() {
		try {
			// Initialization is repeated on every resume. If onCreate has not found a button, the
			// exception is swallowed.
			mPlusOneButton.initialize(URL, PLUS_ONE_REQUEST_CODE);
		} catch (Exception pEx) {
			// empty
		}
	}

	public void hideButton() {
		try {
			mPlusOneButton.setVisibility(View.GONE);
		} catch (Exception ex) {
			// empty
		}
	}

	public void showButton() {
		try {
			mPlusOneButton.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			// empty
		}
	}

	/**
	 * Views must be changed on the UI thread. Posting through runOnUiThread lets callers on other
	 * threads, such as the game thread, hide the button.
	 */
	public void hideButtonInRunnable(Activity pActivity) {
		try {
			pActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mPlusOneButton.setVisibility(View.GONE);
					} catch (Exception innerE) {
						// empty
					}

				}
			});
		} catch (Exception e) {
			// empty
		}
	}

	public void showButtonInRunnable(Activity pActivity) {
		try {
			pActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try {
						mPlusOneButton.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						// empty
					}
				}
			});
		} catch (Exception e) {
			// empty
		}

	}

	@Override
	public void onPlusOneClick(Intent intent) {
		// This needs the activity that onCreate stored.
		mActivity.startActivityForResult(intent, PLUS_ONE_REQUEST_CODE);
	}

	public void onActivityResult(int requestCode, int responseCode, Intent data) {
		// Only an OK result for this request code counts; a cancelled +1 leaves the button and the
		// flag unchanged.
		if (requestCode == PLUS_ONE_REQUEST_CODE
				&& responseCode == Activity.RESULT_OK) {
			try {
				mPlusOneButton.setVisibility(View.GONE);
				SharedPreferences sp = mActivity.getSharedPreferences(
						"G_PLUS_BUTTON", Context.MODE_PRIVATE);
				// commit() writes the flag synchronously. isPlus1Done reads it on a later onCreate
				// to keep the button hidden.
				sp.edit().putBoolean("PLUS_ONE_DONE", true).commit();
				KAppsKPI.logClickEvent(KAppsKPI.CAT_GOOGLE,
						KAppsKPI.ACT_COMPLETED, "User done google plus 1.");
			} catch (Exception e) {

			}

		}
	}

	/**
	 * Returns false when the flag was never saved, or when reading fails because no activity has
	 * been stored.
	 */
	public boolean isPlus1Done() {
		boolean isDone = false;
		try {
			SharedPreferences settings = mActivity.getSharedPreferences(
					"G_PLUS_BUTTON", Context.MODE_PRIVATE);
			isDone = settings.getBoolean("PLUS_ONE_DONE", false);
		} catch (Exception innEx) {
			isDone = false;
		}
		return isDone;
	}
}
