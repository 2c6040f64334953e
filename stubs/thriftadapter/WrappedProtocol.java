// Adapter to libthrift 0.9.3: wraps any libthrift protocol (binary, compact, JSON, ...) so that the
// app's structs can read and write through it under their alias protocol types.
package thriftadapter;

public class WrappedProtocol extends thriftprotocol.TProtocol {
  public WrappedProtocol(org.apache.thrift.protocol.TProtocol real) {
    super(real);
  }
}
