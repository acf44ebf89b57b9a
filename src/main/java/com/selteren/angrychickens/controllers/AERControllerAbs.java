/*
 * Abstract base for controllers; subclasses implement setController, the only declared method.
 */
package com.selteren.angrychickens.controllers;

public abstract class AERControllerAbs {
	public abstract void setController();
}
