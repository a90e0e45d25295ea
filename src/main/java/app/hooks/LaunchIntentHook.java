/*
 * Declares a bare method marker annotation and nested method annotations, each holding a string
 * array and kept at class-file retention. Several simple names here also appear in ConfigHook or
 * InstalledApplicationsHook, and each such pair names separate types. Imports and annotation sites
 * must therefore qualify them by their outer type.
 */
package app.hooks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface LaunchIntentHook {

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetLaunchIntentHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetPackageInfoHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface OnUnregisterReceiverHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface OnRegisterReceiverHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface QueryIntentActivitiesHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetInstanceHook {
        /**
         * An empty-argument use yields {""}, the same as every other element in this package.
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
    @interface GetInstalledPackagesHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetInstalledApplicationsHook {
        /**
         * Sits inside LaunchIntentHook, not inside the top-level InstalledApplicationsHook
         * annotation.
         */
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetConfigHook {
        String[] value() default {""};
    }
}
