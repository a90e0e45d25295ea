package app.ui.animation;

import java.util.Arrays;

import ui.motion.animation.property.AnimationProperty;

/**
 * Eases: a kind (below -1 a spring, otherwise a curve) with its parameters.
 */
public final class Interpolators {
    private Interpolators() {
    }

    public static Interpolator.Sample create(int kind, float... params) {
        return new Interpolator.Sample(kind, params);
    }

    public static final class Interpolator {
        private Interpolator() {
        }

        /** A spring ease wins over a curve when both could apply. */
        public static boolean takesPrecedence(int kind) {
            return kind < -1;
        }

        public static final class Sample {
            public final int kind;
            public final float[] params;

            public Sample(int kind, float... params) {
                this.kind = kind;
                this.params = params;
            }

            @Override
            public String toString() {
                return "Sample{kind=" + kind + ", params=" + Arrays.toString(params) + '}';
            }
        }
    }

    /** Which properties a setting is for: none named means all of them. */
    public static final class Filters {
        public static final Interpolator.Sample defaultSample = create(-2, 0.85f, 0.3f);

        private Filters() {
        }

        public static boolean matchesAll(AnimationProperty[] filter) {
            return filter == null || filter.length == 0;
        }

        public static boolean matches(AnimationProperty[] filter, AnimationProperty property) {
            return filter != null && Arrays.asList(filter).contains(property);
        }
    }
}
