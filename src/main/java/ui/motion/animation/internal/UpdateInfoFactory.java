/*
 * Picks the Animation subtype for a property, then applies the options and tracker to whichever
 * instance was built. OBJECT yields ObjectAnimation, KEYFRAME or any Sample yields
 * KeyframeUpdateInfo, and anything else yields a plain Animation.
 */
package ui.motion.animation.internal;

import ui.motion.animation.AnimationOptions;
import app.ui.animation.tracking.ValueTracker;
import ui.motion.animation.property.AnimationProperty;
import ui.motion.animation.property.PropertyKind;
import ui.motion.animation.property.Sample;

public class UpdateInfoFactory {
  /**
   * Private constructor prevents instances; only the static create is used.
   */
  private UpdateInfoFactory() {
  }

  public static Animation create(AnimationOptions options, Object target, AnimationProperty property,
                                 ValueTracker tracker) {

        Animation info;
        // Identity comparison, so only the exact PropertyKind constants match; OBJECT is checked
        // first.
        if (property == PropertyKind.OBJECT) {

          info = new ObjectAnimation(target);

        } else if (property == PropertyKind.KEYFRAME ||
            property instanceof Sample) {

          info = new KeyframeUpdateInfo(target, property);

        } else {
          info = new Animation(target, property);
        }
    info.setOptions(options);
    info.setTracker(tracker);


        return info;
      }

}
