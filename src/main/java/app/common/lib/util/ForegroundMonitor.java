/*
 * Counts started minus stopped activities across the app. The listener list is static and shared,
 * while the count belongs to the instance registered with the Application.
 */
package app.common.lib.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the app's activity lifecycle, it tells its listeners when the app goes to the
 * background (its last started activity stops) and when it comes back (an activity starts again).
 */
public final class ForegroundMonitor implements Application.ActivityLifecycleCallbacks {
    private static final List<ForegroundCallbacks.Listener> listeners = new ArrayList<>();
    /**
     * The number of activities between onStart and onStop; 0 means the app is in the background.
     */
    private int started;

    public static void register(ForegroundCallbacks.Listener listener) {
        // A listener that is already present is not added again, so repeated registration still
        // gives one call per change.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(ForegroundCallbacks.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the old value, so only the change from 0 to 1 fires. When
        // moving from activity A to B, B starts (count 2) before A stops (count 1), so no event
        // fires.
        if (started++ == 0) {
            // Iterating over a copy lets a listener register or unregister during its callback
            // without a ConcurrentModificationException.
            for (ForegroundCallbacks.Listener listener : new ArrayList<>(listeners)) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement means only the stop that brings the count to 0 fires, and it passes
        // the activity that stopped last.
        if (--started == 0) {
            for (ForegroundCallbacks.Listener listener : new ArrayList<>(listeners)) {
                listener.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
