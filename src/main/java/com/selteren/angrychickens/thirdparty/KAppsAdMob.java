/*
 * Creates banner ad views and places them into a container already in a layout. Each method finds
 * the container by id, builds an AdView with an ad unit id and a size, adds it to the container,
 * starts loading it with a default request, and gives it a fixed view id before returning it. The
 * variants differ in where the container is looked up, which container type it is cast to, the ad
 * size, and where the unit id comes from.
 */
package com.selteren.angrychickens.thirdparty;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selteren.angrychickens.constants.AppLevelConstants;

public class KAppsAdMob {
	/**
	 * integrateAddMobView uses this id. Every other method uses this id plus one, so two ads added
	 * by those methods into one hierarchy share an id.
	 */
	private static final int ADD_VIEW_ID = 99999;

	public static AdView integrateAddMobView(int rltAdmobCointainerId,Activity pActivity)
	{
		// The container must be a RelativeLayout or the cast throws. The ad is added without
		// layout parameters, so it takes the container's default placement.
		RelativeLayout rltAddViewContainer = (RelativeLayout)pActivity.findViewById(rltAdmobCointainerId);  
		AdView pAddMobView = new AdView(pActivity);
		pAddMobView.setAdUnitId(AppLevelConstants.ADMOB_ID);
        pAddMobView.setAdSize(AdSize.BANNER);
        rltAddViewContainer.addView(pAddMobView);
        AdRequest.Builder adR = new AdRequest.Builder();
        pAddMobView.loadAd(adR.build());
        // The returned view can later be found by this id within the container's hierarchy.
        pAddMobView.setId(ADD_VIEW_ID);
        return pAddMobView;
	}
	public static AdView integrateBottomAddMobView(int rltAdmobCointainerId,Activity pActivity)
	{
		RelativeLayout rltAddViewContainer = (RelativeLayout)pActivity.findViewById(rltAdmobCointainerId);  
		AdView pAddMobView = new AdView(pActivity);
		pAddMobView.setAdUnitId(AppLevelConstants.ADMOB_ID);
        // Same steps as the method above, with a banner size that adapts its width to the screen
        // and the next id.
        pAddMobView.setAdSize(AdSize.SMART_BANNER);
        rltAddViewContainer.addView(pAddMobView);
        AdRequest.Builder adR = new AdRequest.Builder();
        pAddMobView.loadAd(adR.build());
        pAddMobView.setId(ADD_VIEW_ID+1);
        return pAddMobView;
	}
	public static AdView addAdmobOfSize(int rltAdmobCointainerId,Activity pActivity,AdSize pAddSize,View pView)
	{
		// The container is searched under pView rather than the activity, so it can sit in an
		// inflated layout that is not the activity's content view. The activity serves only as the
		// ad's context.
		RelativeLayout rltAddViewContainer = (RelativeLayout)pView.findViewById(rltAdmobCointainerId);  
		AdView pAddMobView = new AdView(pActivity);
		pAddMobView.setAdUnitId(AppLevelConstants.ADMOB_ID);
        pAddMobView.setAdSize(pAddSize);
        rltAddViewContainer.addView(pAddMobView);
        AdRequest.Builder adR = new AdRequest.Builder();
        pAddMobView.loadAd(adR.build());
        pAddMobView.setId(ADD_VIEW_ID+1);
        return pAddMobView;
	}

	public static AdView addAdmobOfSize(int rltAdmobCointainerId,Activity pActivity,AdSize pAddSize,String addId)
	{
		// Casting to ViewGroup accepts any container type, and the caller supplies the ad unit id
		// in place of the app-wide constant.
		ViewGroup rltAddViewContainer = (ViewGroup)pActivity.findViewById(rltAdmobCointainerId);
		AdView pAddMobView = new AdView(pActivity);
		pAddMobView.setAdUnitId(addId);
        pAddMobView.setAdSize(pAddSize);
        rltAddViewContainer.addView(pAddMobView);
        AdRequest.Builder adR = new AdRequest.Builder();
        pAddMobView.loadAd(adR.build());
        pAddMobView.setId(ADD_VIEW_ID+1);
        return pAddMobView;
	}
	public static AdView addAdmobOfSize(int rltAdmobCointainerId,Activity pActivity,AdSize pAddSize)
	{
		// Same as the variant above, but with the app-wide ad unit id.
		ViewGroup rltAddViewContainer = (ViewGroup)pActivity.findViewById(rltAdmobCointainerId);  
		AdView pAddMobView = new AdView(pActivity);
		pAddMobView.setAdUnitId(AppLevelConstants.ADMOB_ID);
        pAddMobView.setAdSize(pAddSize);
        rltAddViewContainer.addView(pAddMobView);
        AdRequest.Builder adR = new AdRequest.Builder();
        pAddMobView.loadAd(adR.build());
        pAddMobView.setId(ADD_VIEW_ID+1);
        return pAddMobView;
	}
}
