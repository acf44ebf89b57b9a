// Stand-in for AndEngine's MoveXModifier: moves the entity's x from one value to another, keeping its y.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends ValueEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, values(pFromX), values(pToX), pEntityModifierListener, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setX(pValues[0]);
	}
}
