/*
 * Build constants for a release build with debug off; callers inline these compile-time values, so
 * changing them needs recompiling those callers.
 */
package svkj.lib.net;

public final class NetBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.calsalix.lib_net";
    public static final boolean DEFAULT_LOGGING = true;
    public static final String BUILD_TYPE = "release";
    public static final String SDK_NAME = "ACME";
    public NetBuildConfig() {
    }
}
