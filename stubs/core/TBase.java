// Adapter to libthrift 0.9.3: core.TBase is a renamed org.apache.thrift.TBase (see do_.d_2).
package core;

public interface TBase<T extends org.apache.thrift.TBase<?, ?>, F extends org.apache.thrift.TFieldIdEnum>
    extends do_.d_2<T, F> {
}
