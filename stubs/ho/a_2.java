// Adapter to libthrift 0.9.3: ho.a_2 is the shrunk name of org.apache.thrift.transport.TIOStreamTransport; it hands
// every call on to one.
package ho;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike TIOStreamTransport, this declares no checked exception on open, read, write or flush.
 * Each TException is rethrown through thriftadapter.Errors.wrap.
 */
public class a_2 extends c_2 {
  private final org.apache.thrift.transport.TIOStreamTransport real;

  public a_2(InputStream in) {
    real = new org.apache.thrift.transport.TIOStreamTransport(in);
  }

  public a_2(OutputStream out) {
    real = new org.apache.thrift.transport.TIOStreamTransport(out);
  }

  public a_2(InputStream in, OutputStream out) {
    real = new org.apache.thrift.transport.TIOStreamTransport(in, out);
  }

  @Override
  public boolean isOpen() {
    return real.isOpen();
  }

  @Override
  public void open() {
    try {
      real.open();
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  @Override
  public void close() {
    real.close();
  }

  @Override
  public int read(byte[] buf, int off, int len) {
    try {
      return real.read(buf, off, len);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  @Override
  public void write(byte[] buf, int off, int len) {
    try {
      real.write(buf, off, len);
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  @Override
  public void flush() {
    try {
      real.flush();
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }
}
