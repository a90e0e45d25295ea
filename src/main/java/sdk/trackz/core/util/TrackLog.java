/*
 * Writes a debug line to Logcat under the given tag.
 */
package sdk.trackz.core.util;

import android.util.Log;

public final class TrackLog {
    private TrackLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
