// Adapter to libthrift 0.9.3: protocol.TProtocol is a renamed org.apache.thrift.protocol.TProtocol; see fo.h_2,
// which hands every call on to a libthrift protocol.
package protocol;

public abstract class TProtocol extends fo.TProtocol {
  protected TProtocol(org.apache.thrift.protocol.TProtocol real) {
    super(real);
  }
}
