/*
 * Launches six triangular groups of six pooled birds, one group every 6 seconds, at the anchors in
 * BIRDS_GROUPS_POINTS. Each scene-level timer calls launchGroup, which takes birds from the pool
 * and gives them one shared costume. Each bird then runs a two-step sequence: a 1 s slide into its
 * slot around the anchor, then a 4 s drop toward y 500. The wave is the listener of these
 * sequences and returns each bird to the pool when its sequence ends. The last timer sets
 * isAllWaveLaunched, and onWaveManageUpdate needs that flag before it reports the wave complete.
 */
package com.selteren.angrychickens.gamelogic;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.constants.TFAScreenConstants;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicAbs;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicInvisible;
import com.selteren.angrychickens.gamelogic.birdscostumes.ACSBirdCostumeLogicLinearly;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.utils.TFALog;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

/**
 * 
 * Group birds in batches of 6 where first one is 1 from the top, second is 2
 * from the left side and third is 3 from the right side. The batches are laid
 * at specific points. Each point has points[x,y] where x determines distance
 * from left edge and y determines the platform.
 * 
 */
public class ACSTriangularGroupsWaveForHorizontal extends ACSWaveAbs implements
		IEntityModifier.IEntityModifierListener {

	// ===========================================================
	// Fields
	// ===========================================================
	private static final float BIRDS_DOWN_DURATION = 4.0f;
	/**
	 * Length of the first step, in which every bird slides into its slot; the group has its shape
	 * after this 1 s and then spends BIRDS_DOWN_DURATION descending.
	 */
	private static final float BIRDS_TOGETHER_DURATION = 1.0f;

	/**
	 * These points mark the location from where the bird groups will be
	 * launched.
	 */
	private static final float[][] BIRDS_GROUPS_POINTS = { { 100, 0 },
			{ 300, 5 }, { 200, 3 }, { 150, 3 }, { 600, 50 }, { 400, 50 } };

	/**
	 * Set once in the constructor; each getNextCostume call serves a whole group of six, so all
	 * birds of a group share one costume.
	 */
	private ACSBirdCostumeLogicAbs costumeLogic;

	// ===========================================================
	// Constructors
	// ===========================================================
	public ACSTriangularGroupsWaveForHorizontal(TFAMainGameActivity pMain) {
		super(pMain);
		// Level 0 gets the invisible costume logic; every other level number gets the linear one.
		if (mMain.getGameStatusManagerAPST().getLevelNo() == 0) {
			costumeLogic = new ACSBirdCostumeLogicInvisible();
		} else {
			costumeLogic = new ACSBirdCostumeLogicLinearly();
		}

	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void doLaunchWave() {
		launch();
	}

	public void launch() {
		// Group i starts after i * 6 seconds, so the six groups open at 0, 6, 12, 18, 24 and 30 s;
		// the timers run on the main scene, not on a bird.
		for (int i = 0; i < BIRDS_GROUPS_POINTS.length; i++) {
			// Copied into a final local so the anonymous listener can still read this group's
			// index after the loop has moved on.
			final int ind = i;
			mMain.getMainGameScene().registerEntityModifier(
					new DelayModifier(i * 6,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									// For entry {100, 0} the apex settles at x 100 on platform y
									// 0; the costume is drawn when the timer fires, and the timers
									// fire in index order because their delays grow with i.
									launchGroup(BIRDS_GROUPS_POINTS[ind][0],
											BIRDS_GROUPS_POINTS[ind][1],
											costumeLogic.getNextCostume());
									// Only the timer with the longest delay marks the wave as
									// launched, so onWaveManageUpdate cannot report completion
									// while groups are still pending.
									if (ind == BIRDS_GROUPS_POINTS.length - 1) {
										isAllWaveLaunched = true;
									}
								}
							}));
		}
		// Logged as soon as the timers are scheduled, before any group has appeared.
		TFALog.i("********** " + this.getClass().getSimpleName()
				+ " launched ************");
	}

	/**
	 * Launch one bird group. Bird group - 1-2-3 cluster with 3 as front;
	 * 
	 * @param pX
	 *            - x position
	 * @param pY
	 *            - y platform
	 * @param pCostumeId
	 */
	public void launchGroup(float pX, float pY, int pCostumeId) {

		final float BIRD_HEIGHT = TFAScreenConstants.MATRIX_BIRD_HEIGHT;
		final float BIRD_WIDTH = TFAScreenConstants.MATRIX_BIRD_WIDTH;

		// Each group takes six birds from the pool: bird1 is the apex, bird2 and bird3 form the
		// middle row, and bird4 to bird6 form the base.
		ACSMatrixBird bird1 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();
		ACSMatrixBird bird2 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();
		ACSMatrixBird bird3 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();
		ACSMatrixBird bird4 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();
		ACSMatrixBird bird5 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();
		ACSMatrixBird bird6 = mMain.getEntitiesManagerAPST().getMatrixBirdsPool()
				.getNextAvailableObject();

		bird1.animateStatic();
		bird2.animateStatic();
		bird3.animateStatic();
		bird4.animateStatic();
		bird5.animateStatic();
		bird6.animateStatic();


		bird1.startLayingEggsAtInterval();
		bird2.startLayingEggsAtInterval();
		bird3.startLayingEggsAtInterval();
		bird4.startLayingEggsAtInterval();
		bird5.startLayingEggsAtInterval();
		bird6.startLayingEggsAtInterval();

		bird1.setCostume(pCostumeId);
		bird2.setCostume(pCostumeId);
		bird3.setCostume(pCostumeId);
		bird4.setCostume(pCostumeId);
		bird5.setCostume(pCostumeId);
		bird6.setCostume(pCostumeId);

		// The apex enters from above, straight down to pY at x pX. For {300, 5} it falls from
		// -BIRD_HEIGHT to 5 in 1 s, then from 5 to 500 in 4 s.
		bird1.setPosition(pX, -BIRD_HEIGHT);
		// Passing this as the sequence listener means onModifierFinished frees the bird once both
		// steps, 5 s in all, are done.
		bird1.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveYModifier(BIRDS_TOGETHER_DURATION, -BIRD_HEIGHT, pY),
				new MoveYModifier(BIRDS_DOWN_DURATION, pY,
						500)));

		// The middle row sits one bird height below the apex and enters from the left. bird2 ends
		// half a width left of pX and bird3 half a width right, so the pair straddles the apex.
		bird2.setPosition(-BIRD_WIDTH * 2, pY + BIRD_HEIGHT);
		bird2.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH * 2, pX
						- BIRD_WIDTH / 2), new MoveYModifier(
						BIRDS_DOWN_DURATION, pY + BIRD_HEIGHT,
						500 + BIRD_HEIGHT)));

		bird3.setPosition(-BIRD_WIDTH, pY + BIRD_HEIGHT);
		bird3.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveXModifier(BIRDS_TOGETHER_DURATION, -BIRD_WIDTH, BIRD_WIDTH
						/ 2 + pX), new MoveYModifier(BIRDS_DOWN_DURATION, pY
						+ BIRD_HEIGHT,
						500 + BIRD_HEIGHT)));

		// The base row sits two heights below the apex and enters from x 800 onward. bird4 settles
		// one width left of pX, bird5 at pX and bird6 one width right. They start one width apart,
		// so they keep their order while sliding in.
		bird4.setPosition(800, 2 * BIRD_HEIGHT + pY);
		// Every descent ends at 500 plus the bird's row offset (0, H or 2H), so the triangle keeps
		// its shape while it drops.
		bird4.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveXModifier(BIRDS_TOGETHER_DURATION,
						800, pX - BIRD_WIDTH),
				new MoveYModifier(BIRDS_DOWN_DURATION, 2 * BIRD_HEIGHT + pY,
						500 + 2 * BIRD_HEIGHT)));

		bird5.setPosition(800 + BIRD_WIDTH, 2 * BIRD_HEIGHT
				+ pY);
		bird5.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveXModifier(BIRDS_TOGETHER_DURATION,
						800 + BIRD_WIDTH, pX),
				new MoveYModifier(BIRDS_DOWN_DURATION, 2 * BIRD_HEIGHT + pY,
						500 + 2 * BIRD_HEIGHT)));

		bird6.setPosition(800 + 2 * BIRD_WIDTH, 2 * BIRD_HEIGHT
				+ pY);
		bird6.registerEntityModifier(new SequenceEntityModifier(this,
				new MoveXModifier(BIRDS_TOGETHER_DURATION,
						800 + 2 * BIRD_WIDTH, pX
								+ BIRD_WIDTH), new MoveYModifier(
						BIRDS_DOWN_DURATION, 2 * BIRD_HEIGHT + pY,
						500 + 2 * BIRD_HEIGHT)));

	}

	// ===========================================================
	// Methods
	// ===========================================================

	@Override
	public void onWaveManageUpdate() {
		// The collision check runs on every update call; the wave completes only when it returns
		// zero or less and all six timers have fired.
		if ((mMain.getGameStrategy().checkCollisionOfMatrixBirdsWithBulletsAndPlane() <= 0)
				&& isAllWaveLaunched) {
			doAllWaveDestroyed();
		}
	}

	@Override
	public void doAllWaveDestroyed() {
		// Tells the game strategy that this wave is over.
		mMain.getGameStrategy().onWaveComplete();
		TFALog.i("********** " + this.getClass().getSimpleName()
				+ " completed ************");
	}

	@Override
	public void decreaseAllWaveEnemiesHealth(int pAmmoType) {
		// Passes the ammo type on with a fixed 0 as the second argument; the wave keeps no enemy
		// health of its own.
		mMain.getGameStrategy().decreaseHealthOfEnemies(pAmmoType, 0);
	}

	// ===========================================================
	// Inner and Anonymous Classes
	// ===========================================================

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	// Returns the bird to the pool once its flight has ended
	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
		// The cast holds because this listener is attached only to the bird sequences built in
		// launchGroup.
		ACSMatrixBird bird = (ACSMatrixBird) pItem;
		bird.makeObjectFree();
	}


}
