// Stand-in for the StartApp ad SDK entry point (com.startapp.android.publish.StartAppSDK): init only logs.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
	public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
		Log.d("StartAppSDK", "init(" + developerId + ", " + appId + "): no ad service here");
	}
}
