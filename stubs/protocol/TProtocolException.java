// Adapter to libthrift 0.9.3: protocol.TProtocolException is a renamed org.apache.thrift.protocol.TProtocolException (see fo.i_2).
package protocol;

public class TProtocolException extends fo.TProtocolException {
  public TProtocolException() {
    super();
  }

  public TProtocolException(int type) {
    super(type);
  }

  public TProtocolException(int type, String message) {
    super(type, message);
  }

  public TProtocolException(String message) {
    super(message);
  }

  public TProtocolException(int type, Throwable cause) {
    super(type, cause);
  }

  public TProtocolException(Throwable cause) {
    super(cause);
  }

  public TProtocolException(String message, Throwable cause) {
    super(message, cause);
  }

  public TProtocolException(int type, String message, Throwable cause) {
    super(type, message, cause);
  }
}
