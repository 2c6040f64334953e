// Adapter to libthrift 0.9.3: ho.TMemoryBuffer is a renamed org.apache.thrift.transport.TMemoryBuffer (r =
// toString(charset)); it hands every call on to one.
package ho;

public class TMemoryBuffer extends TTransport {
  private final org.apache.thrift.transport.TMemoryBuffer real;

  public TMemoryBuffer(int size) {
    real = new org.apache.thrift.transport.TMemoryBuffer(size);
  }

  @Override
  public boolean isOpen() {
    return real.isOpen();
  }

  @Override
  public void open() {
    real.open();
  }

  @Override
  public void close() {
    real.close();
  }

  @Override
  public int read(byte[] buf, int off, int len) {
    return real.read(buf, off, len);
  }

  @Override
  public void write(byte[] buf, int off, int len) {
    real.write(buf, off, len);
  }

  /**
   * Unlike libthrift's flush, this declares no checked exception: a TException from the wrapped
   * buffer is rethrown through thriftadapter.Errors.wrap.
   */
  @Override
  public void flush() {
    try {
      real.flush();
    } catch (org.apache.thrift.TException e) {
      throw thriftadapter.Errors.wrap(e);
    }
  }

  public String toString(String enc) throws java.io.UnsupportedEncodingException {
    return real.toString(enc);
  }

  public String r(String enc) throws java.io.UnsupportedEncodingException {
    return toString(enc);
  }

  public int length() {
    return real.length();
  }

  public byte[] getArray() {
    return real.getArray();
  }
}
