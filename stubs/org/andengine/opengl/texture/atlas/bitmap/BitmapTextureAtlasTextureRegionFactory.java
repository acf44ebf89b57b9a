// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: regions cut from an atlas by its size; no image is read.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import android.content.Context;

public final class BitmapTextureAtlasTextureRegionFactory {
	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** The region runs from (pTextureX, pTextureY) to the atlas's far corner. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		return new TextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlas.getWidth() - pTextureX, pBitmapTextureAtlas.getHeight() - pTextureY);
	}

	/** Columns come before rows; the tiles are numbered row by row from the top-left. */
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY, int pTileColumns, int pTileRows) {
		return new TiledTextureRegion(pBitmapTextureAtlas, pTextureX, pTextureY,
				pBitmapTextureAtlas.getWidth() - pTextureX, pBitmapTextureAtlas.getHeight() - pTextureY, pTileColumns, pTileRows);
	}
}
