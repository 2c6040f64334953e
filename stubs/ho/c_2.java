// Adapter to libthrift 0.9.3: ho.c_2 is the shrunk name of org.apache.thrift.transport.TTransport (m = write). It is
// one, so libthrift's protocols run over it; its methods declare no checked exception (the app's
// ConnectionException aliases are unchecked). Root of ho.c_2 <- ho.TTransport <-
// app.transport.Transport.
package ho;

public abstract class c_2 extends org.apache.thrift.transport.TTransport {
  @Override
  public abstract void open();

  @Override
  public abstract int read(byte[] buf, int off, int len);

  @Override
  public abstract void write(byte[] buf, int off, int len);

  @Override
  public int readAll(byte[] buf, int off, int len) {
    int got = 0;
    while (got < len) {
      int ret = read(buf, off + got, len - got);
      if (ret <= 0) {
        throw new d_2("Cannot read. Remote side has closed. Tried to read " + len
            + " bytes, but only got " + got + " bytes.");
      }
      got += ret;
    }
    return got;
  }

  @Override
  public void write(byte[] buf) {
    write(buf, 0, buf.length);
  }

  public void m(byte[] buf) {
    write(buf);
  }

  public void m(byte[] buf, int off, int len) {
    write(buf, off, len);
  }

  @Override
  public void flush() {
  }
}
