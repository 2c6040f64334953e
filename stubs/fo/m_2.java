// Adapter to libthrift 0.9.3: fo.m_2 is the shrunk name of org.apache.thrift.protocol.TSimpleJSONProtocol (write-only
// JSON); c_2 is its factory.
package fo;

public class m_2 extends thriftprotocol.TProtocol {
  public m_2(org.apache.thrift.transport.TTransport transport) {
    super(new org.apache.thrift.protocol.TSimpleJSONProtocol(transport));
  }

  public static class c_2 implements org.apache.thrift.protocol.TProtocolFactory {
    public c_2() {
    }

    @Override
    public org.apache.thrift.protocol.TProtocol getProtocol(org.apache.thrift.transport.TTransport transport) {
      return new m_2(transport);
    }
  }
}
