// Adapter to libthrift 0.9.3: go.c_2 is the shrunk name of org.apache.thrift.scheme.StandardScheme (a = read, b =
// write). It is one (so it can key libthrift's scheme lookups too). A struct's scheme overrides the
// one read/write that takes its own alias types; the others, and libthrift's
// IScheme.read/write, hand on to that one (thriftadapter.Schemes). Root of the StandardScheme
// aliases (go.c_2 <- scheme.StandardScheme).
package go;

/**
 * libthrift's StandardScheme has an empty body and leaves IScheme's read and write abstract, so
 * each generated scheme must write both; in this stub they have bodies, and every overload here
 * (read, a, write, b) passes its arguments straight to thriftadapter.Schemes with this scheme
 * first.
 */
@SuppressWarnings("rawtypes")
public abstract class c_2<T extends org.apache.thrift.TBase> extends org.apache.thrift.scheme.StandardScheme<T>
    implements scheme.IScheme<T> {
  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, T struct) throws org.apache.thrift.TException {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, T struct) throws org.apache.thrift.TException {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  /**
   * These overloads take protocol and struct types that IScheme has no method for. Unlike
   * IScheme.read, none of them declares a checked TException.
   */
  public void read(org.apache.thrift.protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(org.apache.thrift.protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(org.apache.thrift.protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(org.apache.thrift.protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(org.apache.thrift.protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.h_2 prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(fo.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void read(thriftprotocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(org.apache.thrift.protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.h_2 prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(fo.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  public void a(thriftprotocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.read(this, prot, struct);
  }

  /**
   * Like the read overloads, these extra write overloads declare no checked TException, unlike
   * IScheme.write.
   */
  public void write(org.apache.thrift.protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(org.apache.thrift.protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(org.apache.thrift.protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(org.apache.thrift.protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(org.apache.thrift.protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.h_2 prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(fo.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void write(thriftprotocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(org.apache.thrift.protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.h_2 prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(fo.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(protocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, T struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, do_.d_2 struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, do_.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, thrift.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, core.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }

  public void b(thriftprotocol.TProtocol prot, rpc.TBase struct) {
    thriftadapter.Schemes.write(this, prot, struct);
  }
}
