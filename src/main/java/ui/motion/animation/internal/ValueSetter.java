/*
 * Animation's constructor and reset write the current value through this single call.
 */
package ui.motion.animation.internal;

import ui.motion.animation.listener.UpdateInfo;

public final class ValueSetter {
    private ValueSetter() {
    }

    public static void set(UpdateInfo info, double value) {
        info.setValue(value);
    }
}
