// Adapter to libthrift 0.9.3: do_.c_2 is the shrunk name of org.apache.thrift.TApplicationException,
// unchecked like the app's TException (see do_.h_2). Root of do_.c_2 <- do_.TApplicationException
// <- thrift.TApplicationException.
package do_;

public class c_2 extends rpc.TException {
  public static final int UNKNOWN = org.apache.thrift.TApplicationException.UNKNOWN;
  public static final int UNKNOWN_METHOD = org.apache.thrift.TApplicationException.UNKNOWN_METHOD;
  public static final int INVALID_MESSAGE_TYPE = org.apache.thrift.TApplicationException.INVALID_MESSAGE_TYPE;
  public static final int WRONG_METHOD_NAME = org.apache.thrift.TApplicationException.WRONG_METHOD_NAME;
  public static final int BAD_SEQUENCE_ID = org.apache.thrift.TApplicationException.BAD_SEQUENCE_ID;
  public static final int MISSING_RESULT = org.apache.thrift.TApplicationException.MISSING_RESULT;
  public static final int INTERNAL_ERROR = org.apache.thrift.TApplicationException.INTERNAL_ERROR;
  public static final int PROTOCOL_ERROR = org.apache.thrift.TApplicationException.PROTOCOL_ERROR;
  public static final int INVALID_TRANSFORM = org.apache.thrift.TApplicationException.INVALID_TRANSFORM;
  public static final int INVALID_PROTOCOL = org.apache.thrift.TApplicationException.INVALID_PROTOCOL;
  public static final int UNSUPPORTED_CLIENT_TYPE = org.apache.thrift.TApplicationException.UNSUPPORTED_CLIENT_TYPE;

  protected int type_ = UNKNOWN;

  public c_2() {
    super();
  }

  public c_2(int type) {
    super();
    type_ = type;
  }

  public c_2(int type, String message) {
    super(message);
    type_ = type;
  }

  public c_2(String message) {
    super(message);
  }

  public c_2(int type, Throwable cause) {
    super(cause);
    type_ = type;
  }

  public c_2(Throwable cause) {
    super(cause);
  }

  public c_2(String message, Throwable cause) {
    super(message, cause);
  }

  public c_2(int type, String message, Throwable cause) {
    super(message, cause);
    type_ = type;
  }

  public int getType() {
    return type_;
  }

  /**
   * An extra alias of getType under the shrunk name; libthrift's TApplicationException has only
   * getType.
   */
  public int a() {
    return type_;
  }
}
