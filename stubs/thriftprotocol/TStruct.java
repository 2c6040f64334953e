// Adapter to libthrift 0.9.3: thriftprotocol.TStruct is a renamed org.apache.thrift.protocol.TStruct (see fo.n_2).
package thriftprotocol;

public class TStruct extends protocol.TStruct {
  public TStruct() {
    super();
  }

  public TStruct(String name) {
    super(name);
  }
}
