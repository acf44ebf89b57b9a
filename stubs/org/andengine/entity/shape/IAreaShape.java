// Stand-in for AndEngine's IAreaShape: an entity with a width and a height that can be touched.
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IAreaShape extends IEntity, ITouchArea {
	float getWidth();
	float getHeight();
	float getWidthScaled();
	float getHeightScaled();
}
