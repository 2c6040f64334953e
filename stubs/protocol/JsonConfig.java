// Adapter to libthrift 0.9.3: protocol.JsonConfig is a renamed org.apache.thrift.protocol.TSimpleJSONProtocol;
// its Builder is the protocol's factory (simple JSON, write-only).
package protocol;

public class JsonConfig extends fo.m_2 {
  public JsonConfig(org.apache.thrift.transport.TTransport transport) {
    super(transport);
  }

  public static class Builder implements org.apache.thrift.protocol.TProtocolFactory {
    public Builder() {
    }

    @Override
    public org.apache.thrift.protocol.TProtocol getProtocol(org.apache.thrift.transport.TTransport transport) {
      return new JsonConfig(transport);
    }
  }
}
