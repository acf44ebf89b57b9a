// Stand-in for the Google Play services client (com.google.android.gms.common.api.GoogleApiClient): it never connects.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final OnConnectionFailedListener mFailedListener;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	GoogleApiClient(OnConnectionFailedListener failedListener) {
		mFailedListener = failedListener;
	}

	/** No sign-in service here: each attempt fails, on the main looper, with no resolution. */
	public void connect() {
		Log.d("GoogleApiClient", "connect(): no Google Play services here");
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (mFailedListener != null) {
					mFailedListener.onConnectionFailed(new ConnectionResult());
				}
			}
		});
	}

	/**
	 * Fixed false here; the library reports the live connection state.
	 */
	public boolean isConnected() {
		return false;
	}

	public void disconnect() {
	}

	public static class Builder {
		private OnConnectionFailedListener mFailedListener;

		public Builder(Context context) {
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
			// The client never connects, so these are never called.
			return this;
		}

		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			mFailedListener = listener;
			return this;
		}

		public Builder addApi(Api api) {
			return this;
		}

		public Builder addScope(Scope scope) {
			return this;
		}

		/**
		 * Builds even when no API was added; the library's build throws IllegalArgumentException
		 * without one.
		 */
		public GoogleApiClient build() {
			return new GoogleApiClient(mFailedListener);
		}
	}
}
