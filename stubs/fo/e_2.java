// Adapter to libthrift 0.9.3: fo.e_2 is the shrunk name of org.apache.thrift.protocol.TList, with letter fields a
// (elemType) and b (size). libthrift's TList is final, so this holds the values and converts when
// written. Root of the TList aliases (fo.e_2 <- fo.TList <- protocol.TList <- thriftprotocol.TList).
package fo;

public class e_2 {
  public final byte elemType;
  public final int size;
  public final byte a;
  public final int b;

  public e_2() {
    this((byte) 0, 0);
  }

  public e_2(byte elemType, int size) {
    this.elemType = elemType;
    this.size = size;
    this.a = elemType;
    this.b = size;
  }

  public org.apache.thrift.protocol.TList toThrift() {
    return new org.apache.thrift.protocol.TList(elemType, size);
  }
}
