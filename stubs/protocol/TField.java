// Adapter to libthrift 0.9.3: protocol.TField is a renamed org.apache.thrift.protocol.TField (see fo.c_2).
package protocol;

public class TField extends fo.TField {
  public TField() {
    super();
  }

  public TField(String name, byte type, short id) {
    super(name, type, id);
  }
}
