/*
 * Loads the game's three fonts from one TrueType asset under fonts/, at sizes 40, 64 and 70, each
 * antialiased, white and on its own 256 by 256 atlas. Each atlas and font is then loaded into the
 * engine so text can be drawn with it. The public font fields stay null until
 * initializeAndLoadFonts runs, and it must run before TFAEntitiesManager.initAndAttachEntities,
 * which builds its messages with mFontWaveEnd.
 */
package com.selteren.angrychickens.managers;

import com.selteren.angrychickens.activities.TFAMainGameActivity;

import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.color.Color;

public class TFAFontManager {
	 
	 private TFAMainGameActivity mMain;
	 public static String FONTS_PATH = "fonts/";
	 public static String MAIN_GAME_FONT = "CHEESEBU.TTF";
	 public Font mFont;
	 public Font mFontGameOver;
	 public Font mFontWaveEnd;
	 private BitmapTextureAtlas mFontTexture;
	 private BitmapTextureAtlas mFontGameOverTexture;
	 private BitmapTextureAtlas mFontTextureWaveEnd;
	 
	 public TFAFontManager(TFAMainGameActivity pMain) {
		mMain = pMain;
	 }
	 
	public void initializeAndLoadFonts() throws Exception{
		// The base path must be set before createFromAsset, which looks the file name up relative
		// to it.
		FontFactory.setAssetBasePath(FONTS_PATH);
		
		// Because every size gets its own atlas, glyphs of one size never take space from another.
		mFontTexture = new BitmapTextureAtlas(mMain.getTextureManager(), 256, 256);
		mFont = FontFactory.createFromAsset(mMain.getFontManager(), mFontTexture, mMain.getAssets(), "CHEESEBU.TTF", 40, true, Color.WHITE_ABGR_PACKED_INT);
		mMain.getEngine().getTextureManager().loadTexture(mFontTexture);
		mMain.getEngine().getFontManager().loadFont(mFont);
		
		mFontGameOverTexture = new BitmapTextureAtlas(mMain.getTextureManager(), 256, 256);
		mFontGameOver = FontFactory.createFromAsset(mMain.getFontManager(), mFontGameOverTexture, mMain.getAssets(), "CHEESEBU.TTF", 64, true, Color.WHITE_ABGR_PACKED_INT);
		mMain.getEngine().getTextureManager().loadTexture(mFontGameOverTexture);
		mMain.getEngine().getFontManager().loadFont(mFontGameOver);
		
		mFontTextureWaveEnd = new BitmapTextureAtlas(mMain.getTextureManager(), 256, 256);
		mFontWaveEnd = FontFactory.createFromAsset(mMain.getFontManager(), mFontTextureWaveEnd, mMain.getAssets(), "CHEESEBU.TTF", 70, true, Color.WHITE_ABGR_PACKED_INT);
		mMain.getEngine().getTextureManager().loadTexture(mFontTextureWaveEnd);
		mMain.getEngine().getFontManager().loadFont(mFontWaveEnd);
	}
	 
}
