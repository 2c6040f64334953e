// Adapter to libthrift 0.9.3: thriftprotocol.TField is a renamed org.apache.thrift.protocol.TField (see fo.c_2).
package thriftprotocol;

public class TField extends protocol.TField {
  public TField() {
    super();
  }

  public TField(String name, byte type, short id) {
    super(name, type, id);
  }
}
