/*
 * Holds shared evaluators; IntValues.EVALUATOR is a single IntEvaluator instance that callers can
 * share, since it keeps no state.
 */
package ui.motion.animation;

import android.animation.IntEvaluator;
import android.animation.TypeEvaluator;

public final class Interpolators {
    private Interpolators() {
    }

    public static final class IntValues {
        public static final TypeEvaluator<Integer> EVALUATOR = new IntEvaluator();

        private IntValues() {
        }
    }
}
