// Stand-in for AndEngine's TiledTextureRegion: a region divided into columns x rows equal tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITiledTextureRegion {
	private final ITexture mTexture;
	private final float mTileWidth, mTileHeight;
	private final int mTileCount;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		mTexture = pTexture;
		mTileWidth = pWidth / pTileColumns;
		mTileHeight = pHeight / pTileRows;
		mTileCount = pTileColumns * pTileRows;
	}

	@Override public float getWidth() { return mTileWidth; }
	@Override public float getHeight() { return mTileHeight; }
	/**
	 * The index is ignored, as all tiles are equal here; AndEngine keeps each tile's own size.
	 */
	@Override public float getWidth(int pTileIndex) { return mTileWidth; }
	@Override public int getTileCount() { return mTileCount; }
}
