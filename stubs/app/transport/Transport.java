// Adapter to libthrift 0.9.3: app.transport.Transport is a renamed org.apache.thrift.transport.TTransport
// (see ho.c_2). The app's HTTP transport gives read, write, flush and close; it is open from the
// start, as libthrift's THttpClient is.
package app.transport;

public abstract class Transport extends ho.TTransport {
  @Override
  public boolean isOpen() {
    return true;
  }

  @Override
  public void open() {
  }
}
