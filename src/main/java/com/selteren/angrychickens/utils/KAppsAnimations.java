/*
 * Builds button and view effects: a two-image pressed/unpressed state drawable, fixed-duration
 * fade and scale animations, and a background cross-fade that also resizes a button. All methods
 * are static and share no state beyond the two constant state arrays. The getters build a new
 * drawable or animation object on every call, so callers can start each result independently.
 */
package com.selteren.angrychickens.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

public class KAppsAnimations {

	/**
	 * Negative attribute ids mean "state absent", so this set matches only when the view is
	 * neither focused, selected nor pressed.
	 */
	private static final int[] UP_STATES = new int[] {-android.R.attr.state_focused, -android.R.attr.state_selected, -android.R.attr.state_pressed}; 
	/**
	 * An empty set matches every state, so it must be added after UP_STATES: StateListDrawable
	 * uses the first matching entry, and reversing the order would always show the down image.
	 */
	private static final int[] DOWN_STATES = new int[] {};

	/**
	 * The down image therefore shows whenever the view is focused, selected or pressed.
	 */
	public static StateListDrawable getPressedUnPressedDrawable(Context context, int drawableRIdUp, int drawableRIdDown) {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(UP_STATES, context.getResources().getDrawable(drawableRIdUp));
		stateListDrawable.addState(DOWN_STATES, context.getResources().getDrawable(drawableRIdDown));
		return stateListDrawable;
	}

	public static Animation getFadeInAnim() {
		Animation anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(700);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}

	public static Animation getFadeOutAnim() {
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(700);
		anim.setInterpolator(new AccelerateInterpolator());
		return anim;
	}


	/**
	 * Replaces the button background with a 400 ms cross-fade from img1 to img2, then sets the
	 * button width; a null button does nothing.
	 */
	public static void startTransition(Context context, Button btn, int img1RId /*Being actually a top most image*/, int img2RId /* actually a next image*/, int img2Width) {
		if (btn != null) {
			Drawable[] drawable = { context.getResources().getDrawable(img1RId), context.getResources().getDrawable(img2RId)};
			TransitionDrawable td = new TransitionDrawable(drawable);
			btn.setBackgroundDrawable(td);
			td.startTransition(400);
			btn.setWidth(img2Width);
		}
	}


	/**
	 * The six-argument ScaleAnimation treats the pivots as absolute pixels from the view's origin;
	 * because fill-after is false, the view returns to its own size once the 800 ms animation
	 * ends.
	 */
	public static Animation getScaleAnim(float fromXScale, float toXScale, float fromYScale,float toYScale, float pivotX, float pivotY){
		Animation anim = new ScaleAnimation(fromXScale, toXScale, fromYScale,toYScale, pivotX, pivotY);
		anim.setDuration(800);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.setFillAfter(false);
		return anim;
	}





}
