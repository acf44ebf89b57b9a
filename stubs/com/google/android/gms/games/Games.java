// Stand-in for Google Play Games (com.google.android.gms.games.Games): no player, no leaderboard; nothing is sent.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;

public class Games {
	public static final Api API = new Api("Games.API");
	public static final Scope SCOPE_GAMES = new Scope("games");

	public static class Players {
		/** The client never connects, so there is no current player. */
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return null;
		}
	}

	/** Callers reach these only when the client is connected, which it never is. */
	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			Log.d("Games", "submitScore(" + leaderboardId + ", " + score + "): not sent");
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent();
		}
	}
}
