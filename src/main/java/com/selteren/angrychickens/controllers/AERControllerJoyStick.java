/*
 * Controller whose setController does nothing, so it attaches no input.
 */
package com.selteren.angrychickens.controllers;

public class AERControllerJoyStick extends AERControllerAbs {

	@Override
	public void setController() {
	}

}
