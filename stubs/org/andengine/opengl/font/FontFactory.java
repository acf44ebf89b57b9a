// Stand-in for AndEngine's FontFactory: makes a Font from a font file in the assets.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The colour is packed as ABGR, 8 bits each. */
	public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias, int pColorABGRPackedInt) {
		final Color color = new Color((pColorABGRPackedInt & 0xFF) / 255f, ((pColorABGRPackedInt >>> 8) & 0xFF) / 255f,
				((pColorABGRPackedInt >>> 16) & 0xFF) / 255f, (pColorABGRPackedInt >>> 24) / 255f);
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize, pAntiAlias, color);
	}
}
