// Stand-in for AndEngine's DelayModifier: changes nothing and finishes after its duration (at once when it is 0).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pEntityModifierListener);
	}

	@Override
	protected void onManagedInitialize(IEntity pItem) {
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed, IEntity pItem) {
	}
}
