// Adapter to libthrift 0.9.3: helpers shared by the shrunk/renamed Thrift runtime names (fo, do_,
// eo, go, ho, thrift, core, rpc, protocol, ...). The app's Thrift code declares no checked
// TException, so libthrift's checked exceptions are handed on as the app's unchecked aliases.
package thriftadapter;

public final class Errors {
  private Errors() {}

  /** Turns a libthrift exception into the app's unchecked alias of the same kind. */
  public static RuntimeException wrap(org.apache.thrift.TException e) {
    if (e instanceof org.apache.thrift.transport.TTransportException) {
      org.apache.thrift.transport.TTransportException t = (org.apache.thrift.transport.TTransportException) e;
      return new transport.ConnectionException(t.getType(), t.getMessage(), t);
    }
    if (e instanceof org.apache.thrift.protocol.TProtocolException) {
      org.apache.thrift.protocol.TProtocolException t = (org.apache.thrift.protocol.TProtocolException) e;
      return new protocol.TProtocolException(t.getType(), t.getMessage(), t);
    }
    if (e instanceof org.apache.thrift.TApplicationException) {
      org.apache.thrift.TApplicationException t = (org.apache.thrift.TApplicationException) e;
      return new thrift.TApplicationException(t.getType(), t.getMessage());
    }
    return new rpc.TException(e.getMessage(), e);
  }

  /** Hands a libthrift protocol on as the app's protocol type (all aliases share one class chain). */
  public static thriftprotocol.TProtocol protocol(org.apache.thrift.protocol.TProtocol p) {
    if (p instanceof thriftprotocol.TProtocol) {
      return (thriftprotocol.TProtocol) p;
    }
    return new WrappedProtocol(p);
  }
}
