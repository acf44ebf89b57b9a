// Stand-in for AndEngine's RotationByModifier: turns the entity by a number of degrees from where it is when it starts.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends ValueEntityModifier {
	private final float mRotation;

	public RotationByModifier(float pDuration, float pRotation) {
		super(pDuration, values(0), values(pRotation), null, null);
		mRotation = pRotation;
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
		mFrom[0] = pItem.getRotation();
		mTo[0] = mFrom[0] + mRotation;
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setRotation(pValues[0]);
	}
}
