package com.altetra;

import android.app.Activity;
import android.view.View;

import com.selteren.angrychickens.utils.TFACommonUtils;

/**
 * An activity that frees the drawables of its layout when it is destroyed.
 */
public abstract class AERActivity extends Activity {

	/** The root of the activity's layout. */
	protected abstract View getRootView();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TFACommonUtils.unbindDrawables(getRootView());
	}
}
