/*
 * Holds per-activity ad flags in WeakHashMaps, so an activity's entries go away once the activity
 * is garbage-collected.
 */
package app.common.lib.util;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Whether ads may show over an activity, and in which mode (-1: the app's default).
 */
public final class ActivityAdHelper {
    private static final Map<Activity, Boolean> enabled = new WeakHashMap<>();
    private static final Map<Activity, Integer> modes = new WeakHashMap<>();

    private ActivityAdHelper() {
    }

    public static void setAdEnabled(Activity activity, boolean adEnabled) {
        enabled.put(activity, adEnabled);
    }

    public static void setAdMode(Activity activity, int mode) {
        modes.put(activity, mode);
    }

    public static boolean isAdEnabled(Activity activity) {
        // An activity never passed to setAdEnabled counts as disabled.
        return Boolean.TRUE.equals(enabled.get(activity));
    }
}
