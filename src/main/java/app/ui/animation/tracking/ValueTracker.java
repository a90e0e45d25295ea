/*
 * Keeps private copies of AnimatedView samples and answers per-property questions about them. The
 * maxLongFor, bitOrLongFor, maxIntFor, sumFor and maxFloatFor methods each pass a Combiner to
 * fold, which applies it to every sample that covers the property, in list order. findEntry and
 * findByRange pick an interpolation sample using the sample's position.
 */
package app.ui.animation.tracking;

import app.ui.animation.Interpolators.Filters;
import app.ui.animation.Interpolators.Interpolator;
import ui.motion.animation.property.AnimationProperty;

import java.util.ArrayList;
import java.util.List;

public class ValueTracker {

    public List<AnimatedView> samples = new ArrayList<>();

    private static Combiner<Long> maxLong = new Combiner<Long>() {
        @Override
        public Long combine(AnimatedView sample, AnimationProperty property, Long value) {
            // Starting from 0L, a list of only negative lengths still yields 0.
            return Math.max(value, sample.length);
        }
    };

    private boolean sameValue(Object object, Object value) {
        // Targets count as equal when they share a runtime class and their toString texts match,
        // so two distinct but identical-looking objects are treated as the same target.
        return object.getClass() == value.getClass() && object.toString().equals(value.toString());
    }

    private static boolean isBetter(AnimatedView a, AnimatedView b) {
        // A null current choice loses to any sample. Otherwise the new sample wins only when the
        // current choice matches every property and the new one does not.
        if (a == null)
            return b != null;
        return Filters.matchesAll(a.filter) &&
                !Filters.matchesAll(b.filter);
    }

    // Samples bound to the given target are skipped; samples matching every property get a null property.
    private <T> T fold(Object o, AnimationProperty property, Combiner<T> combiner, T initial) {
        T value = initial;
        for (AnimatedView sample : samples) {
            // The null checks run first, so sameValue is only called with two non-null arguments.
            if ((o == null || sample.target == null || !sameValue(sample.target, o))) {
                if (Filters.matchesAll(sample.filter)) {
                    value = combiner.combine(sample, null, value);
                } else if (Filters.matches(sample.filter, property))
                    value = combiner.combine(sample, property, value);
            }
        }
        return value;
    }

    private static boolean isActiveFor(AnimatedView sample, AnimationProperty property) {
        // True when the sample applies neither to all properties nor to this one, so callers skip
        // it.
        return !Filters.matchesAll(sample.filter) &&
                !Filters.matches(sample.filter, property);
    }

    public static ValueTracker of(AnimatedView... samples) {
        ValueTracker result = new ValueTracker();
        for (AnimatedView sample : samples)
            result.add(sample);
        return result;
    }

    public long maxLongFor(Object target, AnimationProperty property) {
        return fold(target, property, maxLong, 0L);
    }

    public Interpolator.Sample findEntry(AnimationProperty b) {
        AnimatedView choice = null;
        Interpolator.Sample result = null;
        for (AnimatedView sample : samples) {
            // Only samples with an interpolation and a position of zero or less are candidates.
            if (sample.interpolation == null ||
                    sample.position > 0 ||
                    isActiveFor(sample, b))
                continue;
            // A later candidate replaces the current one when it is specific and the current one
            // matches everything, or when its kind takes precedence. Otherwise the first candidate
            // found is kept.
            if (result == null || isBetter(choice, sample) ||
                    Interpolator.takesPrecedence(sample.interpolation.kind)) {
                result = sample.interpolation;
                choice = sample;
            }
        }
        // Filters.defaultSample is returned when no sample qualifies.
        return result != null ? result : Filters.defaultSample;
    }

    public int size() {
        return samples.size();
    }

    public void add(AnimatedView sample) {
        // Duplicates are detected with AnimatedView equality, and a newly constructed AnimatedView
        // is stored instead of the caller's instance.
        if (sample != null && !samples.contains(sample))
            samples.add(new AnimatedView(sample));
    }

    public void remove(AnimatedView sample) {
        samples.remove(sample);
    }

    public void clear() {
        samples.clear();
    }

    private static Combiner<Long> bitOrLong = new Combiner<Long>() {
        @Override
        public Long combine(AnimatedView sample, AnimationProperty property, Long value) {
            // Flags accumulate as a union; for example, 0b01 and 0b100 give 0b101.
            return value | sample.flags;
        }
    };

    public long bitOrLongFor(Object target, AnimationProperty property) {
        return fold(target, property, bitOrLong, 0L);
    }

    private static Combiner<Integer> maxInt = new Combiner<Integer>() {
        @Override
        public Integer combine(AnimatedView sample, AnimationProperty property, Integer value) {
            return Math.max(value, sample.level);
        }
    };

    public int maxIntFor(Object target, AnimationProperty property) {
        return fold(target, property, maxInt, 0);
    }

    public AnimatedView first() {
        // An empty tracker throws IndexOutOfBoundsException here.
        return samples.get(0);
    }

    private static Combiner<Long> sumLong = new Combiner<Long>() {
        @Override
        public Long combine(AnimatedView sample, AnimationProperty property, Long value) {
            // The sum can overflow and wrap around silently.
            return value + sample.amount;
        }
    };

    public long sumFor(Object target, AnimationProperty property) {
        return fold(target, property, sumLong, 0L);
    }

    public void addAll(ValueTracker valueTracker) {
        if (valueTracker == null)
            return;
        for (AnimatedView sample : valueTracker.samples)
            add(sample);
    }

    public Interpolator.Sample findByRange(AnimationProperty b, double low, double high) {
        for (AnimatedView sample : samples) {
            // Samples at position zero are left to findEntry.
            if (sample.interpolation == null || sample.position == 0 ||
                    isActiveFor(sample, b))
                continue;
            double point = sample.position;
            // The range is half-open (low, high]: with 0.25 and 0.5, position 0.5 matches but 0.25
            // does not. The first match in list order is returned.
            if (point > low && point <= high)
                return sample.interpolation;
        }
        return null;
    }

    // Float.MAX_VALUE stands for an unset limit.
    private static Combiner<Float> maxFloat = new Combiner<Float>() {
        @Override
        public Float combine(AnimatedView sample, AnimationProperty property, Float value) {
            if (sample.limit == Float.MAX_VALUE)
                return value;
            // The first real limit replaces the sentinel. With limits unset, 2.0 and 1.5, the
            // result is 2.0; if every limit is unset, Float.MAX_VALUE comes back.
            if (value == Float.MAX_VALUE)
                return sample.limit;
            return Math.max(value, sample.limit);
        }
    };

    public float maxFloatFor(Object target, AnimationProperty property) {
        return fold(target, property, maxFloat, Float.MAX_VALUE);
    }

    public interface Combiner<T> {
        /**
         * The property is null when the sample matches every property.
         */
        T combine(AnimatedView sample, AnimationProperty property, T value);
    }
}
