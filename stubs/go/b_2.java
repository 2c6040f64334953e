// Adapter to libthrift 0.9.3: go.b_2 is the shrunk name of org.apache.thrift.scheme.SchemeFactory (a = getScheme).
// A factory gives one of the two names and the other hands on to it. Root of the SchemeFactory
// aliases (pipeline.SchemeFactory, scheme.SchemeFactory, thriftscheme.SchemeFactory).
package go;

public interface b_2 {
  default c_2 a() {
    return getScheme();
  }

  default c_2 getScheme() {
    return a();
  }
}
