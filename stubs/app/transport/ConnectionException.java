// Adapter to libthrift 0.9.3: app.transport.ConnectionException is a renamed org.apache.thrift.transport.TTransportException (see ho.d_2).
package app.transport;

public class ConnectionException extends ho.d_2 {
  public ConnectionException() {
    super();
  }

  public ConnectionException(int type) {
    super(type);
  }

  public ConnectionException(int type, String message) {
    super(type, message);
  }

  public ConnectionException(String message) {
    super(message);
  }

  public ConnectionException(int type, Throwable cause) {
    super(type, cause);
  }

  public ConnectionException(Throwable cause) {
    super(cause);
  }

  public ConnectionException(String message, Throwable cause) {
    super(message, cause);
  }

  public ConnectionException(int type, String message, Throwable cause) {
    super(type, message, cause);
  }
}
