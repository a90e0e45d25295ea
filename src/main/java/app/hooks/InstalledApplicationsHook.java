/*
 * Declares a bare method marker annotation and three nested string-array method annotations, all
 * kept in class files but not in runtime reflection, and each defaulting to a single empty string.
 */
package app.hooks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface InstalledApplicationsHook {

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetConfigHook {
        /**
         * Distinct from LaunchIntentHook.GetConfigHook despite the same simple name.
         */
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetApplicationInfoHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetInstanceHook {
        String[] value() default {""};
    }

}
