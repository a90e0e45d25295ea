package com.tools.base.util;

import com.app.common.utils.JsonHolder;

import java.lang.reflect.Type;

public final class GsonUtil {
    private GsonUtil() {
    }

    /** A deep copy, by a Gson round trip. */
    public static <T> T copy(T source, Type type) {
        return JsonHolder.INSTANCE.gson().fromJson(JsonHolder.INSTANCE.gson().toJson(source, type), type);
    }
}
