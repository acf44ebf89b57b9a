/*
 * Holds the app's ad unit id and in-app billing key, and builds the app's store page address from
 * the running package name.
 */
package com.selteren.angrychickens.constants;

import android.content.Context;

public class AppLevelConstants {

	public static final String ADMOB_ID = "YOUR_ADMOB_AD_UNIT_ID";
	public static final String IN_APP_BASE_64_ENCODED_PUBLIC_KEY = "YOUR_IN_APP_BASE_64_ENCODED_PUBLIC_KEY";

	/** The store page of this app. */
	public static String getGooglePlayURL(Context pContext) {
		return "https://play.google.com/store/apps/details?id=" + pContext.getPackageName();
	}
}
