// Adapter to libthrift 0.9.3: ho.d_2 is the shrunk name of org.apache.thrift.transport.TTransportException,
// unchecked like the app's TException (see do_.h_2). Root of ho.d_2 <-
// app.transport.ConnectionException <- transport.ConnectionException.
package ho;

public class d_2 extends rpc.TException {
  public static final int UNKNOWN = org.apache.thrift.transport.TTransportException.UNKNOWN;
  public static final int NOT_OPEN = org.apache.thrift.transport.TTransportException.NOT_OPEN;
  public static final int ALREADY_OPEN = org.apache.thrift.transport.TTransportException.ALREADY_OPEN;
  public static final int TIMED_OUT = org.apache.thrift.transport.TTransportException.TIMED_OUT;
  public static final int END_OF_FILE = org.apache.thrift.transport.TTransportException.END_OF_FILE;

  protected int type_ = UNKNOWN;

  public d_2() {
    super();
  }

  public d_2(int type) {
    super();
    type_ = type;
  }

  public d_2(int type, String message) {
    super(message);
    type_ = type;
  }

  public d_2(String message) {
    super(message);
  }

  public d_2(int type, Throwable cause) {
    super(cause);
    type_ = type;
  }

  public d_2(Throwable cause) {
    super(cause);
  }

  public d_2(String message, Throwable cause) {
    super(message, cause);
  }

  public d_2(int type, String message, Throwable cause) {
    super(message, cause);
    type_ = type;
  }

  public int getType() {
    return type_;
  }

  /**
   * Returns the same value as getType(); libthrift's TTransportException has no such alias and
   * offers only getType().
   */
  public int a() {
    return type_;
  }
}
