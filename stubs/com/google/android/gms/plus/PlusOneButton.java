// Stand-in for the Google +1 button (com.google.android.gms.plus.PlusOneButton): a plain View that does nothing.
package com.google.android.gms.plus;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

public class PlusOneButton extends View {
	private String mUrl;
	private int mActivityRequestCode;

	public interface OnPlusOneClickListener {
		void onPlusOneClick(Intent intent);
	}

	public PlusOneButton(Context context) {
		super(context);
	}

	/** Used when the button is inflated from a layout. */
	public PlusOneButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void initialize(String url, int activityRequestCode) {
		mUrl = url;
		mActivityRequestCode = activityRequestCode;
	}
}
