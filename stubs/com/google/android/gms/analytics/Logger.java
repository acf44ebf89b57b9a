// Stand-in for the Google Analytics logger (com.google.android.gms.analytics.Logger): keeps the log level.
package com.google.android.gms.analytics;

public class Logger {
	private int mLogLevel;

	public void setLogLevel(int level) {
		mLogLevel = level;
	}

	public static class LogLevel {
		public static final int VERBOSE = 0;
	}
}
