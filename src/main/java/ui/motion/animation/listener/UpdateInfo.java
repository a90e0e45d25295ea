/*
 * Holds per-property animation state: the current numeric value, velocity, timing, lifecycle flags
 * and the owning Animation. Typed accessors convert the value, and static helpers find an entry in
 * a collection by property name or by property equality.
 */
package ui.motion.animation.listener;

import ui.motion.animation.internal.Animation;
import ui.motion.animation.handler.Filter;
import ui.motion.animation.property.AnimationProperty;

import java.util.Collection;

public class UpdateInfo {

    private Number value;
    
    public AnimationProperty property;
    
    public float velocity;
    
    public boolean completed;

    public boolean isStarted;
    
    public boolean isRunning;
    
    public long lastUpdateTime;
    
    public long startTime;
    
    public Animation animation;

    /**
     * Returns the boxed runtime class, e.g. Float for a float value; throws NullPointerException
     * if no value was set.
     */
    public Class<?> getType() {
        return value.getClass();
    }

    public static UpdateInfo findByName(Collection<UpdateInfo> infos,
            String name) {
        // Linear scan returning the first match; returns null when nothing matches or the
        // collection is empty.
        for (UpdateInfo info : infos) {
            if (info.property.getName().equals(name)) {
                return info;
            }
        }
        return null;
    }

    public int getIntValue() {
        return value.intValue();
    }

    public float getFloatValue() {
        return value.floatValue();
    }

    /**
     * The Float and Double classes or their primitive types get matching conversions; any other
     * class gets intValue, which truncates 2.7 to 2.
     */
    public<T> T getValueAs(Class<T> klass) {
        if (klass == Float.class || klass == Float.TYPE) {
            return (T) Float.valueOf(value.floatValue());
        } else if (klass == Double.class || klass == Double.TYPE) {
            return (T) Double.valueOf(value.doubleValue());
        }
        return (T) Integer.valueOf(value.intValue());
    }


    @Override
    public String toString() {
        return "UpdateInfo{" +
                "property=" + property +
                ", mValue=" + value +
                ", velocity=" + velocity +
                ", isCompleted=" + completed +
                '}';
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        if (completed) {
            // remember the time at which the update was marked completed
            this.startTime = Filter.instance().uptimeMillis();
        }
    }

    public static UpdateInfo findByProperty(Collection<UpdateInfo> infos,
            AnimationProperty property) {
        for (UpdateInfo info : infos) {
            if (info.property.equals(property)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Clears only the lifecycle flags; value, velocity and times are kept.
     */
    public void reset() {
        isRunning = completed = isStarted = false;
    }

    public <T extends Number> void setValue(T value) {
        this.value = value;
    }
    
}
