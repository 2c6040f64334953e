// Adapter to libthrift 0.9.3: hands a call on a scheme alias (go.c_2) to the read/write that the struct's
// scheme class overrides, whichever alias types it takes (found once per class, by reflection).
package thriftadapter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class Schemes {
  private Schemes() {}

  private static final class Pair {
    final Method read;
    final Method write;

    Pair(Method read, Method write) {
      this.read = read;
      this.write = write;
    }
  }

  private static final ClassValue<Pair> METHODS = new ClassValue<Pair>() {
    @Override
    protected Pair computeValue(Class<?> type) {
      return new Pair(find(type, "read", "a"), find(type, "write", "b"));
    }
  };

  /** The two-argument read or write that a subclass of go.c_2 declares. */
  private static Method find(Class<?> type, String name, String letter) {
    for (Class<?> c = type; c != null && c != go.c_2.class && c != scheme.StandardScheme.class; c = c.getSuperclass()) {
      for (Method m : c.getDeclaredMethods()) {
        if ((m.getName().equals(name) || m.getName().equals(letter)) && m.getParameterCount() == 2
            && !m.isBridge() && !Modifier.isStatic(m.getModifiers())
            && org.apache.thrift.protocol.TProtocol.class.isAssignableFrom(m.getParameterTypes()[0])
            && org.apache.thrift.TBase.class.isAssignableFrom(m.getParameterTypes()[1])) {
          m.setAccessible(true);
          return m;
        }
      }
    }
    return null;
  }

  public static void read(go.c_2 scheme, org.apache.thrift.protocol.TProtocol prot, Object struct) {
    invoke(METHODS.get(scheme.getClass()).read, scheme, prot, struct, "read");
  }

  public static void write(go.c_2 scheme, org.apache.thrift.protocol.TProtocol prot, Object struct) {
    invoke(METHODS.get(scheme.getClass()).write, scheme, prot, struct, "write");
  }

  private static void invoke(Method m, go.c_2 scheme, org.apache.thrift.protocol.TProtocol prot, Object struct, String what) {
    if (m == null) {
      throw new IllegalStateException(scheme.getClass().getName() + " has no " + what);
    }
    Object p = m.getParameterTypes()[0].isInstance(prot) ? prot : Errors.protocol(prot);
    try {
      m.invoke(scheme, p, struct);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      if (cause instanceof Error) {
        throw (Error) cause;
      }
      // libthrift's scheme read and write throw the checked TException; here it reaches the caller
      // as the unchecked alias built by Errors.wrap.
      if (cause instanceof org.apache.thrift.TException) {
        throw Errors.wrap((org.apache.thrift.TException) cause);
      }
      throw new rpc.TException(cause);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }
}
