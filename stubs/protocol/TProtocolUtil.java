// Adapter to libthrift 0.9.3: protocol.TProtocolUtil is a renamed org.apache.thrift.protocol.TProtocolUtil.
package protocol;

/**
 * Unlike libthrift's skip, which throws the checked TException, these throw what
 * thriftadapter.Errors.wrap returns.
 */
public class TProtocolUtil {
  public static void skip(org.apache.thrift.protocol.TProtocol prot, byte type) {
    try {
      org.apache.thrift.protocol.TProtocolUtil.skip(prot, type);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  public static void skip(org.apache.thrift.protocol.TProtocol prot, byte type, int maxDepth) {
    try {
      org.apache.thrift.protocol.TProtocolUtil.skip(prot, type, maxDepth);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  // The shrunk name (see fo.k_2).
  public static void a(org.apache.thrift.protocol.TProtocol prot, byte type) {
    skip(prot, type);
  }

  public static void a(org.apache.thrift.protocol.TProtocol prot, byte type, int maxDepth) {
    skip(prot, type, maxDepth);
  }
}
