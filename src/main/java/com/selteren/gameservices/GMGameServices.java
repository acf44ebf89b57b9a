/*
 * Wraps a Google Play Games client for one Activity: the host forwards onCreate, onStart, onStop
 * and onActivityResult, and the class connects, resolves sign-in failures, submits scores and
 * opens the leaderboard. onCreate builds the client and must come before the other calls; onStart
 * and onStop swallow any exception, so a missing client there fails silently. A failed connection
 * is handed to BaseGameUtils.resolveConnectionFailure with RC_SIGN_IN, and its result returns
 * through onActivityResult, which clears the flags and reconnects on success. The flags let a
 * failure open sign-in UI automatically once, and afterwards only after openSignInDialog.
 */
package com.selteren.gameservices;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quarolin.chickensonfire.R;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.plus.Plus;
import com.selteren.angrychickens.utils.TFAPopUps;

public class GMGameServices implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

	final String TAG = "GMGameServices";

	// Client used to interact with Google APIs.
	private GoogleApiClient mGoogleApiClient;

	// Are we currently resolving a connection failure?
	private boolean mResolvingConnectionFailure = false;

	// Has the user clicked the sign-in button?
	private boolean mSignInClicked = false;

	// Set to true to automatically start the sign in flow when the Activity starts.
	// Set to false to require the user to click the button in order to sign in.
	private boolean mAutoStartSignInFlow = true;

	// Request code to use when launching the resolution activity
	private static final int RC_SIGN_IN = 9001;

	// Request code used to invoke sign in user interactions.
	private static final int RC_RESOLVE = 5000;

	// Request code used to leaderboards
	private static final int RC_UNUSED = 5001;
	
	/**
	 * Serves as the client context, the source of string resources, the launcher for resolution
	 * and leaderboard screens, and the host for pop-ups.
	 */
	private Activity mActivity;

	public GMGameServices(Activity act) {
		mActivity = act;
	}

	/**
	 * Building does not connect; onStart or openSignInDialog starts the connection.
	 */
	public void onCreate(){
		Log.d(TAG, "onCreate(): building");
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity)
		.addConnectionCallbacks(this)
		.addOnConnectionFailedListener(this)
		.addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
		.addApi(Games.API).addScope(Games.SCOPE_GAMES)
		.build();
	}

	/**
	 * Setting the flag before connecting lets onConnectionFailed show the resolution even after
	 * the automatic attempt has been used.
	 */
	public void openSignInDialog() {
		mSignInClicked = true;
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		Log.d(TAG, "onConnected(): connected to Google APIs");
		// Only logs the player's name; connecting changes no other state here.
		Player p = Games.Players.getCurrentPlayer(mGoogleApiClient);
		String displayName;		
		if (p == null) {
			Log.w(TAG, "mGamesClient.getCurrentPlayer() is NULL!");
			displayName = "???";
		} else {
			displayName = p.getDisplayName();
		}
		Log.d(TAG, "Hello, " + displayName);
	}

	@Override
	public void onConnectionSuspended(int cause) {
		Log.d(TAG, "onConnectionSuspended(): attempting to connect");
		mGoogleApiClient.connect();
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d(TAG, "onConnectionFailed(): attempting to resolve");
		// Prevents launching a second resolution while one is pending; onActivityResult clears
		// this flag.
		if (mResolvingConnectionFailure) {
			Log.d(TAG, "onConnectionFailed(): already resolving");
			return;
		}

		if (mSignInClicked || mAutoStartSignInFlow) {
			// Clearing both flags keeps later failures silent until the user asks to sign in
			// again.
			mAutoStartSignInFlow = false;
			mSignInClicked = false;
			mResolvingConnectionFailure = true;
			if (!BaseGameUtils.resolveConnectionFailure(mActivity,
					mGoogleApiClient, connectionResult,
					RC_SIGN_IN, mActivity.getString(R.string.signin_other_error))) {
				// Resolution could not be started, so the flag is cleared to let a later failure
				// try again.
				mResolvingConnectionFailure = false;
			}
		}
	}

	/**
	 * The null check covers calls made before onCreate.
	 */
	private boolean isSignedIn() {
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}

	public void onStart() {
		try {
			Log.d(TAG, "onStart(): connecting");
			mGoogleApiClient.connect();
		} catch (Exception err) {}
	}

	public  void onStop() {
		try {
			Log.d(TAG, "onStop(): disconnecting");
			if (mGoogleApiClient.isConnected()) {
				mGoogleApiClient.disconnect();
			}
		} catch (Exception err) {}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent){
		Log.d(TAG, "onStop(): onActivityResult");
		// Only sign-in resolution results are handled; the leaderboard's RC_UNUSED result is
		// ignored.
		if (requestCode == RC_SIGN_IN) {
			mSignInClicked = false;
			mResolvingConnectionFailure = false;
			if (resultCode == Activity.RESULT_OK) {
				// A cancelled sign-in does not reconnect, and with the flags cleared the user must
				// request sign-in again.
				mGoogleApiClient.connect();
			}
		}
	}

	/**
	 * Does nothing when signed out; the toast is posted to the UI thread, so this method can be
	 * called from another thread.
	 */
	public void submitScoreIfSignedIn(long pScore) {
		if (isSignedIn()) {
			Games.Leaderboards.submitScore(mGoogleApiClient,  mActivity.getString(R.string.leaderboard),  pScore);
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					TFAPopUps.showToastShort(mActivity, "Score Submitted");
				}
			});
		}
	}
	
	/**
	 * When signed out, the dialog only starts sign-in; the score is not kept, so it has to be
	 * submitted again afterwards.
	 */
	public void submitScore(long pScore) {
		if (!isSignedIn()) {
			
			TFAPopUps.showActionDialog(mActivity,"You need to sign in for submitting score." , new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					openSignInDialog();
				}
				
			});
		} else {
			Games.Leaderboards.submitScore(mGoogleApiClient,  mActivity.getString(R.string.leaderboard),  pScore);
			TFAPopUps.showToastShort(mActivity, "Score Submitted");
		}
	}

	public void showLeaderboardsRequested() {
		if (isSignedIn()) {
			// The leaderboard screen's result is never acted on, since onActivityResult only
			// handles RC_SIGN_IN.
			mActivity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,  mActivity.getString(R.string.leaderboard)), RC_UNUSED);
		} else {
			TFAPopUps.showActionDialog(mActivity, mActivity.getString(R.string.leaderboards_not_available),  new DialogInterface.OnClickListener(){

				@Override
				public void onClick(DialogInterface dialog, int which) {
					openSignInDialog();
				}});

		}
	}
}
