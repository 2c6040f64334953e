// Stand-in server for the app's backend: small helpers of the stand-in server for filling the
// app's Thrift structs. A primitive field is written only when its "is set" flag is on, and the
// structs name that flag's setter in more than one way, so set() finds it by name.
package stubserver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

public final class Structs {
  private Structs() {
  }

  /** Assigns the struct's public field and turns its "is set" flag on. */
  public static <T> T set(T struct, String field, Object value) {
    try {
      Field f = struct.getClass().getField(field);
      f.set(struct, value);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(struct.getClass().getName() + " has no field " + field, e);
    }
    markSet(struct, field);
    return struct;
  }

  /** Turns the "is set" flag of the field on, where the struct keeps one. */
  public static void markSet(Object struct, String field) {
    String name = field.toLowerCase(Locale.ROOT);
    for (Method method : struct.getClass().getMethods()) {
      if (method.getParameterCount() != 1 || method.getParameterTypes()[0] != boolean.class) {
        continue;
      }
      String m = method.getName().toLowerCase(Locale.ROOT);
      if (m.equals("set" + name + "isset") || m.equals("set" + name + "set")) {
        try {
          method.invoke(struct, true);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
        return;
      }
    }
  }

  /**
   * Whether the struct's optional field was sent, by its "is set" test (isSetX, xIsSet, hasX), or
   * for an object field, whether it is there.
   */
  public static boolean isSet(Object struct, String field) {
    String name = field.toLowerCase(Locale.ROOT);
    for (Method method : struct.getClass().getMethods()) {
      if (method.getParameterCount() != 0 || method.getReturnType() != boolean.class) {
        continue;
      }
      String m = method.getName().toLowerCase(Locale.ROOT);
      if (m.equals("isset" + name) || m.equals(name + "isset") || m.equals("has" + name) || m.equals("is" + name + "set")) {
        try {
          return (Boolean) method.invoke(struct);
        } catch (ReflectiveOperationException e) {
          throw new IllegalStateException(e);
        }
      }
    }
    Object value = get(struct, field);
    return value != null && !(value instanceof Boolean);
  }

  /** The struct's public field's value. */
  public static Object get(Object struct, String field) {
    try {
      return struct.getClass().getField(field).get(struct);
    } catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(struct.getClass().getName() + " has no field " + field, e);
    }
  }

  /** The enum constant of the given name, or null. */
  public static <E extends Enum<E>> E named(Class<E> type, String name) {
    if (name == null) {
      return null;
    }
    for (E constant : type.getEnumConstants()) {
      if (constant.name().equalsIgnoreCase(name.trim())) {
        return constant;
      }
    }
    return null;
  }
}
