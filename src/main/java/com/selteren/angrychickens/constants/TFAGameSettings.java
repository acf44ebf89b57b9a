package com.selteren.angrychickens.constants;

public class TFAGameSettings {

	public static class Rewards {

		public static class LegPiece {

			/** Leg pieces collected for one rocket. */
			public static final int NO_OF_LEG_PIECES_INCREASE_ROCKET = 50;
		}
	}
}
