// Adapter to libthrift 0.9.3: do_.h_2 is the shrunk name of org.apache.thrift.TException. The app's
// Thrift code declares no checked TException, so this alias is unchecked; libthrift's own
// exceptions are handed on as these (thriftadapter.Errors). Root of the TException aliases
// (do_.h_2 <- thrift.TException <- do_.TException <- core.TException <- rpc.TException).
package do_;

public class h_2 extends RuntimeException {
  public h_2() {
    super();
  }

  public h_2(String message) {
    super(message);
  }

  public h_2(Throwable cause) {
    super(cause);
  }

  public h_2(String message, Throwable cause) {
    super(message, cause);
  }
}
