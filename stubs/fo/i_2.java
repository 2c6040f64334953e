// Adapter to libthrift 0.9.3: fo.i_2 is the shrunk name of org.apache.thrift.protocol.TProtocolException,
// unchecked like the app's TException (see do_.h_2). Root of fo.i_2 <- fo.TProtocolException <-
// protocol.TProtocolException.
package fo;

/**
 * Carries a protocol error type, UNKNOWN when a constructor takes none; the type constants are
 * read from libthrift's TProtocolException, so the codes stay equal to its own.
 */
public class i_2 extends rpc.TException {
  public static final int UNKNOWN = org.apache.thrift.protocol.TProtocolException.UNKNOWN;
  public static final int INVALID_DATA = org.apache.thrift.protocol.TProtocolException.INVALID_DATA;
  public static final int NEGATIVE_SIZE = org.apache.thrift.protocol.TProtocolException.NEGATIVE_SIZE;
  public static final int SIZE_LIMIT = org.apache.thrift.protocol.TProtocolException.SIZE_LIMIT;
  public static final int BAD_VERSION = org.apache.thrift.protocol.TProtocolException.BAD_VERSION;
  public static final int NOT_IMPLEMENTED = org.apache.thrift.protocol.TProtocolException.NOT_IMPLEMENTED;
  public static final int DEPTH_LIMIT = org.apache.thrift.protocol.TProtocolException.DEPTH_LIMIT;

  protected int type_ = UNKNOWN;

  public i_2() {
    super();
  }

  public i_2(int type) {
    super();
    type_ = type;
  }

  public i_2(int type, String message) {
    super(message);
    type_ = type;
  }

  public i_2(String message) {
    super(message);
  }

  public i_2(int type, Throwable cause) {
    super(cause);
    type_ = type;
  }

  public i_2(Throwable cause) {
    super(cause);
  }

  public i_2(String message, Throwable cause) {
    super(message, cause);
  }

  public i_2(int type, String message, Throwable cause) {
    super(message, cause);
    type_ = type;
  }

  public int getType() {
    return type_;
  }

  public int a() {
    return type_;
  }
}
