package ui.motion.animation.property;

/**
 * A property animated through keyframes.
 */
public class Sample extends AnimationProperty {
    public Sample(String name) {
        super(name);
    }
}
