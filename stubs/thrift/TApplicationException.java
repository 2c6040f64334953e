// Adapter to libthrift 0.9.3: thrift.TApplicationException is a renamed org.apache.thrift.TApplicationException (see do_.c_2).
package thrift;

public class TApplicationException extends do_.TApplicationException {
  public TApplicationException() {
    super();
  }

  public TApplicationException(int type) {
    super(type);
  }

  public TApplicationException(int type, String message) {
    super(type, message);
  }

  public TApplicationException(String message) {
    super(message);
  }

  public TApplicationException(int type, Throwable cause) {
    super(type, cause);
  }

  public TApplicationException(Throwable cause) {
    super(cause);
  }

  public TApplicationException(String message, Throwable cause) {
    super(message, cause);
  }

  public TApplicationException(int type, String message, Throwable cause) {
    super(type, message, cause);
  }
}
