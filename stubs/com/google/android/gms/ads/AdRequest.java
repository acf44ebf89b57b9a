// Stand-in for the Google Mobile Ads request (com.google.android.gms.ads.AdRequest): an empty request and its builder.
package com.google.android.gms.ads;

public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
