/*
 * Controller with no state and an empty setController hook.
 */
package com.altetra.controllers;

public class AERControllerJoyStick extends AERControllerAbs  {

	@Override
	public void setController() {
	}
}
