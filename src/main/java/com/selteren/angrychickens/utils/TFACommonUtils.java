package com.selteren.angrychickens.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class TFACommonUtils {

	/**
	 * Detaches the background of the view and of every view below it, then empties each group, so
	 * a closed screen keeps no drawable alive. Adapter views keep their children, as they cannot
	 * remove them.
	 */
	public static void unbindDrawables(View pView) {
		if (pView.getBackground() != null) {
			pView.getBackground().setCallback(null);
		}
		if (pView instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) pView;
			for (int i = 0; i < group.getChildCount(); i++) {
				unbindDrawables(group.getChildAt(i));
			}
			if (!(pView instanceof AdapterView)) {
				group.removeAllViews();
			}
		}
	}
}
