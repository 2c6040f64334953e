// Adapter to libthrift 0.9.3: fo.TList is a renamed org.apache.thrift.protocol.TList (see fo.e_2).
package fo;

public class TList extends e_2 {
  public TList() {
    super();
  }

  public TList(byte elemType, int size) {
    super(elemType, size);
  }
}
