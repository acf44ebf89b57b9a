// Stand-in for AndEngine's BaseGameActivity: builds the engine in onCreate, creates the game after the first onResume, starts and stops the engine with the activity.
package org.andengine.ui.activity;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	private static final String TAG = "AndEngine";

	protected Engine mEngine;
	private boolean mGameCreationPosted;
	private boolean mGameCreated;
	private boolean mResumed;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		onSetContentView();
	}

	/** Sets the layout holding the render view. */
	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		mResumed = true;
		if (mGameCreated) {
			onResumeGame();
		} else if (!mGameCreationPosted) {
			// Posted, as the render surface would be ready only after the first onResume.
			mGameCreationPosted = true;
			new Handler(Looper.getMainLooper()).post(new GameCreation());
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mResumed = false;
		if (mGameCreated) {
			onPauseGame();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mEngine.stop();
	}

	@Override
	public synchronized void onResumeGame() {
		mEngine.start();
	}

	@Override
	public synchronized void onPauseGame() {
		mEngine.stop();
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public MusicManager getMusicManager() { return mEngine.getMusicManager(); }
	public SoundManager getSoundManager() { return mEngine.getSoundManager(); }

	/** Resources, then the scene (which becomes the engine's), then its population; each step starts from the previous one's callback. */
	private final class GameCreation implements Runnable, OnCreateResourcesCallback, OnCreateSceneCallback, OnPopulateSceneCallback {
		@Override
		public void run() {
			try {
				onCreateResources(this);
			} catch (Exception e) {
				Log.e(TAG, "onCreateResources failed", e);
			}
		}

		@Override
		public void onCreateResourcesFinished() {
			try {
				onCreateScene(this);
			} catch (Exception e) {
				Log.e(TAG, "onCreateScene failed", e);
			}
		}

		@Override
		public void onCreateSceneFinished(Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (Exception e) {
				Log.e(TAG, "onPopulateScene failed", e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
			mGameCreated = true;
			if (mResumed) {
				onResumeGame();
			}
		}
	}
}
