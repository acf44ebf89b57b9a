/*
 * Sends screen views and events to Google Analytics through one shared static tracker.
 * initializeSDK must run first: it creates the tracker from a tracking id string resource, with
 * verbose logging and advertising id collection. Until then, or if setup failed, the tracker is
 * null and each log call does nothing because it catches every exception. The click helpers only
 * fill in a default category or label and then delegate to logEvent.
 */
package com.selteren.angrychickens.thirdparty;

import android.app.Activity;
import android.content.Context;

import com.quarolin.chickensonfire.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

public class KAppsKPI {
	/**
	 * Action and category strings for callers; they are sent unchanged in event hits.
	 */
	public final static String ACT_CLICK = "CLICK";
	public final static String ACT_COMPLETED = "COMPLETED";
	public final static String ACT_REWARDED = "REWARDED";

	public final static String CAT_CROSS_APP_INSTALL = "CAT_CROSS_APP_INSTALL";
	public final static String CAT_START_APP = "START_APP";
	public final static String CAT_GOOGLE = "GOOGLE";
	private static Tracker mGaTracker;

	/**
	 * The method is synchronized against concurrent setup; calling it again replaces the tracker.
	 */
	public synchronized static void initializeSDK(Context pContext) {
		try {
			GoogleAnalytics googleAnalytics = GoogleAnalytics
					.getInstance(pContext);
			googleAnalytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
			String gaTrackId = pContext.getString(R.string.ga_trackingId);
			mGaTracker = googleAnalytics.newTracker(gaTrackId);
			mGaTracker.enableAdvertisingIdCollection(true);
		} catch (Exception e) {

		}

	}

	public static void logView(String pViewName) {
		try {
			// The screen name stays set on the tracker, so later event hits also carry it.
			mGaTracker.setScreenName(pViewName);
			mGaTracker.send(new HitBuilders.AppViewBuilder().build());
		} catch (Exception e) {

		}

	}

	public static void logEvent(String pCategory, String pAction, String pLabel) {
		try {
			mGaTracker.send(new HitBuilders.EventBuilder().setCategory(pCategory)
					.setAction(pAction).setLabel(pLabel).build());
		} catch (Exception e) {
			// empty
		}

	}
	/**
	 * Adds a numeric value to the event alongside its category, action and label.
	 */
	public static void logEvent(String pCategory, String pAction, String pLabel,long pValue) {
		try {
			mGaTracker.send(new HitBuilders.EventBuilder().setCategory(pCategory)
					.setAction(pAction).setLabel(pLabel).setValue(pValue).build());
		} catch (Exception e) {
			// empty
		}

	}
	/**
	 * Sends the event under the category "Click", using the name as both the action and the label.
	 */
	public static void logClickEvent(String pEventName) {
		logEvent("Click", pEventName, pEventName);
	}

	public static void logClickEvent(String pAction, String pEventName) {
		logEvent("Click", pAction, pEventName);
	}

	public static void logClickEvent(String pCategory, String pAction,
			String pEventName) {
		logEvent(pCategory, pAction, pEventName);

	}
	/**
	 * These lifecycle hooks are empty, so calling them has no effect.
	 */
	public static void doOnStart(Activity pActivity) {
	}

	public static void doOnStop(Activity pActivity) {
	}
}
