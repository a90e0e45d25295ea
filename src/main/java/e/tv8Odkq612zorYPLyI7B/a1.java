package e.tv8Odkq612zorYPLyI7B;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an API whose shape may still change, as kotlinx-coroutines marks whileSelect.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface a1 {
}
