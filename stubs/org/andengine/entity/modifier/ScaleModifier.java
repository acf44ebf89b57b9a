// Stand-in for AndEngine's ScaleModifier: moves the entity's scale from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends ValueEntityModifier {
	public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
		super(pDuration, values(pFromScale), values(pToScale), null, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setScale(pValues[0]);
	}
}
