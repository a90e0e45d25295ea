/*
 * Animation subtype that treats its input as a progress fraction, clamps it to 0..1, and evaluates
 * an integer between values[0] and values[1]. The stored fraction is what getCurrentValue reports
 * and what shouldUpdate passes on.
 */
package ui.motion.animation.internal;

import ui.motion.animation.Interpolators;
import ui.motion.animation.property.AnimationProperty;

import android.animation.TypeEvaluator;

public class KeyframeUpdateInfo extends Animation {

  private boolean hasReachedEnd;

  private float fraction;


  public KeyframeUpdateInfo(Object target, AnimationProperty property) {
    super(target, property);
  }

  @Override
  public float clamp(float value) {
    // Example: 1.4 becomes 1, -0.2 becomes 0, 0.5 is returned unchanged.
    if (value > 1) {
      return 1;
    } else if (value < 0) {
      return 0;
    }
    return value;
  }

  @Override
  public void reset() {
    hasReachedEnd = false;
    fraction = 0;
    ValueSetter.set(value, 0d);
  }

  @Override
  public double computeIntValue(double velocity) {

    // The velocity argument is used as the fraction, so getCurrentValue reports 0 until this runs
    // after a reset.
    fraction = clamp((float) velocity);
    return (int) getEvaluator().evaluate(
        fraction, values[0], values[1]);
  }

  @Override
  public TypeEvaluator getEvaluator() {
    return Interpolators.IntValues.EVALUATOR;
  }

  @Override
  public double getCurrentValue(double delta) {
    return fraction;
  }

  @Override
  public double getScale(double target) {
    return 1;
  }

  @Override
  public boolean shouldUpdate(double target, double current) {
    // once the end value is reached, only the first hit still updates
    if (target == getEndValue()) {
      if (hasReachedEnd) {
        return false;
      }
      hasReachedEnd = true;

    } else {
      // Leaving the end value clears the flag, so a later arrival updates again.
      hasReachedEnd = false;

    }
    animation.setFraction(1.0d);
    return super.shouldUpdate(fraction, current);
  }

}
