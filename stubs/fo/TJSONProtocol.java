// Adapter to libthrift 0.9.3: fo.TJSONProtocol is a renamed org.apache.thrift.protocol.TJSONProtocol.
package fo;

/**
 * Wraps libthrift's TJSONProtocol rather than extending it.
 */
public class TJSONProtocol extends thriftprotocol.TProtocol {
  public TJSONProtocol(org.apache.thrift.transport.TTransport transport) {
    super(new org.apache.thrift.protocol.TJSONProtocol(transport));
  }

  public TJSONProtocol(org.apache.thrift.transport.TTransport transport, boolean fieldNamesAsString) {
    super(new org.apache.thrift.protocol.TJSONProtocol(transport, fieldNamesAsString));
  }
}
