// Adapter to libthrift 0.9.3: protocol.TStruct is a renamed org.apache.thrift.protocol.TStruct (see fo.n_2).
package protocol;

public class TStruct extends fo.TStruct {
  public TStruct() {
    super();
  }

  public TStruct(String name) {
    super(name);
  }
}
