package e.dazRA1cYHhtuyAXRyLD2.tv8Odkq612zorYPLyI7B;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a class that reflection (Gson, Parcel) builds, so a shrinker keeps it whole.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface oBWX6X9IU7OVgItLONiH {
}
