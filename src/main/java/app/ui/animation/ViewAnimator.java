/*
 * Wraps one view and drives it in three ways: set and play move it to a SlideState's values, Scale
 * hooks a touch listener that shrinks it while pressed, and Fade animates its alpha. A static weak
 * map, shared by all instances, records the AnimatorSet playing on each view. So a new set or play
 * on the same view, even through a fresh ViewAnimator from of, first cancels the old one. Scale
 * and Fade use the view's own ViewPropertyAnimator and never touch that map.
 */
package app.ui.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.util.Property;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import app.ui.animation.tracking.AnimatedView;

/**
 * Animates a view between named states, gives it a touch-down scale, or fades it, over Android's
 * own animators.
 */
public final class ViewAnimator {
    private static final long DURATION = 300L;
    /**
     * Weak keys let a view that is gone drop out of the map without a call to remove.
     */
    private static final Map<View, Animator> running = new WeakHashMap<>();
    private final View view;

    private ViewAnimator(View view) {
        this.view = view;
    }

    public static ViewAnimator of(View view) {
        return new ViewAnimator(view);
    }

    /** Puts the view in the state at once. */
    public void set(SlideState state) {
        // Cancelling first stops a running play from overwriting these values on its next frame.
        cancel();
        for (Map.Entry<Property<View, Float>, Float> value : state.values.entrySet()) {
            value.getKey().set(view, value.getValue());
        }
    }

    public void play(SlideState state) {
        play(state, new AnimatedView());
    }

    /** Animates the view from where it is to the state; the config's listener hears the end. */
    public void play(SlideState state, AnimatedView config) {
        cancel();
        List<Animator> parts = new ArrayList<>();
        for (Map.Entry<Property<View, Float>, Float> value : state.values.entrySet()) {
            // ofFloat with a single value animates from the property's current value, so a view
            // caught mid-way starts from where it is.
            parts.add(ObjectAnimator.ofFloat(view, value.getKey(), value.getValue()));
        }
        AnimatorSet set = new AnimatorSet();
        set.playTogether(parts);
        set.setDuration(DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            // Set on cancel because Android still calls onAnimationEnd after onAnimationCancel;
            // the flag keeps a cancelled run from reporting completion.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the entry so a later cancel finds nothing to stop once this set has
                // finished.
                running.remove(view);
                if (!cancelled && config.listener != null) {
                    config.listener.onComplete(view);
                }
            }
        });
        // Stored before start so a set or play that comes while this runs finds and cancels it.
        running.put(view, set);
        set.start();
    }

    private void cancel() {
        Animator animator = running.remove(view);
        if (animator != null) {
            animator.cancel();
        }
    }

    /** A press shrinks the view and a release brings it back; clicks still reach it. */
    public Scale scale() {
        return new Scale();
    }

    /** The view fades in with start and out with stop; reset hides it at once. */
    public Fade fade() {
        return new Fade();
    }

    public final class Scale {
        /**
         * Pressed scale factors; only scaleX has a setter, so scaleX(0.8f) gives a press of 0.8
         * wide and 0.9 tall.
         */
        private float scaleX = 0.9f;
        private float scaleY = 0.9f;

        public Scale scaleX(float scaleX) {
            this.scaleX = scaleX;
            return this;
        }

        @SuppressLint("ClickableViewAccessibility")
        public void start() {
            // Replaces any touch listener the view already had.
            view.setOnTouchListener((v, event) -> {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(scaleX).scaleY(scaleY).setDuration(100L).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100L).start();
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // still receives it.
                return false;
            });
        }
    }

    public final class Fade {
        public void reset() {
            // Cancelling first stops a fade in progress from raising alpha again after it is set
            // to 0.
            view.animate().cancel();
            view.setAlpha(0f);
        }

        public void start() {
            // Starts from the current alpha, so a stop cut short part-way is reversed smoothly.
            view.animate().alpha(1f).setDuration(DURATION).start();
        }

        public void stop() {
            view.animate().alpha(0f).setDuration(DURATION).start();
        }
    }
}
