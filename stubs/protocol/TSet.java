// Adapter to libthrift 0.9.3: protocol.TSet is a renamed org.apache.thrift.protocol.TSet (see fo.TSet).
package protocol;

public class TSet extends fo.TSet {
  public TSet() {
    super();
  }

  public TSet(byte elemType, int size) {
    super(elemType, size);
  }
}
