// Adapter to libthrift 0.9.3: thriftprotocol.TList is a renamed org.apache.thrift.protocol.TList (see fo.e_2).
package thriftprotocol;

public class TList extends protocol.TList {
  public TList() {
    super();
  }

  public TList(byte elemType, int size) {
    super(elemType, size);
  }
}
