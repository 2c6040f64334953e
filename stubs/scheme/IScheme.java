// Adapter to libthrift 0.9.3: scheme.IScheme is a renamed org.apache.thrift.scheme.IScheme.
package scheme;

@SuppressWarnings("rawtypes")
public interface IScheme<T extends org.apache.thrift.TBase> extends org.apache.thrift.scheme.IScheme<T> {
}
