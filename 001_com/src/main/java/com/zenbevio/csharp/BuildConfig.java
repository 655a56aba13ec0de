package com.zenbevio.csharp;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.wordgame.puzzle.resort.story";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.0.07";
  public static final int VERSION_CODE = 1007;
  public static final boolean DEBUG = false;
}
