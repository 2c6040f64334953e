// Adapter to libthrift 0.9.3: fo.f_2 is the shrunk name of org.apache.thrift.protocol.TMap, with letter fields a
// (keyType), b (valueType) and c (size). libthrift's TMap is final, so this holds the values and
// converts when written. Root of the TMap aliases (fo.f_2 <- fo.TMap <- protocol.TMap).
package fo;

public class f_2 {
  public final byte keyType;
  public final byte valueType;
  public final int size;
  public final byte a;
  public final byte b;
  public final int c;

  public f_2() {
    this((byte) 0, (byte) 0, 0);
  }

  public f_2(byte keyType, byte valueType, int size) {
    this.keyType = keyType;
    this.valueType = valueType;
    this.size = size;
    this.a = keyType;
    this.b = valueType;
    this.c = size;
  }

  public org.apache.thrift.protocol.TMap toThrift() {
    return new org.apache.thrift.protocol.TMap(keyType, valueType, size);
  }
}
