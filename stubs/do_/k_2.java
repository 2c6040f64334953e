// Adapter to libthrift 0.9.3: do_.k_2 is the shrunk name of org.apache.thrift.TServiceClient (a =
// getInputProtocol, b = receiveBase, c = sendBase). It is one and hands on to it; the sends and
// receives declare no checked exception (libthrift's are handed on as the app's unchecked
// aliases). Root of the TServiceClient aliases.
package do_;

public abstract class k_2 extends org.apache.thrift.TServiceClient {
  public k_2(org.apache.thrift.protocol.TProtocol prot) {
    super(prot);
  }

  public k_2(org.apache.thrift.protocol.TProtocol iprot, org.apache.thrift.protocol.TProtocol oprot) {
    super(iprot, oprot);
  }

  public fo.h_2 a() {
    return thriftadapter.Errors.protocol(getInputProtocol());
  }

  @Override
  protected void sendBase(String methodName, org.apache.thrift.TBase<?, ?> args) {
    try {
      super.sendBase(methodName, args);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  protected void c(String methodName, org.apache.thrift.TBase<?, ?> args) {
    sendBase(methodName, args);
  }

  @Override
  protected void sendBaseOneway(String methodName, org.apache.thrift.TBase<?, ?> args) {
    try {
      super.sendBaseOneway(methodName, args);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  @Override
  protected void receiveBase(org.apache.thrift.TBase<?, ?> result, String methodName) {
    try {
      super.receiveBase(result, methodName);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  protected void b(org.apache.thrift.TBase<?, ?> result, String methodName) {
    receiveBase(result, methodName);
  }
}
