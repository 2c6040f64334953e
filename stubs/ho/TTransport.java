// Adapter to libthrift 0.9.3: ho.TTransport is a renamed org.apache.thrift.transport.TTransport (see ho.c_2).
package ho;

public abstract class TTransport extends c_2 {
}
