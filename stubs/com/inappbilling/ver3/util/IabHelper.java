// Stand-in for the in-app billing helper (com.inappbilling.ver3.util.IabHelper): answers unpaid, callbacks on the main thread.
package com.inappbilling.ver3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * No billing service here: setup succeeds, the inventory holds no purchase, every purchase flow
 * ends with a failed result and nothing is owned to consume.
 */
public class IabHelper {
	static final int RESPONSE_OK = 0;
	static final int RESPONSE_ITEM_UNAVAILABLE = 4;
	static final int RESPONSE_ITEM_NOT_OWNED = 8;

	private static final String TAG = "IabHelper";
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private boolean mDebugLog;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(new IabResult(RESPONSE_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(RESPONSE_OK, "Inventory refresh successful."),
						new Inventory());
			}
		});
	}

	public void launchPurchaseFlow(Activity activity, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(new IabResult(RESPONSE_ITEM_UNAVAILABLE,
						"Item unavailable, no billing service here: " + sku), null);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		deliver(new Runnable() {
			@Override
			public void run() {
				listener.onConsumeFinished(purchase, new IabResult(RESPONSE_ITEM_NOT_OWNED, "Item not owned."));
			}
		});
	}

	/** No purchase flow starts an activity, so no result is ever ours. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	/** Drops the answers not yet delivered. */
	public void dispose() {
		mMainHandler.removeCallbacksAndMessages(null);
	}

	/** Posts an answer to the main thread. */
	protected void deliver(Runnable answer) {
		if (mDebugLog) {
			Log.d(TAG, "posting an answer to the main thread");
		}
		mMainHandler.post(answer);
	}
}
