/*
 * Builds footer show and hide animations on the per-visibility states inherited from AnimatorBase.
 * Setters write property values into the SHOW or HIDE state, with HIDE used when no visibility is
 * passed. show and hide set the transition and apply a state at once, while animateShow and
 * animateHide animate to it. The scale and translation setters raise flags that buildAnimations
 * reads to pick the interpolator, so they take effect only if called before animating, and reset
 * clears them.
 */
package app.ui.animation.impl;

import app.ui.animation.AnimationOptions;
import app.ui.animation.Animator;
import app.ui.animation.tracking.AnimatedView;
import ui.motion.animation.property.AnimationProperty;
import app.ui.animation.util.ArrayUtils;
import app.ui.animation.Interpolators;

public class FooterHolder extends AnimatorBase implements Animator
{
    private boolean animated;
    private boolean translated;
    /**
     * One instance is reused: each buildAnimations call overwrites its interpolation and appends
     * this same object.
     */
    private AnimatedView builder = new AnimatedView();

    public FooterHolder(AnimationOptions... options)
    {
        super(options);
        // Starts with show and hide driven by property 14 rather than alpha.
        setUseVisibility(true);
    }

    // Picks the shared interpolator from the scale and translation in use, then appends it to the given views.
    private AnimatedView[] buildAnimations(Visibility visibility, AnimatedView... views)
    {
        // Four cases from the two flags: neither set, scale only, translation only, or both, each
        // with its own show and hide curve.
        if (!animated && !translated)
        {
            builder.interpolation = visibility == Visibility.SHOW ? Interpolators.create(16,
                    300f) : Interpolators.create(-2, 1f, 0.15f);
        }
        else if (animated && !translated)
        {
            builder.interpolation = visibility == Visibility.SHOW ? Interpolators.create(-2, 0.6f,
                    0.35f) : Interpolators.create(-2, 0.75f, 0.2f);
        }
        else if (!animated)
        {
            builder.interpolation = visibility == Visibility.SHOW ? Interpolators.create(-2, 0.75f,
                    0.35f) : Interpolators.create(-2, 0.75f, 0.25f);
        }
        else
        {
            builder.interpolation = visibility == Visibility.SHOW ? Interpolators.create(-2, 0.65f,
                    0.35f) : Interpolators.create(-2, 0.75f, 0.25f);
        }
        return ArrayUtils.concat(views, new AnimatedView[]{builder});
    }

    private Visibility getType(Visibility... visibility)
    {
        return visibility.length > 0 ? visibility[0] : Visibility.HIDE;
    }

    @Override
    public Animator setScale(float scale, Visibility... types)
    {
        animated = true;
        // The same scale goes to properties 3 and 2, so setScale(0.8f) writes 0.8 to both in the
        // HIDE state.
        states.get(getType(types)).putFloat(getProperty(3), scale)
                .putFloat(getProperty(2), scale);
        return this;
    }

    @Override
    public Animator show()
    {
        setTransition(Visibility.HIDE, Visibility.SHOW);
        states.apply(Visibility.SHOW);
        return this;
    }

    @Override
    public Animator translate(int x, int y)
    {
        // A translation given here always lands in the HIDE state.
        return setTranslation(x, y, Visibility.HIDE);
    }

    @Override
    public Animator setPadding(int left, int top, int right, int bottom)
    {
        // Padding always goes to the SHOW state, and left and top use properties 0 and 1, the same
        // ones setTranslation writes.
        states.get(Visibility.SHOW)
                .putInt(getProperty(0), left).putInt(getProperty(1), top).putInt(getProperty(
                6),
                right)
                .putInt(getProperty(5), bottom);
        return this;

    }

    @Override
    public void reset()
    {
        super.reset();
        // Cleared after super.reset so the next buildAnimations falls back to the neither-set
        // interpolators.
        animated = false;
        translated = false;
    }

    @Override
    public void animateShow(AnimatedView... views)
    {
        setTransition(Visibility.HIDE, Visibility.SHOW);
        states.animate(Visibility.SHOW, buildAnimations(Visibility.SHOW, views));
    }

    @Override
    public Animator hide()
    {
        setTransition(Visibility.SHOW, Visibility.HIDE);
        states.apply(Visibility.HIDE);
        return this;
    }

    // Moves the show/hide states onto property 14 or property 4, clearing the other one.
    @Override
    public Animator setUseVisibility(boolean visible)
    {
        AnimationProperty visibility = getProperty(14);
        AnimationProperty alpha = getProperty(4);
        if (visible)
        {
            states.get(Visibility.SHOW).clear(alpha).putFloat(visibility, 1f);
            states.get(Visibility.HIDE).clear(alpha).putFloat(visibility, 0f);
        }
        else
        {
            states.get(Visibility.SHOW).clear(visibility).putFloat(alpha, 1f);
            states.get(Visibility.HIDE).clear(visibility).putFloat(alpha, 0f);
        }
        return this;
    }

    @Override
    public Animator setDuration(long duration)
    {
        // Only the SHOW state's config gets the duration; HIDE keeps its own.
        states.get(Visibility.SHOW).getConfig().duration = duration;
        return this;
    }

    @Override
    public Animator setTranslation(int x, int y, Visibility... types)
    {
        // Any non-zero axis sets the flag; (0, 0) clears it and writes nothing, leaving earlier
        // values in the state.
        translated = ((Math.abs(x) > 0 || Math.abs(y) > 0));

        if (translated)
        {
            states.get(getType(types))
                    .putInt(getProperty(0), x, 1L)
                    .putInt(getProperty(1), y, 1L);
        }
        return this;
    }

    @Override
    public void animateHide(AnimatedView... views)
    {
        setTransition(Visibility.SHOW, Visibility.HIDE);
        states.animate(Visibility.HIDE, buildAnimations(Visibility.HIDE, views));
    }

    @Override
    public Animator setAlpha(float alpha, Visibility... types)
    {
        // setUseVisibility(true), which the constructor calls, clears this property, so calling it
        // again afterwards drops the alpha set here.
        states.get(getType(types)).putFloat(getProperty(4), alpha);
        return this;
    }
}
