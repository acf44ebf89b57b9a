/*
 * Abstract base for bird enemies. It provides looping tile-range animation, a small random chance
 * of a fire gift, and leg pieces thrown from the bird's centre. Each leg piece comes from a shared
 * pool, is placed at the bird's centre and gets parallel move and rotate modifiers. The finish
 * listener on those modifiers returns the piece to the pool if it is still in use. Subclasses
 * choose when to call these, usually from doBurst.
 */
package com.selteren.angrychickens.gos.enemy.birds;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.gos.ACSEnemy;
import com.selteren.angrychickens.gos.reward.ACSLegPieceRPR;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackOut;
import org.andengine.util.modifier.ease.EaseBounceOut;

public abstract class ACSBird extends ACSEnemy {

	public ACSBird(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion,
			TFAMainGameActivity pMain, int pHealth) {
		super(pX, pY, pTiledTextureRegion, pMain, pHealth);		
	}
	
	/**
	 * Gives each tile in the inclusive range 100 ms and loops, for example tiles 8 to 11 give four
	 * entries.
	 */
	protected void birdAnimate(final int firstTileIndex, final int lastTileIndex) {
		long[] ANIMATION_FRAME_DURATIONS = new long[lastTileIndex - firstTileIndex + 1];
		for (int i = 0; i < ANIMATION_FRAME_DURATIONS.length; i++) {
			ANIMATION_FRAME_DURATIONS[i] = 100;
		}
		animate(ANIMATION_FRAME_DURATIONS, firstTileIndex, lastTileIndex, true);
	}
	
	public void throwGiftLogic(){	
		// The inclusive range 1 to 180 gives a 2-in-180 chance of dropping a gift at the bird's
		// centre.
		int randomNo = MathUtils.random(1, 180);
		switch (randomNo) {
		case 19:
		case 33:
			mMain.getGameStrategy().dropFireGift(getX()+getWidth()/2, getY()+getHeight()/2);
			break;
		}	
	}
	
	public void throwLegPieceLogic(){					
		final ACSLegPieceRPR legPiece = mMain.getEntitiesManagerAPST().getLegPiecePool().getNextAvailableObject();
		
		// Centres the piece on the bird using the piece's own size.
		legPiece.setPosition(mX + (mWidth / 2) - (legPiece.getWidth() / 2), mY + (mHeight / 2) - (legPiece.getHeight() / 2));		
		
		// The random value is inclusive from 0 to 6; only 1 and 5, 2 of 7 outcomes, also register
		// the straight throw. The up-and-fall throw follows in every case, so in those cases both
		// sets of modifiers run on the same piece.
		switch (MathUtils.random(0, 6)) {
		case 1:
		case 5:
			throwLegPieceStraight(legPiece);
			break;
		}
		throwLegPieceUpAndFreeFall(legPiece);
	}

	private void throwLegPieceStraight(final ACSLegPieceRPR legPiece) {
		// The straight throw lasts 0.9 to 1.4 s with up to 300 px of sideways drift in either
		// direction.
		final float move_dur = MathUtils.random(0.9f, 1.4f);
		final float delta_move_x = MathUtils.random(-300f, 300f);
		float rotation_angle = 0f ;
		
		// The spin runs against the drift: leftward drift gets +700 to +1000 degrees and rightward
		// drift gets -1000 to -700.
		if(delta_move_x < 0 ){
			rotation_angle = MathUtils.random(700f,1000f);
		}
		else{
			rotation_angle = MathUtils.random(-1000f,-700f);
		}

		// Moves the piece to y = 500 whatever its start height, drifts it in x and spins it, all
		// over the same duration. The listener frees the piece only if it is still in use, so a
		// second throw's listener cannot free it twice.
		legPiece.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener(){
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				if (legPiece.isObjectUsedInGame()) {
					legPiece.makeObjectFree();
				}				
			}
		},			
		new MoveYModifier(move_dur, legPiece.getY(), 500f),
		new MoveXModifier(move_dur, legPiece.getX(), legPiece.getX() + delta_move_x),
		new RotationByModifier(move_dur, rotation_angle)));
	}
	
	private void throwLegPieceUpAndFreeFall(final ACSLegPieceRPR legPiece) {
		// This throw lasts longer, 1.5 to 2.0 s, and first rises by 0 to 100 px.
		final float move_dur = MathUtils.random(1.5f, 2.0f);
		final float delta_move_x = MathUtils.random(-300f, 300f);
		final float delta_move_up_y = MathUtils.random(0f, 100f);
		float rotation_angle = 0f ;
		
		if(delta_move_x < 0 ){
			rotation_angle = MathUtils.random(700f,1000f);
		}
		else{
			rotation_angle = MathUtils.random(-1000f,-700f);
		}
		
		// X drift and spin use move_dur. Y first rises over 1 s with a back-out ease, then falls
		// over 0.5 + move_dur s with a bounce ease until the piece's bottom edge reaches y = 500.
		legPiece.registerEntityModifier(new ParallelEntityModifier(new IEntityModifier.IEntityModifierListener(){
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				if (legPiece.isObjectUsedInGame()) {
					legPiece.makeObjectFree();
				}				
			}
		}, 				
		new MoveXModifier(move_dur, legPiece.getX(), legPiece.getX() + delta_move_x),		
		new SequenceEntityModifier(
				new MoveYModifier(1f, legPiece.getY(), legPiece.getY() - delta_move_up_y, EaseBackOut.getInstance()),
				new MoveYModifier(0.5f + move_dur, legPiece.getY() - delta_move_up_y, 500f - legPiece.getHeight(), EaseBounceOut.getInstance())),
		new RotationByModifier(move_dur, rotation_angle)));
	}	
}
