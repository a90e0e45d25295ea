package ui.motion.animation.property;

/**
 * The properties that stand for a kind of animation rather than one value.
 */
public final class PropertyKind {
    public static final AnimationProperty OBJECT = new AnimationProperty("object");
    public static final AnimationProperty KEYFRAME = new AnimationProperty("keyframe");

    private PropertyKind() {
    }
}
