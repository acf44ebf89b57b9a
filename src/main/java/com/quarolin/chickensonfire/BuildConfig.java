package com.quarolin.chickensonfire;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
