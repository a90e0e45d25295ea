/*
 * Fixed release build flags for the logger host; with DEBUG false, the compiler can drop
 * debug-only code.
 */
package app.sdk.ttsdk.logger.host;

public final class SocketLoggerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.snassdk.sdk.socketlogger.host";
  public static final String BUILD_TYPE = "release";
}
