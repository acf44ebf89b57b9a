/*
 * Builds a PathModifier that moves an entity from the start point to the end point and back to the
 * start, all within one duration.
 */
package com.selteren.angrychickens.managers;

import org.andengine.entity.modifier.PathModifier;

public class TFAModifiersManager {

	/** PATH MODIFIER */
	public PathModifier getPathMoveModifier(float duration, float sX, float sY, float eX, float eY) {

		return new PathModifier(duration,
				new PathModifier.Path(new PathModifier.Path(3).to(sX, sY).to(eX, eY).to(sX, sY)));
	}

}
