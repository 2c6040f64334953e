// Adapter to libthrift 0.9.3: fo.k_2 is the shrunk name of org.apache.thrift.protocol.TProtocolUtil; a = skip.
package fo;

/**
 * Skip failures come out of Errors.wrap as unchecked exceptions, where libthrift's
 * TProtocolUtil.skip throws the checked TException.
 */
public class k_2 {
  public static void a(org.apache.thrift.protocol.TProtocol prot, byte type) {
    try {
      org.apache.thrift.protocol.TProtocolUtil.skip(prot, type);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  public static void a(org.apache.thrift.protocol.TProtocol prot, byte type, int maxDepth) {
    try {
      org.apache.thrift.protocol.TProtocolUtil.skip(prot, type, maxDepth);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  // libthrift's name.
  public static void skip(org.apache.thrift.protocol.TProtocol prot, byte type) {
    a(prot, type);
  }

  public static void skip(org.apache.thrift.protocol.TProtocol prot, byte type, int maxDepth) {
    a(prot, type, maxDepth);
  }
}
