package com.selteren.angrychickens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;

import com.quarolin.chickensonfire.R;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

/**
 * The start: Robolectric plays the host. Run it with the README's start command; it is no test of
 * the suite (its name is not a test name).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws InterruptedException {
		final TFAMainGameActivity game = GameTestSupport.startGame();
		// The game hides its splash from a thread that sleeps 2.5 s in real time.
		Thread.sleep(2600);
		GameTestSupport.advance(2.6f);
		System.out.println("Scene shown: " + game.getEngine().getScene().getClass().getSimpleName());
		System.out.println("Splash: " + (game.findViewById(R.id.rlt_splash).getVisibility() == View.GONE ? "gone" : "visible"));
	}
}
