// Stand-in for AndEngine's ITiledTextureRegion: a region cut into equal tiles; its width and height are those of one tile.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	float getWidth(int pTileIndex);

	int getTileCount();
}
