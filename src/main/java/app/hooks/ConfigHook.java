/*
 * Declares a bare method marker annotation with nested method annotations, each of which takes a
 * string array and is kept in class files but not visible to runtime reflection
 * (RetentionPolicy.CLASS). Anything that acts on them must read compiled bytecode, not call
 * getAnnotation at run time. All the nested types share one shape, so a new one should copy that
 * shape.
 */
package app.hooks;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface ConfigHook {

    /**
     * Member types of an annotation are implicitly public and static, so other packages refer to
     * them as ConfigHook.SetConfigHook and so on.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface SetConfigHook {
        /**
         * Leaving out the argument gives a one-element array holding an empty string, not an empty
         * array. Code that checks for "no value given" must test for that case, not for length
         * zero.
         */
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface RegisterReceiverHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface UnregisterReceiverHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface LaunchIntentHook {
        /**
         * This nested LaunchIntentHook is a different type from the top-level
         * app.hooks.LaunchIntentHook, so the two must be qualified apart.
         */
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ApplicationInfoHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface InstalledPackagesHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface QueryIntentActivitiesHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface StartActivityHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ConfigHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface StartActivityWithOptionsHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface StartActivitiesBatchHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface StartActivitiesHook {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetPackageInfoHook {
        /**
         * ConfigHook.GetPackageInfoHook and LaunchIntentHook.GetPackageInfoHook are unrelated
         * types, and a lookup for one does not match the other.
         */
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface GetInstanceHookAlt {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ExtraHookB {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface ExtraHookC {
        String[] value() default {""};
    }

    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.CLASS)
    @interface MethodMarker {
        String[] value() default {""};
    }
}
