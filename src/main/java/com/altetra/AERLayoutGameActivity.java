package com.altetra;

import org.andengine.ui.activity.LayoutGameActivity;

import android.view.View;

import com.selteren.angrychickens.utils.TFACommonUtils;

/**
 * The engine's layout game activity, freeing the drawables of its layout when it is destroyed.
 */
public abstract class AERLayoutGameActivity extends LayoutGameActivity {

	/** The root of the activity's layout. */
	protected abstract View getRootView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TFACommonUtils.unbindDrawables(getRootView());
	}
}
