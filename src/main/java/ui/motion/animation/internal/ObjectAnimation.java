package ui.motion.animation.internal;

import ui.motion.animation.property.PropertyKind;

/**
 * The whole target animated as one value.
 */
public class ObjectAnimation extends Animation {
    public ObjectAnimation(Object target) {
        super(target, PropertyKind.OBJECT);
    }
}
