/*
 * Converts between plain lists and the hidden platform class ParceledListSlice through reflection,
 * resolving the class by its name string on every call instead of caching it.
 */
package app.sdk.proxy;

import java.util.List;

public class ParceledListSliceHelper {
    public static String CLASS_NAME = "android.content.pm.ParceledListSlice";

    public static List toList(Object slice) {
        return (List) Reflection.forObject(slice).call("getList").get();
    }

    public static Object fromList(List<?> list) {
        return Reflection.forClass(CLASS_NAME).newInstance(list).get();
    }

    /**
     * Null is rejected before the reflective lookup, so a null argument never reaches isInstance.
     */
    public static boolean isParceledListSlice(Object object) {
        if (object == null) {
            return false;
        }
        return ((Class<?>) Reflection.forClass(CLASS_NAME).get()).isInstance(object);
    }
}
