// Stand-in for a Google Play services API token (com.google.android.gms.common.api.Api): a name only.
package com.google.android.gms.common.api;

public class Api {
	private final String mName;

	public Api(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}
}
