// Stand-in for AndEngine's RotationModifier: moves the entity's rotation (degrees) from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class RotationModifier extends ValueEntityModifier {
	public RotationModifier(float pDuration, float pFromRotation, float pToRotation, IEaseFunction pEaseFunction) {
		super(pDuration, values(pFromRotation), values(pToRotation), null, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setRotation(pValues[0]);
	}
}
