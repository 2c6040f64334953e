// Adapter to libthrift 0.9.3: fo.b_2 is the shrunk name of org.apache.thrift.protocol.TCompactProtocol, the
// protocol the app puts on its HTTP transport and its cache files.
package fo;

public class b_2 extends thriftprotocol.TProtocol {
  public b_2(org.apache.thrift.transport.TTransport transport) {
    super(new org.apache.thrift.protocol.TCompactProtocol(transport));
  }
}
