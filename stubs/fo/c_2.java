// Adapter to libthrift 0.9.3: fo.c_2 is the shrunk name of org.apache.thrift.protocol.TField. It is one, and adds the
// letter fields a (name), b (type) and c (id). Root of the TField aliases (fo.c_2 <- fo.TField <-
// protocol.TField <- thriftprotocol.TField).
package fo;

public class c_2 extends org.apache.thrift.protocol.TField {
  public final String a;
  public final byte b;
  public final short c;

  public c_2() {
    this("", (byte) 0, (short) 0);
  }

  public c_2(String name, byte type, short id) {
    super(name, type, id);
    this.a = name;
    this.b = type;
    this.c = id;
  }
}
