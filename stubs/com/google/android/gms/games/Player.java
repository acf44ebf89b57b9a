// Stand-in for a Google Play Games player (com.google.android.gms.games.Player).
package com.google.android.gms.games;

public interface Player {
	String getDisplayName();
}
