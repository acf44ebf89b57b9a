/*
 * Pins two geometry helpers at their edges: a point must lie strictly inside a percentage area,
 * two circles collide only when their centres are closer than the sum of the radii, and a point
 * exactly on a circle's radius counts as inside.
 */
package com.selteren.angrychickens.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TFAMathUtilsTest {

	@Test
	public void percentageAreaMapsOntoTheCameraWithStrictEdges() {
		// 10%-20% of 800 x 500 is x 80..160, y 50..100.
		assertTrue(TFAMathUtils.isPointInsidePercentageArea(10, 10, 20, 20, 120, 75));
		assertFalse(TFAMathUtils.isPointInsidePercentageArea(10, 10, 20, 20, 80, 75));
		assertFalse(TFAMathUtils.isPointInsidePercentageArea(10, 10, 20, 20, 120, 100));
		assertFalse(TFAMathUtils.isPointInsidePercentageArea(10, 10, 20, 20, 170, 75));
	}

	@Test
	public void circlesCollideOnlyWhenTheyOverlap() {
		assertTrue(TFAMathUtils.areTwoCirclesColliding(0, 0, 10, 15, 0, 10));
		assertFalse(TFAMathUtils.areTwoCirclesColliding(0, 0, 10, 20, 0, 10));
		// (6, 8) is exactly 10 from the origin, so the edge counts as a hit; (8, 8) is about 11.3
		// away.
		assertTrue(TFAMathUtils.isPointCollidedWithCircle(0, 0, 10, 6, 8));
		assertFalse(TFAMathUtils.isPointCollidedWithCircle(0, 0, 10, 8, 8));
	}
}
