// Adapter to libthrift 0.9.3: serialization.JsonSerializer is a renamed org.apache.thrift.TSerializer
// (toJson = toString); it hands on to one and declares no checked exception.
package serialization;

public class JsonSerializer {
  private final org.apache.thrift.TSerializer real;

  public JsonSerializer(org.apache.thrift.protocol.TProtocolFactory protocolFactory) {
    real = new org.apache.thrift.TSerializer(protocolFactory);
  }

  public byte[] serialize(org.apache.thrift.TBase<?, ?> base) {
    try {
      return real.serialize(base);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  public String toJson(org.apache.thrift.TBase<?, ?> base) {
    try {
      return real.toString(base);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }
}
