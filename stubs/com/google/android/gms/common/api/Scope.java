// Stand-in for a Google Play services OAuth scope (com.google.android.gms.common.api.Scope): a name only.
package com.google.android.gms.common.api;

public class Scope {
	private final String mName;

	public Scope(String name) {
		mName = name;
	}

	@Override
	public String toString() {
		return mName;
	}
}
