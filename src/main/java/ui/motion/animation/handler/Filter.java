package ui.motion.animation.handler;

import android.os.SystemClock;

/**
 * The engine's clock.
 */
public class Filter {
    private static final Filter instance = new Filter();

    public static Filter instance() {
        return instance;
    }

    /** Milliseconds of uptime now. */
    public long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
