// Adapter to libthrift 0.9.3: fo.TField is a renamed org.apache.thrift.protocol.TField (see fo.c_2).
package fo;

public class TField extends c_2 {
  public TField() {
    super();
  }

  public TField(String name, byte type, short id) {
    super(name, type, id);
  }
}
