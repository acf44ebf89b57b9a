/*
 * Animated sprite that hands its position, tiles and buffer manager straight to the parent. The
 * egg logic takes these from a pool, plays their frames and frees them.
 */
package com.selteren.angrychickens.gos;

import com.altetra.gos.AERAnimatedSprite;
import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ACSBoiledEgg extends AERAnimatedSprite{

	protected TFAMainGameActivity mMain;

	public ACSBoiledEgg(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager){
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}
	
}
