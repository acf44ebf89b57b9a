package com.selteren.angrychickens;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;

import android.os.Looper;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

/** Plays the host's part: builds the launcher activity and drives the main looper, which runs the engine. */
public final class GameTestSupport {

	private GameTestSupport() {
	}

	/** Creates, starts, resumes and shows the activity, then runs the posted game creation. */
	public static TFAMainGameActivity startGame() {
		final TFAMainGameActivity activity = Robolectric.buildActivity(TFAMainGameActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Advances the main looper's clock, running the engine's frames on the way. */
	public static void advance(float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}
}
