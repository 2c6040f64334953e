// Adapter to libthrift 0.9.3: thriftprotocol.TProtocol is a renamed org.apache.thrift.protocol.TProtocol and the
// last of the protocol alias chain, so the concrete protocols pass under every alias; see fo.h_2.
package thriftprotocol;

public abstract class TProtocol extends protocol.TProtocol {
  protected TProtocol(org.apache.thrift.protocol.TProtocol real) {
    super(real);
  }
}
