package com.selteren.angrychickens;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.robolectric.Robolectric;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.quarolin.chickensonfire.R;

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

	/** A finger down and up at a point of the 800 x 500 camera, through the render view. */
	public static void tap(TFAMainGameActivity pGame, float pX, float pY) {
		touch(pGame, MotionEvent.ACTION_DOWN, pX, pY);
		touch(pGame, MotionEvent.ACTION_UP, pX, pY);
	}

	/** One touch event at a point of the 800 x 500 camera, handed to the render view as the screen would. */
	public static void touch(TFAMainGameActivity pGame, int pAction, float pX, float pY) {
		final View view = pGame.findViewById(R.id.render_surface_view);
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 800f, pY * view.getHeight() / 500f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Advances the main looper's clock, running the engine's frames on the way. */
	public static void advance(float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}
}
