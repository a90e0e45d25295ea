/*
 * Build constants for the tracking module: a release build with debugging disabled.
 */
package sdk.lib.trackz;

public final class TrackBuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String APPLICATION_ID = "com.calsalix.lib_trackz";
}
