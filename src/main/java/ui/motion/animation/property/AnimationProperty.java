package ui.motion.animation.property;

/**
 * A named property of an animated target.
 */
public class AnimationProperty {
    private final String name;

    public AnimationProperty(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The property's value on the target; a property of no kind of target reads 0. */
    public float getValue(Object target) {
        return 0f;
    }

    /** Sets the property on the target; a property of no kind of target sets nothing. */
    public void setValue(Object target, float value) {
    }

    @Override
    public String toString() {
        return name;
    }
}
