/*
 * Reads the status bar height from the system resources and sets the status and navigation bar
 * appearance of a window.
 */
package app.common.utils.window;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

/**
 * Status and navigation bar helpers.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no status_bar_height dimen; otherwise returns its size in
        // pixels.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** Light mode: dark status bar icons on a light bar. */
    public static void setStatusBarMode(Activity activity, Boolean light) {
        View decor = activity.getWindow().getDecorView();
        // Reading the flags first keeps the other system UI flags; only the light-status-bar bit
        // is set or cleared.
        int flags = decor.getSystemUiVisibility();
        // light is a boxed Boolean, so passing null throws NullPointerException when it is
        // unboxed.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarColor(Window window, int color) {
        window.setStatusBarColor(color);
    }

    public static void setNavigationBarColor(Window window, int color) {
        window.setNavigationBarColor(color);
    }
}
