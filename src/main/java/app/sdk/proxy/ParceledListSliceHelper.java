package app.sdk.proxy;

import java.util.List;

public class ParceledListSliceHelper {
    public static String CLASS_NAME = "android.content.pm.ParceledListSlice";

    /**
     * Unwraps the slice by calling its getList method reflectively; returns that list.
     */
    public static List toList(Object mParceledListSlice) {
        Reflection reflection = Reflection.forObject(mParceledListSlice);
        Reflection getList = reflection.call("getList");
        return (List) getList.get();
    }

    /**
     * Builds a new slice through the constructor that takes a list.
     */
    public static Object fromList(List<?> mApps) {
        Reflection reflection = Reflection.forClass(CLASS_NAME);
        Reflection newInstance = reflection.newInstance(mApps);
        return newInstance.get();
    }

    public static boolean isParceledListSlice(Object mInfo) {
        // Null short-circuits to false before the class is looked up.
        if (mInfo == null) {
            return false;
        }
        Reflection reflection = Reflection.forClass(CLASS_NAME);
        Class<?> instance = (Class<?>) reflection.get();
        return instance.isInstance(mInfo);
    }
}
