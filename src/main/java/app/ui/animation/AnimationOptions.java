package app.ui.animation;

import android.view.View;

/**
 * A view an animator works on.
 */
public class AnimationOptions {
    public final View view;

    public AnimationOptions(View view) {
        this.view = view;
    }
}
