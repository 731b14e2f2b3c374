package com.bradaza.cmswsplayer;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.bradaza.cmswsplayer";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 10059;
  public static final String VERSION_NAME = "1.5.24148";
}
