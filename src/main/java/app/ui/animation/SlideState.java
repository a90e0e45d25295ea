package app.ui.animation;

import android.util.Property;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named set of view property values that ViewAnimator jumps or animates to.
 */
public final class SlideState {
    public final String name;
    final Map<Property<View, Float>, Float> values = new LinkedHashMap<>();

    public SlideState(String name) {
        this.name = name;
    }

    public SlideState set(Property<View, Float> property, float value) {
        values.put(property, value);
        return this;
    }
}
