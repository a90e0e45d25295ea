package com.calsalix.lib_common2;

/**
 * Info about the build type, the library application ID, and whether the library is debuggable or
 * not.
 */
public final class BuildInfo {
  public static final String buildType = "release";
  public static final String libraryPackageName = "com.calsalix.lib_common";

  /**
   * Always false here, matching the "release" build type above.
   */
  public static final boolean debug = false;
}
