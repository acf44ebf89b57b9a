// Stand-in for the StartApp banner (com.startapp.android.publish.banner.Banner): a plain View, no ad loads or shows.
package com.startapp.android.publish.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {
	public Banner(Activity activity) {
		super(activity);
	}
}
