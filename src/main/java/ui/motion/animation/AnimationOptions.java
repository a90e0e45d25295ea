package ui.motion.animation;

/**
 * Options an animation runs with.
 */
public class AnimationOptions {
}
