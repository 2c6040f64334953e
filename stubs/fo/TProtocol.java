// Adapter to libthrift 0.9.3: fo.TProtocol is a renamed org.apache.thrift.protocol.TProtocol; it adds nothing to
// fo.h_2, the root of the protocol aliases, which hands every call on to a libthrift protocol.
package fo;

public abstract class TProtocol extends h_2 {
  protected TProtocol(org.apache.thrift.protocol.TProtocol real) {
    super(real);
  }
}
