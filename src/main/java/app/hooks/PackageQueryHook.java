/*
 * Declares a bare method marker annotation and nested "Alt" method annotations that mirror names
 * in the other hook annotations. They are separate types, so a method marked with one is not
 * matched by a search for its non-Alt counterpart. Each takes a string array that defaults to a
 * single empty string and is kept only at class-file level.
 */
package app.hooks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface PackageQueryHook {

    /**
     * Deprecation makes javac warn at each use of this annotation, but the type remains usable and
     * behaves like the others.
     */
    @Deprecated
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetInstanceHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface SetConfigHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ApplicationInfoHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface LaunchIntentHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetPackageInfoHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface UnregisterReceiverHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface QueryIntentActivitiesHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ConfigHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface InstalledPackagesHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface InstalledApplicationsHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface RegisterReceiverHookAlt {
        /**
         * New Alt variants should keep the same Target, Retention and default so tools treat them
         * alike.
         */
        String[] value() default {""};
    }

}
