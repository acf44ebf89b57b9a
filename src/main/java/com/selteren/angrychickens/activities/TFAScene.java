package com.selteren.angrychickens.activities;

import org.andengine.entity.scene.Scene;

/**
 * Base scene that is notified when it is about to be set as the engine's scene.
 */
public abstract class TFAScene extends Scene{
	
	
	/**
	 * Called by setScene just before this scene becomes the engine's scene.
	 */
	public abstract void onSetScene();
	
}
