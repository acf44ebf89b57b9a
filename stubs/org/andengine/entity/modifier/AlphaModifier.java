// Stand-in for AndEngine's AlphaModifier: moves the entity's alpha from one value to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends ValueEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, values(pFromAlpha), values(pToAlpha), null, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setAlpha(pValues[0]);
	}
}
