/*
 * Pairs a target and property with an int start and end in values, a Progress fraction and an
 * UpdateInfo that holds the current value and points back to this animation. The constructor sets
 * the current value to 0; reset puts the fraction back to 0 and the value at the start.
 */
package ui.motion.animation.internal;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

import app.ui.animation.tracking.ValueTracker;
import ui.motion.animation.AnimationOptions;
import ui.motion.animation.listener.UpdateInfo;
import ui.motion.animation.property.AnimationProperty;

/**
 * One property of one target on its way from values[0] to values[1]; value holds where it is now.
 */
public class Animation {
    public final Object target;
    public final AnimationProperty property;
    public final UpdateInfo value = new UpdateInfo();
    /**
     * Index 0 is the start and 1 the end; both stay 0 until a caller sets them.
     */
    public int[] values = new int[2];
    public final Progress animation = new Progress();
    public AnimationOptions options;
    public ValueTracker tracker;

    public Animation(Object target, AnimationProperty property) {
        this.target = target;
        this.property = property;
        value.property = property;
        value.animation = this;
        ValueSetter.set(value, 0d);
    }

    /** How far the run has got, from 0 to 1. */
    public static class Progress {
        public double fraction;

        public void setFraction(double fraction) {
            this.fraction = fraction;
        }
    }

    public double getEndValue() {
        return values[1];
    }

    /** Whether a step from current towards target changes anything. */
    public boolean shouldUpdate(double target, double current) {
        // Exact comparison, so any difference at all, however small, counts as a change.
        return target != current;
    }

    public float clamp(float value) {
        return value;
    }

    public void reset() {
        animation.setFraction(0d);
        ValueSetter.set(value, values[0]);
    }

    public double computeIntValue(double velocity) {
        return velocity;
    }

    public TypeEvaluator getEvaluator() {
        return new FloatEvaluator();
    }

    public double getCurrentValue(double delta) {
        return value.getFloatValue() + delta;
    }

    public double getScale(double target) {
        // The argument is ignored: the scale is the distance between start and end, so values {20,
        // 80} or {80, 20} both give 60.
        return Math.abs(getEndValue() - values[0]);
    }

    public void setOptions(AnimationOptions options) {
        this.options = options;
    }

    public void setTracker(ValueTracker tracker) {
        this.tracker = tracker;
    }
}
