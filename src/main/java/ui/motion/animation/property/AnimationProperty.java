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

    @Override
    public String toString() {
        return name;
    }
}
