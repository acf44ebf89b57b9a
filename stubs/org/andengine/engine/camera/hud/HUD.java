// Stand-in for AndEngine's HUD: a scene kept by the camera, updated with it and touched before the game scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
