package app.ui.animation.tracking;

import app.ui.animation.Interpolators.Interpolator;
import ui.motion.animation.listener.AnimationListener;
import ui.motion.animation.property.AnimationProperty;

import java.util.Arrays;
import java.util.Objects;

/**
 * How one animation runs, and who hears of it. Unset limit is Float.MAX_VALUE; an empty filter
 * means every property.
 */
public class AnimatedView {
    public AnimationListener listener;
    /** Duration in milliseconds. */
    public long length;
    public long flags;
    public int level;
    /** Delay in milliseconds. */
    public long amount;
    public float limit = Float.MAX_VALUE;
    /** Where in the run the ease applies: 0 for the whole run. */
    public double position;
    public AnimationProperty[] filter;
    public Object target;
    public Interpolator.Sample interpolation;

    public AnimatedView() {
    }

    public AnimatedView(AnimatedView other) {
        listener = other.listener;
        length = other.length;
        flags = other.flags;
        level = other.level;
        amount = other.amount;
        limit = other.limit;
        position = other.position;
        filter = other.filter;
        target = other.target;
        interpolation = other.interpolation;
    }

    public AnimatedView setListener(AnimationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Equal when every field is: ValueTracker's add and remove go by this. */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimatedView)) {
            return false;
        }
        AnimatedView other = (AnimatedView) o;
        return length == other.length && flags == other.flags && level == other.level && amount == other.amount
                && Float.compare(limit, other.limit) == 0 && Double.compare(position, other.position) == 0
                && Objects.equals(listener, other.listener) && Arrays.equals(filter, other.filter)
                && Objects.equals(target, other.target) && Objects.equals(interpolation, other.interpolation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(listener, length, flags, level, amount, limit, position, Arrays.hashCode(filter), target, interpolation);
    }
}
