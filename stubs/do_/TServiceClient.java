// Adapter to libthrift 0.9.3: do_.TServiceClient is a renamed org.apache.thrift.TServiceClient (see do_.k_2).
package do_;

public abstract class TServiceClient extends do_.k_2 {
  public TServiceClient(org.apache.thrift.protocol.TProtocol prot) {
    super(prot);
  }

  public TServiceClient(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TProtocol oprot) {
    super(iprot, oprot);
  }
}
