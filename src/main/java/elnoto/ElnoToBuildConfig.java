/*
 * Compile-time build constants for this module, fixed to a non-debug release build.
 */
package elnoto;

public final class ElnoToBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.calsalix.lib_elnoto";

  public static final String BUILD_TYPE = "release";
}
