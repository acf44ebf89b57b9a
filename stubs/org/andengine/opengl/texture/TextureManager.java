// Stand-in for AndEngine's TextureManager: holds the textures handed to it.
package org.andengine.opengl.texture;

import java.util.ArrayList;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesLoaded = new ArrayList<ITexture>();

	/** Returns false when the texture was already held. */
	public boolean loadTexture(ITexture pTexture) {
		if (mTexturesLoaded.contains(pTexture)) {
			return false;
		}
		return mTexturesLoaded.add(pTexture);
	}
}
