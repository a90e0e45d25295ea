package com.app.common.utils;

import app.ui.animation.ViewAnimator;

import android.os.Build;
import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * Kotlin-style view extensions; a null view makes each one do nothing.
 */
public final class ViewExtKt {
    public final static void handleTouchDefault(@Nullable View $this$handleTouchDefault) {
        if (null == $this$handleTouchDefault) {
            return;
        }
        // Differs from handleTouchScale only by the scaleX(1f) call.
        ViewAnimator.of($this$handleTouchDefault)
                .scale().scaleX(1f)
                .start();

    }

    public final static void performHapticFeedback(@Nullable View $this$performHapticFeedback) {
        if (null == $this$performHapticFeedback) {
            return;
        }
        // Below API 23 no haptic feedback is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 6: HapticFeedbackConstants.CONTEXT_CLICK, available from API 23
            $this$performHapticFeedback.performHapticFeedback(6);

        }
    }

    public final static void handleTouchScale(@Nullable View $this$handleTouchScale) {
        if (null == $this$handleTouchScale) return;
        ViewAnimator.of($this$handleTouchScale)
                .scale()
                .start();
    }
}
