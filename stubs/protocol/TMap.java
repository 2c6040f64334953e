// Adapter to libthrift 0.9.3: protocol.TMap is a renamed org.apache.thrift.protocol.TMap (see fo.f_2).
package protocol;

public class TMap extends fo.TMap {
  public TMap() {
    super();
  }

  public TMap(byte keyType, byte valueType, int size) {
    super(keyType, valueType, size);
  }
}
