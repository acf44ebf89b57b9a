// Stand-in for AndEngine's MoveModifier: moves the entity from (fromX, fromY) to (toX, toY); arguments come as fromX, toX, fromY, toY.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends ValueEntityModifier {
	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY) {
		this(pDuration, pFromX, pToX, pFromY, pToY, null, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener) {
		this(pDuration, pFromX, pToX, pFromY, pToY, pEntityModifierListener, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pToX, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pDuration, values(pFromX, pFromY), values(pToX, pToY), pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setPosition(pValues[0], pValues[1]);
	}
}
