package com.selteren.angrychickens.managers;

import android.content.Context;
import android.os.Vibrator;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

/**
 * Thin wrapper around the system Vibrator; the app needs the VIBRATE permission.
 */
public class TFAVibrationManager {
	
	private Vibrator mVibrator;
	private TFAMainGameActivity mMain;
	
	public TFAVibrationManager(TFAMainGameActivity pMain) {
		mMain = pMain;
		
		mVibrator = (Vibrator)mMain.getSystemService(Context.VIBRATOR_SERVICE);
	}
	
	public void vibrate() {
		// Default buzz of 300 ms.
		vibrate(300);
	}
	
	public void vibrate(long milliseconds) {
		mVibrator.vibrate(milliseconds);
	}
	
	public void vibrateOnMegaBomb() {
		// Values alternate off/on starting with a 0 ms delay: 300 on, 10 off, 200 on, 10 off, 100
		// on, about 620 ms in total.
		long[] pattern = {
				0, 300, 10, 200, 10, 100
			};
				   		
		// A repeat index of -1 plays the pattern once.
		mVibrator.vibrate(pattern, -1);
	}
	
	public void vibrateUsingPattern() {
		final int dot = 200;    // Length of a Morse Code "dot" in milliseconds
	    final int dash = 500;   // Length of a Morse Code "dash" in milliseconds
	    final int shortGap = 200;    // Length of Gap Between dots/dashes
	    final int mediumGap = 500;   // Length of Gap Between Letters
	    final int largeGap = 1000;   // Length of Gap Between Words
		
		// Same off/on alternation: the three groups, the two medium gaps and the final 1000 ms
		// silence add up to 5900 ms.
		long[] pattern = {
				0,  // Start immediately
				dot, shortGap, dot, shortGap, dot,    // s
				mediumGap,
				dash, shortGap, dash, shortGap, dash, // o
				mediumGap,
				dot, shortGap, dot, shortGap, dot,    // s
				largeGap,
		};
				   		
		mVibrator.vibrate(pattern, -1);
	}
}
