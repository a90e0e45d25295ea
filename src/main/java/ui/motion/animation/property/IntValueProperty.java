package ui.motion.animation.property;

/**
 * A property whose values are whole numbers.
 */
public class IntValueProperty extends AnimationProperty {
    public IntValueProperty(String name) {
        super(name);
    }
}
