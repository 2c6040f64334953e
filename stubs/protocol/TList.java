// Adapter to libthrift 0.9.3: protocol.TList is a renamed org.apache.thrift.protocol.TList (see fo.e_2).
package protocol;

public class TList extends fo.TList {
  public TList() {
    super();
  }

  public TList(byte elemType, int size) {
    super(elemType, size);
  }
}
