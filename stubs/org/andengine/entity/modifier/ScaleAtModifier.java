// Stand-in for AndEngine's ScaleAtModifier: scales the entity; the scale centre only matters for drawing, and nothing is drawn.
package org.andengine.entity.modifier;

public class ScaleAtModifier extends ScaleModifier {
	public ScaleAtModifier(float pDuration, float pFromScale, float pToScale, float pScaleCenterX, float pScaleCenterY) {
		super(pDuration, pFromScale, pToScale);
	}
}
