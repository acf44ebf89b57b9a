// Stand-in for the Google Mobile Ads banner view (com.google.android.gms.ads.AdView): a plain View, no ad loads or shows.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
	private String mAdUnitId;
	private AdSize mAdSize;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		mAdUnitId = adUnitId;
	}

	public void setAdSize(AdSize adSize) {
		mAdSize = adSize;
	}

	public void loadAd(AdRequest request) {
		// No ad service here: the view stays empty.
		Log.d("AdView", "loadAd(" + mAdUnitId + ", " + mAdSize + "): no ad is served");
	}
}
