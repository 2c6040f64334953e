// Adapter to libthrift 0.9.3: fo.n_2 is the shrunk name of org.apache.thrift.protocol.TStruct. libthrift's TStruct is
// final, so this holds the name and converts when written. Root of the TStruct aliases (fo.n_2 <-
// fo.TStruct <- protocol.TStruct <- thriftprotocol.TStruct).
package fo;

public class n_2 {
  public final String name;
  public final String a;

  public n_2() {
    this("");
  }

  public n_2(String name) {
    this.name = name;
    this.a = name;
  }

  public org.apache.thrift.protocol.TStruct toThrift() {
    return new org.apache.thrift.protocol.TStruct(name);
  }
}
