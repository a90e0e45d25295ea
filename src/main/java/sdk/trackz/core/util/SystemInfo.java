package sdk.trackz.core.util;

import android.os.Build;

/**
 * The phone's model and its system build; never null.
 */
public final class SystemInfo {
    private SystemInfo() {
    }

    public static String getDeviceType() {
        return Build.MODEL == null ? "" : Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.DISPLAY == null ? "" : Build.DISPLAY;
    }
}
