package com.selteren.angrychickens.constants;

public class TFAConstants {

	public static class Waves {

		/**
		 * Wave codes in the order they are played (see ACSGameStrategy.getNewWaveObject). The waves
		 * come in circles of five or six, each ending with a boss wave; once the array is done, its
		 * last wave is played again and again.
		 */
		public static final int[] WAVES_INCOMING_ORDER_ARRAY = {
				2, 3, 4, 8, 10,
				6, 7, 5, 18, 31,
				9, 13, 11, 25, 26,
				12, 19, 20, 21, 32,
				14, 15, 22, 23, 24, 33,
				16, 17, 27, 28, 30, 10,
				2, 3, 8, 13, 19, 31,
				4, 9, 11, 20, 25, 32,
				6, 7, 12, 21, 22, 26,
				14, 16, 17, 23, 28, 32,
				15, 18, 24, 27, 30, 33 };

		/** True for the index of a boss wave, which ends a circle. */
		public static boolean isCircleCompleteWave(int pWaveIndex) {
			switch (WAVES_INCOMING_ORDER_ARRAY[pWaveIndex]) {
				case 10:
				case 26:
				case 31:
				case 32:
				case 33:
					return true;
				default:
					return false;
			}
		}
	}

	public static class SpriteIndexes {

		/** Wing beat over the four tiles of boss_1: down and back up. */
		public static final int[] BOSS_1_FLY_FRAMES = { 0, 1, 2, 3, 2, 1 };
	}
}
