/*
 * Base listener whose callbacks all have empty bodies, so a subclass overrides only the events it
 * needs. Depending on the event, callbacks receive the target plus an UpdateInfo, a collection of
 * them, or a property with its value, delta and completion flag.
 */
package ui.motion.animation.listener;

import ui.motion.animation.property.AnimationProperty;
import ui.motion.animation.property.IntValueProperty;

import java.util.Collection;

public class AnimationListener  {

    @Deprecated
    public AnimationListener(long mInstanceId) {

    }

    public AnimationListener() {
    }

    @Deprecated
    public void onPropertyValue(Object target, AnimationProperty property, float velocity,
                                boolean isCompleted) {

    }

    public void onPropertyDelta(Object target, AnimationProperty property, float value, float delta,
            boolean isCompleted) {

    }

    public void onCompleted(Object target, UpdateInfo currentInfo) {
    }

    public void onStart(Object target, UpdateInfo currentInfo) {
    }

    public void onEnd(Object target) {
    }

    /** The animation reached its end state. */
    public void onComplete(Object target) {
    }

    public void onFactoryEvent(Object target, IntValueProperty property,
        int which, float velocity, boolean isCompleted) {
    }

    public void onUpdate(Object target, UpdateInfo currentInfo) {
    }

    public void onUpdateInfos(Object target, Collection<UpdateInfo> infos) {
    }

    public void onCancel(Object target) {
    }

    public void onResume(Object target) {
    }
}
