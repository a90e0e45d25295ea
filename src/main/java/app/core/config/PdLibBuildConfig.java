/*
 * Fixed release build flags for the library; with DEBUG false, the compiler can drop debug-only
 * branches.
 */
package app.core.config;

public final class PdLibBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.hhjz.pdlib";
  public static final String BUILD_TYPE = "release";
}
