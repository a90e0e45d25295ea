/*
 * Holds only the Listener interface that ForegroundMonitor calls when the app enters or leaves the
 * foreground.
 */
package app.common.lib.util;

import android.app.Activity;

public final class ForegroundCallbacks {
    private ForegroundCallbacks() {
    }

    public interface Listener {
        void onForeground(Activity activity);

        void onBackground(Activity activity);
    }
}
