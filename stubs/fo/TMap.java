// Adapter to libthrift 0.9.3: fo.TMap is a renamed org.apache.thrift.protocol.TMap (see fo.f_2).
package fo;

public class TMap extends f_2 {
  public TMap() {
    super();
  }

  public TMap(byte keyType, byte valueType, int size) {
    super(keyType, valueType, size);
  }
}
