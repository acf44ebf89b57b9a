// Stand-in for AndEngine's ColorModifier: moves the entity's red, green and blue from one colour to another (both copied when built).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.color.Color;

public class ColorModifier extends ValueEntityModifier {
	public ColorModifier(float pDuration, Color pFromColor, Color pToColor) {
		this(pDuration, pFromColor, pToColor, null);
	}

	public ColorModifier(float pDuration, Color pFromColor, Color pToColor, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, values(pFromColor.getRed(), pFromColor.getGreen(), pFromColor.getBlue()),
				values(pToColor.getRed(), pToColor.getGreen(), pToColor.getBlue()), pEntityModifierListener, null);
	}

	@Override
	protected void onSetValues(IEntity pItem, float[] pValues) {
		pItem.setColor(pValues[0], pValues[1], pValues[2]);
	}
}
