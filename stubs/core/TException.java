// Adapter to libthrift 0.9.3: core.TException is a renamed org.apache.thrift.TException (see do_.h_2).
package core;

public class TException extends do_.TException {
  public TException() {
    super();
  }

  public TException(String message) {
    super(message);
  }

  public TException(Throwable cause) {
    super(cause);
  }

  public TException(String message, Throwable cause) {
    super(message, cause);
  }
}
