/*
 * Fixed release build flags; with DEBUG false, the compiler can drop debug-only branches.
 */
package app.sdk.ttsdk;

public final class SnassdkBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.snassdk.sdk";
  public static final String BUILD_TYPE = "release";
}
