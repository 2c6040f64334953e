package tools;

import java.lang.reflect.Field;

/**
 * Reads and writes a named field that a class declares, whatever its access. A missing field or
 * a refused access is returned as a RuntimeException.
 */
public final class ReflectionUtils {

    private ReflectionUtils() {
    }

    private static Field findField(Class<?> declaringClass, String name) throws NoSuchFieldException {
        Field field = declaringClass.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    public static Object getField(Class<?> declaringClass, Object target, String name) {
        try {
            return findField(declaringClass, name).get(target);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException("Unable to read " + declaringClass.getName() + "." + name, e);
        }
    }

    public static void setField(Class<?> declaringClass, Object target, String name, Object value) {
        try {
            findField(declaringClass, name).set(target, value);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException("Unable to write " + declaringClass.getName() + "." + name, e);
        }
    }
}
