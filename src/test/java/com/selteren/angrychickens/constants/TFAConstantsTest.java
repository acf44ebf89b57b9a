/*
 * Checks the wave order table against the circle rule. Each index ends a circle exactly when its
 * code is one of BOSS_CODES, and every circle holds at least three waves counting its boss. The
 * array ends on a circle end, and every code from 2 to 33 except 29 appears in it.
 */
package com.selteren.angrychickens.constants;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import com.selteren.angrychickens.constants.TFAConstants.Waves;

public class TFAConstantsTest {

	private static final Set<Integer> BOSS_CODES = new HashSet<Integer>(Arrays.asList(10, 26, 31, 32, 33));

	@Test
	public void waveOrderPlaysEveryKindInCirclesEndingWithABoss() {
		final int[] order = Waves.WAVES_INCOMING_ORDER_ARRAY;
		// TFAGameStatusManager pins the index to 61 once the array is done.
		assertEquals(62, order.length);
		final Set<Integer> codes = new HashSet<Integer>();
		int circleLength = 0;
		for (int i = 0; i < order.length; i++) {
			codes.add(order[i]);
			circleLength++;
			assertEquals("index " + i, BOSS_CODES.contains(order[i]), Waves.isCircleCompleteWave(i));
			if (Waves.isCircleCompleteWave(i)) {
				// circleLength counts the boss too, so a value above 2 means at least two ordinary
				// waves come before each boss.
				assertTrue("a circle holds a few waves before its boss", circleLength > 2);
				circleLength = 0;
			}
		}
		assertEquals("the last wave ends a circle", 0, circleLength);
		final Set<Integer> kinds = new HashSet<Integer>();
		for (int code = 2; code <= 33; code++) {
			if (code != 29) {
				kinds.add(code);
			}
		}
		assertEquals(kinds, codes);
	}
}
