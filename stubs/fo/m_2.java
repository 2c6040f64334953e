// Adapter to libthrift 0.9.3: fo.m_2 is the shrunk name of org.apache.thrift.protocol.TSimpleJSONProtocol (write-only
// JSON).
package fo;

public class m_2 extends thriftprotocol.TProtocol {
  public m_2(org.apache.thrift.transport.TTransport transport) {
    super(new org.apache.thrift.protocol.TSimpleJSONProtocol(transport));
  }
}
