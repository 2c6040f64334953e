// Adapter to libthrift 0.9.3: scheme.StandardScheme is a renamed org.apache.thrift.scheme.StandardScheme (see
// go.c_2). The app's protocols report this class from getScheme(), so the structs key their
// scheme maps on it (the shrunk ones key on go.c_2 and ask a()).
package scheme;

@SuppressWarnings("rawtypes")
public abstract class StandardScheme<T extends org.apache.thrift.TBase> extends go.c_2<T> {
}
