/*
 * Null-safe view helpers: two run a ViewAnimator scale animation on the view, and one plays a
 * context-click haptic.
 */
package com.app.common.utils;

import app.ui.animation.ViewAnimator;

import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.View;

import org.jetbrains.annotations.Nullable;

public final class ViewExtKt {
    public final static void handleTouchDefault(@Nullable View view) {
        if (null == view) {
            return;
        }
        // Unlike handleTouchScale, this chain also sets scaleX to 1f before starting.
        ViewAnimator.of(view)
                .scale().scaleX(1f)
                .start();

    }

    public final static void performHapticFeedback(@Nullable View view) {
        if (null == view) {
            return;
        }
        // HapticFeedbackConstants.CONTEXT_CLICK exists only from API 23 (M), so older devices get
        // no feedback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);

        }
    }

    public final static void handleTouchScale(@Nullable View view) {
        if (null == view) return;
        ViewAnimator.of(view)
                .scale()
                .start();
    }
}
