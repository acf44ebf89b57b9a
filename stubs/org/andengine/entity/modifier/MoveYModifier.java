// Stand-in for AndEngine's MoveYModifier: moves the entity's y from one value to another, keeping its x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends ValueEntityModifier {
	public MoveYModifier(float pDuration, float pFromY, float pToY) {
		this(pDuration, pFromY, pToY, null, null);
	}

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEaseFunction pEaseFunction) {
		this(pDuration, pFromY, pToY, null, pEaseFunction);
	}

	public MoveYModifier(float pDuration, float pFromY, float pToY, IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pDuration, values(pFromY), values(pToY), pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setY(pValues[0]);
	}
}
