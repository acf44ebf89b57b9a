// Stand-in for the StartApp rewarded-video listener (com.startapp.android.publish.video.VideoListener).
package com.startapp.android.publish.video;

public interface VideoListener {
	void onVideoCompleted();
}
