package app.ui.animation;

import app.ui.animation.tracking.AnimatedView;

/**
 * Shows and hides views: each of the two states holds property values, set at once by show and
 * hide or animated to by animateShow and animateHide.
 */
public interface Animator {
    enum Visibility {
        SHOW, HIDE
    }

    Animator setScale(float scale, Visibility... types);

    Animator setAlpha(float alpha, Visibility... types);

    Animator setTranslation(int x, int y, Visibility... types);

    Animator translate(int x, int y);

    Animator setPadding(int left, int top, int right, int bottom);

    Animator setUseVisibility(boolean visible);

    Animator setDuration(long duration);

    Animator show();

    Animator hide();

    void animateShow(AnimatedView... configs);

    void animateHide(AnimatedView... configs);

    void reset();
}
