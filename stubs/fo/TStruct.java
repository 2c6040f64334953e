// Adapter to libthrift 0.9.3: fo.TStruct is a renamed org.apache.thrift.protocol.TStruct (see fo.n_2).
package fo;

public class TStruct extends n_2 {
  public TStruct() {
    super();
  }

  public TStruct(String name) {
    super(name);
  }
}
