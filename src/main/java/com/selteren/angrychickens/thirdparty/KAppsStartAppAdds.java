/*
 * Wraps the StartApp ad SDK around one shared ad object and a stored activity. initSDK must be
 * called first: it stores the activity, initializes the SDK with the developer and app ids,
 * creates the ad object, and requests a rewarded video and an offerwall ad. The other methods pass
 * lifecycle events on, show splash, full-screen and rewarded video ads, and add banners. Each one
 * catches exceptions and only logs them, so calls made before initialization fail with just a log
 * line.
 */
package com.selteren.angrychickens.thirdparty;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.video.VideoListener;

public class KAppsStartAppAdds {
	public interface IFullScreenAddDisplayListener
	{
		void onHideAdd();
	}
	private final static String TAG="START_APP";
	/**
	 * These public ids are read only inside init, so any new values must be set before initSDK is
	 * called.
	 */
	public static String START_APP_DEVELOPERS_ID = "YOUR_START_APP_DEVELOPER_ID";
	public static String START_APP_APP_ID = "YOUR_START_APP_APP_ID";
	private static StartAppAd startAppAd;
	private static Activity mActivity;
	
	public static void initSDK(Activity pActivity) {
		try
		{
			mActivity = pActivity;
			init();
		}
		catch(Exception e)
		{
			// getMessage() can return null, which Log.e rejects with an exception; the inner catch
			// stops that from escaping.
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	private static void init() 
	{
		try
		{
			StartAppSDK.init(mActivity, START_APP_DEVELOPERS_ID, START_APP_APP_ID,
					true);
			startAppAd = new StartAppAd(mActivity);
			loadVideoAdds();
			startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception ep){}
		}
	}
	public static void showSplash(Bundle pSavedInstanceState)
	{
		try
		{
			// This uses the activity stored by initSDK, so it only works after initialization.
			StartAppAd.showSplash(mActivity, pSavedInstanceState);
		}catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
		
	}
	public static void doOnBackPressedAdds()
	{
		try
		{
			startAppAd.onBackPressed();
		}catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	/**
	 * Passes activity resume and pause on to the SDK's ad object. These calls belong in the
	 * matching activity callbacks.
	 */
	public static void doOnResume()
	{
		try
		{
			startAppAd.onResume();
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	public static void doOnPause()
	{
		try
		{
			startAppAd.onPause();
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
		
	}
	
	public static void showFullScreenAdd() 
	{
		try
		{
			// The ad is requested, shown, and then requested again, so a later call has an
			// offerwall ad already on its way.
			startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
			startAppAd.showAd();
			startAppAd.loadAd(StartAppAd.AdMode.OFFERWALL);
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	public static void addBanner(RelativeLayout pRltContainer) 
	{
		try
		{
			// The banner uses the stored activity as its context. The container must be a
			// RelativeLayout for the centering rule.
			Banner startAppBanner = new Banner(mActivity);
			//this adds the banner to the given container, centered horizontally
			RelativeLayout.LayoutParams bannerParameters =
					new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pRltContainer.addView(startAppBanner,bannerParameters);
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
		
	}
	public static void loadVideoAdds()
	{
		try
		{
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	public static void loadAutomaticAdd() 
	{
		try
		{
			startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
		}
		catch(Exception e)
		{
			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
	public interface IVideoCompleteListener
	{
		void onVideoCompleted();
	}
	/**
	 * Each call replaces the video listener on the shared ad object, so only the most recent
	 * caller is notified when a video completes.
	 */
	public static void showRewardedVideoAdd(final IVideoCompleteListener pVideCompletedListener) 
	{
		try
		{
			
			startAppAd.setVideoListener(new VideoListener() {
				@Override
				public void onVideoCompleted() {
					pVideCompletedListener.onVideoCompleted();
				}
			});
			// The listener is set before showing, so completion of the video shown here reaches
			// this caller. Requesting again afterwards prepares the next video.
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
			startAppAd.showAd();
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
			
		}
		catch(Exception e)
		{

			try{Log.e(TAG,e.getMessage());}catch(Exception excep){}
		}
	}
}
