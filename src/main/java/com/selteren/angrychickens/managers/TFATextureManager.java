/*
 * Turns image assets under the gfx folder into AndEngine texture regions, each backed by its own
 * atlas sized to the image. Tiled images go through getTiledTextureRegion, which first checks a
 * concurrent cache keyed by file name. On a miss it measures the image, builds a matching atlas,
 * cuts it into a grid of rows by columns, loads it and stores it in the cache. Single images, such
 * as the two parallax backgrounds set by initializeAndLoadTextures, take the same path without the
 * grid or the cache. The activity passed to the constructor supplies the asset manager, the
 * texture manager and the context that every load needs.
 */
package com.selteren.angrychickens.managers;

import android.graphics.BitmapFactory;

import com.selteren.angrychickens.activities.TFAMainGameActivity;
import com.selteren.angrychickens.utils.TFALog;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class TFATextureManager {
	
	/**
	 * Asset file names relative to IMAGES_PATH, with each tiled image's grid size beside it. The
	 * pairs are listed in mixed order, but callers pass the ROWS constant before the COLS one, as
	 * in getTiledTextureRegion(PLANE, PLANE_ROWS, PLANE_COLS), which asks for 5 rows by 4 columns.
	 */
	public static class ImageNames {
		public static final String IMAGES_PATH = "gfx/";
		
		/**
		 * Background
		 */
		public static final String BG_PARALLAX = "bg.png";
		public static final String BG_PARALLAX_CLOUDS = "bg_clouds.png";
		public static final String BG_MAIN_MENU = "bg_main_menu.png";
		public static final String BG_GAME_PAUSE = "bg_game_pause.png";
		public static final String BG_GAME_OVER = "bg_game_over.png";
		
		public static final String EGG = "egg.png";
		/**
		 * A 1 by 1 grid gives one tile covering the whole image, which is the same grid the
		 * one-argument getTiledTextureRegion asks for.
		 */
		public static final int EGG_TILED_ROWS = 1;
		public static final int EGG_TILED_COLS = 1;
		
		public static final String BULLET = "bullet.png";
		public static final int BULLET_TILED_ROWS = 1;
		public static final int BULLET_TILED_COLS = 1;
		
		public static final String PLANE = "raptor.png";
		public static final int PLANE_COLS = 4;
		public static final int PLANE_ROWS = 5;
		
		public static final String PLANE_BACK_FIRE = "plane_back_fire.png";
		public static final int PLANE_BACK_FIRE_COLS = 2;
		public static final int PLANE_BACK_FIRE_ROWS = 1;
		
		public static final String PLANE_BACK_FIRE_FAST = "plane_back_fire_fast.png";
		public static final int PLANE_BACK_FIRE_FAST_COLS = 2;
		public static final int PLANE_BACK_FIRE_FAST_ROWS = 1;
		
		public static final String PLANE_WINGS = "wings.png";
		public static final int PLANE_WINGS_COLS = 1;
		public static final int PLANE_WINGS_ROWS = 5;
		
		public static final String MEGA_BOMBS_FIRE_BUTTON = "rocket_fire_button.png";
		public static final String BTN_MEGA_BOMB = "btn_mega_bomb.png";
		public static final int BTN_MEGA_BOMB_COLS = 2;
		public static final int BTN_MEGA_BOMB_ROWS = 1;
		
		public static final String SHIELD_HEALTH_BAR = "shield_health_bar.png";
		public static final int SHIELD_COLS = 1;
		public static final int SHIELD_ROWS = 1;
		
		public static final String BTN_SHEILD = "btn_shield.png";
		public static final int BTN_SHEILD_COLS = 2;
		public static final int BTN_SHEILD_ROWS = 1;
		
		public static final String SHIELD = "shield.png";
		
		public static final String BTN_ROCKET = "btn_rocket.png";
		public static final int BTN_ROCKET_COLS = 2;
		public static final int BTN_ROCKET_ROWS = 1;
		public static final int ROCKET_ROWS = 2;
		public static final int ROCKET_COLS = 5;
		
		public static final String ROCKET = "rocket.png";
		/**
		 * SHIELD_BUTTON, ROCKET_FIRE_BUTTON and MEGA_BOMBS_FIRE_BUTTON name the same file, so
		 * through getTiledTextureRegion they share one cached region, cut by whichever grid was
		 * requested first.
		 */
		public static final String SHIELD_BUTTON = "rocket_fire_button.png";
		public static final String ROCKET_FIRE_BUTTON = "rocket_fire_button.png";
		
		public static final String PLANE_HEALTH_BAR_GREEN = "plane_health_bar.png";
		public static final String PLANE_HEALTH_BAR_RED = "plane_health_bar_2.png";
		public static final String PLANE_HEALTH_BG = "plane_health_bg.png";
		
		public static final String PLANE_EXPLOSION = "plane_explosion.png";
		public static final int PLANE_EXPLOSION_COLS = 3;
		public static final int PLANE_EXPLOSION_ROWS = 3;
		
		public static final String MEGA_BOMB = "mega_bomb_disc.png";
		public static final int MEGA_BOMB_COLS = 1;
		public static final int MEGA_BOMB_ROWS = 1;
		
		public static final String MEGA_BOMB_BLAST = "mega_bomb_blast.png";
		public static final int MEGA_BOMB_BLAST_COLS = 1;
		public static final int MEGA_BOMB_BLAST_ROWS = 1;
		
		public static final String ASTEROID_SMALL = "small_asteroid.png";
		public static final int ASTEROID_SMALL_TILED_COLS = 2;
		public static final int ASTEROID_SMALL_TILED_ROWS = 1;
		
		public static final String ASTEROID_MED = "medium_asteroid.png";
		public static final int ASTEROID_MED_TILED_COLS = 2;
		public static final int ASTEROID_MED_TILED_ROWS = 1;
		
		public static final String ASTEROID_LARGE = "large_asteroid.png";
		public static final int ASTEROID_LARGE_TILED_COLS = 2;
		public static final int ASTEROID_LARGE_TILED_ROWS = 1;
		
		public static final String ASTEROID_DESTROY = "destroy_asteroid.png";
		public static final int ASTEROID_DESTROY_TILED_COLS = 6;
		public static final int ASTEROID_DESTROY_TILED_ROWS = 1;
		
		public static final String ROCKET_EXPLOSION = "rocket_destroy.png";
		public static final int ROCKET_EXPLOSION_COLS = 6;
		public static final int ROCKET_EXPLOSION_ROWS = 1;
		
		public static final int BOILED_EGG_TILED_COLS = 3;
		public static final int BOILED_EGG_TILED_ROWS = 2;
		public static final String BOILED_EGG = "boiled_egg.png";
		
		public static final int SLIDER_COLS = 1;
		public static final int SLIDER_ROWS = 1;
		public static final String SLIDER = "slider.png";
		
		public static final String BONUS_FIRE = "bonus_fire.png";
		public static final int BONUS_FIRE_COLS = 1;
		public static final int BONUS_FIRE_ROWS = 5;
		
		public static final String BOSS_DESTROY = "boss_destroy.png";
		public static final int BOSS_DESTROY_TILED_COLS = 2;
		public static final int BOSS_DESTROY_TILED_ROWS = 5;
		
		public static final int BOSS_TILED_COLS = 5;
		public static final int BOSS_TILED_ROWS = 4;
		public static final String BOSS = "boss.png";
		public static final String BOSS_1 = "boss_1.png";
		public static final int BOSS_1_COLS = 4;
		public static final int BOSS_1_ROWS = 1;
		
		public static final int CHARGHA_COLS = 1;
		public static final int CHARGHA_ROWS = 1;
		public static final String CHARGHA = "chargha.png";
		
		public static final int LEG_PIECE_COLS = 1;
		public static final int LEG_PIECE_ROWS = 1;
		public static final String LEG_PIECE = "leg_piece.png";
		
		public static final int ICON_LEG_PIECE_COLS = 1;
		public static final int ICON_LEG_PIECE_ROWS = 1;
		public static final String ICON_LEG_PIECE = "icon_leg_piece.png";
		
		public static final int ICON_LIVES_COLS = 1;
		public static final int ICON_LIVES_ROWS = 1;
		public static final String ICON_LIVES = "icon_lives.png";
		
		public static final int ICON_MEGA_BOMB_COLS = 1;
		public static final int ICON_MEGA_BOMB_ROWS = 1;
		public static final String ICON_MEGA_BOMB = "icon_mega_bomb.png";
		
		public static final int ICON_ROCKET_COLS = 1;
		public static final int ICON_ROCKET_ROWS = 1;
		public static final String ICON_ROCKET = "icon_rocket.png";
		
		public static final int ICON_SHIELD_COLS = 1;
		public static final int ICON_SHIELD_ROWS = 1;
		public static final String ICON_SHIELD = "icon_shield.png";
		
		public static final int CHICKEN_COSTUMES_COLS = 7;
		public static final int CHICKEN_COSTUMES_ROWS = 1;
		public static final String CHICKEN_COSTUMES = "chicken_costumes.png";
		
		public static final int BIRDS_MATRIX_COLS = 2;
		public static final int BIRD_MATRIX_ROWS = 5;
		public static final String BIRD_MATRIX = "front_bird2.png";
	}
	
	/**
	 * Supplies the asset manager, the engine's texture manager and the Context that both loaders
	 * use.
	 */
	private TFAMainGameActivity mMain;
	
	/**
	 * Tiled regions keyed by file name only and filled by loadTileImageFromAssets; the grid size
	 * is not part of the key.
	 */
	private ConcurrentHashMap<String, TiledTextureRegion> mTiledImagesHashMap;
	
	/**
	 * Both stay null until initializeAndLoadTextures assigns them.
	 */
	public ITextureRegion mParallaxBackground;
	public ITextureRegion mParallaxBackgroundClouds;
	
	public TFATextureManager(TFAMainGameActivity pMain) {
		mMain = pMain;
		
		mTiledImagesHashMap = new ConcurrentHashMap<String, TiledTextureRegion>();
		
	}
	
	public void initializeAndLoadTextures() {

		// The clouds load only after the main background succeeds; an IOException from either
		// leaves every later field unset, with nothing logged.
		try {
			//-----------------------------------------------------------
			// Load Background images
			//-----------------------------------------------------------
			
			mParallaxBackground = loadITextureRegionFromAssets(ImageNames.BG_PARALLAX);
			mParallaxBackgroundClouds = loadITextureRegionFromAssets(ImageNames.BG_PARALLAX_CLOUDS);
			
		} catch (IOException e) {

		}
	}

	public TiledTextureRegion getTiledTextureRegion(String pTiledImageName) {
		TiledTextureRegion tiledTextureRegion = null;
		
		try {
			// Asks for a 1 by 1 grid, but if the name is already cached under another grid, that
			// cached region comes back unchanged. Any exception is logged and turns into a null
			// result.
			tiledTextureRegion = getTiledTextureRegion(pTiledImageName, 1, 1);
			
		} catch (Exception e) {
			TFALog.e("Unable to load texture region of image name = " + pTiledImageName);
		}
		
		return tiledTextureRegion;
	}
	
	
	public TiledTextureRegion getTiledTextureRegion(String pTiledImageName, int rows, int cols) {
		// The grid arguments matter only on a cache miss. After a call with (BOSS, 4, 5) caches 20
		// tiles, a later call with (BOSS, 1, 1) still returns those same 20 tiles.
		TiledTextureRegion tileTextureRegion = mTiledImagesHashMap.get(pTiledImageName);
		
		if(tileTextureRegion == null) {
			try {
				tileTextureRegion = loadTileImageFromAssets(pTiledImageName, rows, cols);
			} catch (IOException e) {
				// A failed load caches nothing, so the caller gets null and the next request for
				// the same name tries the load again.
				TFALog.e("Unable to load texture region with image name = " + pTiledImageName);
				
				e.printStackTrace();
			}
		}
		
		return tileTextureRegion;
	}
	
	/**
	 * Loads a tiled image from the assets and caches its region by image name.
	 */
	private TiledTextureRegion loadTileImageFromAssets(String pTiledImageName, int rows, int cols) throws IOException {

		BitmapTextureAtlas texture;
		TiledTextureRegion textureRegion;
		// inJustDecodeBounds makes decodeStream fill only outWidth and outHeight without decoding
		// pixels, so the image is measured without building a bitmap.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;

		final InputStream in = mMain.getAssets().open(ImageNames.IMAGES_PATH
				+ pTiledImageName);
		BitmapFactory.decodeStream(in, null, opt);
		// This stream serves only the measuring step; createTiledFromAsset opens the asset again
		// by its path.
		in.close();

		// The atlas matches the image exactly, so the region placed at 0,0 fills it. For example,
		// a 256 by 320 image cut into PLANE's 5 rows by 4 columns gives tiles of 64 by 64.
		texture = new BitmapTextureAtlas(mMain.getTextureManager(),
				opt.outWidth, opt.outHeight);

		// The factory takes tile columns before tile rows, the opposite of this method's
		// parameters, hence cols then rows here.
		textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(texture, mMain, ImageNames.IMAGES_PATH
						+ pTiledImageName, 0, 0, cols, rows);

		// Loading hands the atlas to the engine's texture manager so the region can be drawn.
		mMain.getTextureManager().loadTexture(texture);
		
		// The region is stored only after the atlas is built and loaded, so the cache never holds
		// a region whose load threw.
		mTiledImagesHashMap.put(pTiledImageName, textureRegion);

		return textureRegion;
	}
	
	
	/**
	 * Loads a single image from the assets into its own texture atlas.
	 */
	public ITextureRegion loadITextureRegionFromAssets(String pTiledImageName)
			throws IOException {

		BitmapTextureAtlas texture;
		ITextureRegion textureRegion;
		// Same measuring step as the tiled loader, giving an atlas just big enough for the single
		// region.
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;

		final InputStream in = mMain.getAssets().open(ImageNames.IMAGES_PATH
				+ pTiledImageName);
		BitmapFactory.decodeStream(in, null, opt);
		in.close();
		
		texture = new BitmapTextureAtlas(mMain.getTextureManager(),
				opt.outWidth, opt.outHeight);
		
		// Nothing is cached here, so each call builds and loads a new atlas, even for a name that
		// is already loaded.
		textureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(texture, mMain,
						ImageNames.IMAGES_PATH + pTiledImageName, 0, 0);
		
		// Calling load() on the atlas passes it to the texture manager it was built with, as
		// loadTexture does in the tiled loader.
		texture.load();
		
		return textureRegion;
	}
	
}
