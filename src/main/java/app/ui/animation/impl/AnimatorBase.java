/*
 * Base for animators that move a group of target views between two states, one per Visibility.
 * States creates each State on first use. It merges that State with resting values for view
 * properties set only by the other state, then either writes the values at once (apply) or runs
 * one ValueAnimator per target from that view's current values (animate). Both first cancel the
 * animators in the shared running list, so only the latest call's animators remain. PROPERTIES is
 * a fixed table that getProperty reads by index; subclasses reach the states through the protected
 * field.
 */
package app.ui.animation.impl;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.ui.animation.AnimationOptions;
import app.ui.animation.Animator.Visibility;
import app.ui.animation.tracking.AnimatedView;
import ui.motion.animation.property.AnimationProperty;

/**
 * Keeps a state of property values for each visibility and puts the views in one, at once or
 * animated from where they are.
 */
public abstract class AnimatorBase {
    private static final AnimationProperty[] PROPERTIES = new AnimationProperty[15];

    static {
        PROPERTIES[0] = new ViewProperty("translationX", View.TRANSLATION_X, 0f);
        PROPERTIES[1] = new ViewProperty("translationY", View.TRANSLATION_Y, 0f);
        PROPERTIES[2] = new ViewProperty("scaleX", View.SCALE_X, 1f);
        PROPERTIES[3] = new ViewProperty("scaleY", View.SCALE_Y, 1f);
        PROPERTIES[4] = new ViewProperty("alpha", View.ALPHA, 1f);
        PROPERTIES[5] = new AnimationProperty("paddingBottom") {
            @Override
            public void setValue(Object target, float value) {
                View view = (View) target;
                // Padding takes ints, so the animated value is truncated, for example 12.7 becomes
                // 12; the other three sides keep their current padding.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), (int) value);
            }

            @Override
            public float getValue(Object target) {
                return ((View) target).getPaddingBottom();
            }
        };
        PROPERTIES[6] = new AnimationProperty("paddingRight") {
            @Override
            public void setValue(Object target, float value) {
                View view = (View) target;
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), (int) value, view.getPaddingBottom());
            }

            @Override
            public float getValue(Object target) {
                return ((View) target).getPaddingRight();
            }
        };
        // Alpha that also hides the view when it reaches 0.
        PROPERTIES[14] = new AnimationProperty("autoAlpha") {
            @Override
            public void setValue(Object target, float value) {
                View view = (View) target;
                view.setAlpha(value);
                // Any value above 0 makes the view VISIBLE and exactly 0 makes it INVISIBLE, which
                // keeps its layout space, unlike GONE.
                view.setVisibility(value > 0f ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            public float getValue(Object target) {
                View view = (View) target;
                // A view that is not VISIBLE reads as 0, so an animation from it starts fully
                // transparent whatever alpha it kept.
                return view.getVisibility() == View.VISIBLE ? view.getAlpha() : 0f;
            }
        };
    }

    /**
     * Adapts an Android View property to AnimationProperty and adds the resting value States falls
     * back to when only the other state sets it.
     */
    private static final class ViewProperty extends AnimationProperty {
        private final android.util.Property<View, Float> property;
        /** The value a view has when nothing moves it. */
        final float rest;

        ViewProperty(String name, android.util.Property<View, Float> property, float rest) {
            super(name);
            this.property = property;
            this.rest = rest;
        }

        @Override
        public void setValue(Object target, float value) {
            property.set((View) target, value);
        }

        @Override
        public float getValue(Object target) {
            return property.get((View) target);
        }
    }

    /** The property values of one visibility, and how long moving to them takes. */
    public static final class State {
        /**
         * Insertion-ordered, so properties are written in the order they were first put.
         */
        final Map<AnimationProperty, Float> values = new LinkedHashMap<>();
        private final Config config = new Config();

        public static final class Config {
            public long duration = 300L;
        }

        public State putFloat(AnimationProperty property, float value) {
            values.put(property, value);
            return this;
        }

        public State putInt(AnimationProperty property, int value) {
            values.put(property, (float) value);
            return this;
        }

        /** flags ask nothing more of this animator. */
        public State putInt(AnimationProperty property, int value, long flags) {
            return putInt(property, value);
        }

        public State clear(AnimationProperty property) {
            values.remove(property);
            return this;
        }

        public Config getConfig() {
            return config;
        }
    }

    /** The two states, over the animator's views. */
    public final class States {
        /**
         * Each Visibility's State is created on its first get, so asking for an unset state yields
         * an empty one.
         */
        private final Map<Visibility, State> states = new EnumMap<>(Visibility.class);

        public State get(Visibility visibility) {
            State state = states.get(visibility);
            if (state == null) {
                state = new State();
                states.put(visibility, state);
            }
            return state;
        }

        /**
         * The state's values; a view property that only the other state sets goes back to its
         * resting value.
         */
        private Map<AnimationProperty, Float> values(Visibility visibility) {
            Map<AnimationProperty, Float> values = new LinkedHashMap<>();
            // Resting values go in first for every ViewProperty either state sets, and putAll then
            // overrides them with this state's own values. Example: HIDE sets alpha 0 and SHOW
            // sets only scaleX 1.2; the SHOW map is alpha 1 and scaleX 1.2. Padding and autoAlpha
            // are not ViewProperty, so a value only the other state sets is left as it is.
            for (State state : states.values()) {
                for (AnimationProperty property : state.values.keySet()) {
                    if (property instanceof ViewProperty) {
                        values.put(property, ((ViewProperty) property).rest);
                    }
                }
            }
            values.putAll(get(visibility).values);
            return values;
        }

        public void apply(Visibility visibility) {
            // Cancel first so running animators stop overwriting the values written here.
            cancel();
            Map<AnimationProperty, Float> values = values(visibility);
            for (AnimationOptions target : targets) {
                values.forEach((property, value) -> property.setValue(target.view, value));
            }
        }

        /** Animates every view to the state; each config's listener hears the end. */
        public void animate(Visibility visibility, AnimatedView... configs) {
            cancel();
            State state = get(visibility);
            Map<AnimationProperty, Float> values = values(visibility);
            for (AnimationOptions target : targets) {
                Map<AnimationProperty, float[]> ranges = new LinkedHashMap<>();
                // The start value is read from each view when animate is called, so every target
                // runs from its own current value.
                values.forEach((property, value) -> ranges.put(property, new float[]{property.getValue(target.view), value}));
                // The duration comes from the target state's config, 300 ms unless changed.
                ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(state.config.duration);
                animator.addUpdateListener(a -> ranges.forEach((property, range) ->
                        property.setValue(target.view, range[0] + (range[1] - range[0]) * a.getAnimatedFraction())));
                animator.addListener(new android.animation.AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(android.animation.Animator animation) {
                        for (AnimatedView config : configs) {
                            if (config.listener != null) {
                                config.listener.onComplete(target.view);
                            }
                        }
                    }
                });
                // Tracked so the next apply, animate or reset can cancel it.
                running.add(animator);
                animator.start();
            }
        }
    }

    private final AnimationOptions[] targets;
    private final List<ValueAnimator> running = new ArrayList<>();
    protected final States states = new States();

    public AnimatorBase(AnimationOptions... targets) {
        this.targets = targets;
    }

    public AnimationProperty getProperty(int index) {
        return PROPERTIES[index];
    }

    /** The change about to happen: the views start from the state they leave. */
    public void setTransition(Visibility from, Visibility to) {
        // Only from is read: the views are put in that state at once, so a following animate
        // starts from there.
        states.apply(from);
    }

    private void cancel() {
        // A cancelled animator leaves the views at its last values; nothing is snapped to a state.
        for (ValueAnimator animator : new ArrayList<>(running)) {
            animator.cancel();
        }
        running.clear();
    }

    /** Stops any animation where it is. */
    public void reset() {
        cancel();
    }
}
