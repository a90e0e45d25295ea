package app.sdk.proxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Calls methods and constructors by name through reflection, one step at a time: each step holds
 * the object it produced, which get() returns.
 */
public final class Reflection {
    private final Object value;

    private Reflection(Object value) {
        this.value = value;
    }

    public static Reflection forObject(Object object) {
        return new Reflection(object);
    }

    public static Reflection forClass(String className) {
        try {
            return new Reflection(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isInstance(args[i]) && !types[i].isPrimitive()) {
                return false;
            }
        }
        return true;
    }

    /** Calls the object's method of that name that takes these arguments. */
    public Reflection call(String name, Object... args) {
        for (Class<?> type = value.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        return new Reflection(method.invoke(value, args));
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name);
    }

    /** Builds an instance of the held class with the constructor that takes these arguments. */
    public Reflection newInstance(Object... args) {
        for (Constructor<?> constructor : ((Class<?>) value).getDeclaredConstructors()) {
            if (fits(constructor.getParameterTypes(), args)) {
                try {
                    constructor.setAccessible(true);
                    return new Reflection(constructor.newInstance(args));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no constructor of " + value);
    }

    public Object get() {
        return value;
    }
}
