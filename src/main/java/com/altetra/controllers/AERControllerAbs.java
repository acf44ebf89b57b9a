/*
 * Abstract base with one hook, setController, which every input controller overrides.
 */
package com.altetra.controllers;

public abstract class AERControllerAbs {
	public abstract void setController();

}
