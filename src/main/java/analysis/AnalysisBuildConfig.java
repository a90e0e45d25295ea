/*
 * Compile-time build flags for this module: a release build with debugging off.
 */
package analysis;

public final class AnalysisBuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.calsalix.lib_analysis";

  public static final String BUILD_TYPE = "release";
}
