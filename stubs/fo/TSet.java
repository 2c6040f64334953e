// Adapter to libthrift 0.9.3: fo.TSet is a renamed org.apache.thrift.protocol.TSet, with letter fields a (elemType) and
// b (size). libthrift's TSet is final, so this holds the values and converts when written. Root of
// the TSet aliases (fo.TSet <- protocol.TSet).
package fo;

public class TSet {
  public final byte elemType;
  public final int size;
  public final byte a;
  public final int b;

  public TSet() {
    this((byte) 0, 0);
  }

  public TSet(byte elemType, int size) {
    this.elemType = elemType;
    this.size = size;
    this.a = elemType;
    this.b = size;
  }

  public org.apache.thrift.protocol.TSet toThrift() {
    return new org.apache.thrift.protocol.TSet(elemType, size);
  }
}
