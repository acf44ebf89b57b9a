/*
 * Checks AnimatedSpriteRefurb and AERAnimatedSprite on real game sprites: a one-pass animation and
 * its callbacks, a looping bird animation stopped on a set tile, and a pooled egg freed and handed
 * out again. Each test starts the game first, so textures and pools exist.
 */
package com.altetra.gos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.selteren.angrychickens.GameTestSupport;
import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEgg;
import com.selteren.angrychickens.gos.enemy.birds.ACSMatrixBird;
import com.selteren.angrychickens.pools.ACSEggsPool;

@RunWith(RobolectricTestRunner.class)
public class AERAnimatedSpriteTest {

	private TFAMainGameActivity mMain;

	@Before
	public void startGame() {
		mMain = GameTestSupport.startGame();
	}

	@Test
	public void playOnceCallsBackInOrderAndStaysOnTheLastFrame() {
		final List<String> calls = new ArrayList<String>();
		final AERAnimatedSprite explosion = new AERAnimatedSprite(0, 0, mMain.getTextureManagerAPST().getTiledTextureRegion("destroy_asteroid.png", 1, 6), mMain.getVertexBufferObjectManager());
		// Tiles 3 to 5 at 100 ms each, played once: about 0.3 s in all.
		explosion.animate(100, 3, 5, false, new AnimatedSpriteRefurb.IAnimationListener() {
			@Override
			public void onAnimationStarted(AnimatedSpriteRefurb pAnimatedSprite, int pInitialLoopCount) {
				calls.add("started " + pInitialLoopCount);
			}

			@Override
			public void onAnimationFrameChanged(AnimatedSpriteRefurb pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
				calls.add(pOldFrameIndex + ">" + pNewFrameIndex);
			}

			@Override
			public void onAnimationLoopFinished(AnimatedSpriteRefurb pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {
				calls.add("loop");
			}

			@Override
			public void onAnimationFinished(AnimatedSpriteRefurb pAnimatedSprite) {
				calls.add("finished");
			}
		});
		assertEquals(3, explosion.getCurrentTileIndex());
		for (int i = 0; i < 10; i++) {
			// Ten updates of 0.05 s give 0.5 s, more than the three frames need, so the last
			// updates find the animation stopped.
			explosion.onUpdate(0.05f);
		}
		// Frame changes report positions in the frame list, 0 to 2, not tiles; a single pass gives
		// no loop callback and a start count of 0.
		assertEquals(Arrays.asList("started 0", "0>1", "1>2", "finished"), calls);
		assertEquals(5, explosion.getCurrentTileIndex());
		assertFalse(explosion.isAnimationRunning());
	}

	@Test
	public void matrixBirdLoopsItsNineTilesUntilStopped() {
		final ACSMatrixBird bird = mMain.getEntitiesManagerAPST().getMatrixBirdsPool().getNextAvailableObject();
		bird.animateStatic();
		for (int i = 0; i < 9; i++) {
			bird.onUpdate(0.1f);
		}
		// Tiles 0 to 8 at 100 ms: after 0.9 s the loop is back on tile 0.
		assertEquals(0, bird.getCurrentTileIndex());
		assertTrue(bird.isAnimationRunning());
		bird.stopAnimation(4);
		// An update after the stop moves nothing, so the tile stays 4.
		bird.onUpdate(0.5f);
		assertFalse(bird.isAnimationRunning());
		assertEquals(4, bird.getCurrentTileIndex());
	}

	@Test
	public void freedSpriteIsHiddenFrozenAndHandedOutAgainByItsPool() {
		final ACSEggsPool pool = mMain.getEntitiesManagerAPST().getEggsPool();
		final ACSEgg egg = pool.getNextAvailableObject();
		final int size = pool.getPool().size();
		assertTrue(egg.isObjectUsedInGame());
		assertTrue(egg.isVisible());

		egg.makeObjectFreeWithAllModifiers();
		assertTrue(egg.isObjectFree());
		assertFalse(egg.isVisible());
		final float y = egg.getY();
		egg.getPhysicsHandler().setVelocity(0, 100);
		// With updates ignored, the physics handler does not move the egg, whatever its velocity.
		egg.onUpdate(1);
		assertEquals("a freed sprite is frozen", y, egg.getY(), 0);

		// The freed egg is the one handed out next, and the pool grows no new egg for it.
		assertSame(egg, pool.getNextAvailableObject());
		assertEquals(size, pool.getPool().size());
		// Once handed out it is in use again, so the next call gives another egg.
		assertFalse(pool.getNextAvailableObject() == egg);
	}
}
