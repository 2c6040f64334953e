// Adapter to libthrift 0.9.3: fo.h_2 is the shrunk name of org.apache.thrift.protocol.TProtocol.
// It is the root of the app's protocol aliases (fo.h_2 <- fo.TProtocol <- protocol.TProtocol <-
// thriftprotocol.TProtocol <- the concrete protocols), so one protocol object passes under every
// alias name. Every call is handed on to a libthrift protocol; the letter members follow the
// alphabetical order of the real names, and nothing declares the checked TException (libthrift's
// are handed on as the app's unchecked aliases).
package fo;

import java.nio.ByteBuffer;
import org.apache.thrift.TException;
import thriftadapter.Errors;

public abstract class h_2 extends org.apache.thrift.protocol.TProtocol {
  /** The libthrift protocol that does the work. */
  protected final org.apache.thrift.protocol.TProtocol real;

  protected h_2(org.apache.thrift.protocol.TProtocol real) {
    super(real.getTransport());
    this.real = real;
  }

  /** The libthrift protocol that this adapter hands on to. */
  public org.apache.thrift.protocol.TProtocol unwrap() {
    return real;
  }

  // getScheme: the app's shrunk structs key their schemes on go.c_2, the others on
  // scheme.StandardScheme.
  public Class<? extends go.c_2> a() {
    return go.c_2.class;
  }

  @Override
  public Class<? extends org.apache.thrift.scheme.IScheme> getScheme() {
    // This is fixed to the app's scheme.StandardScheme and never asks the wrapped protocol,
    // whereas libthrift's TTupleProtocol answers TupleScheme here.
    return scheme.StandardScheme.class;
  }

  public org.apache.thrift.transport.TTransport b() {
    return getTransport();
  }

  @Override
  public org.apache.thrift.transport.TTransport getTransport() {
    return real.getTransport();
  }

  @Override
  public void reset() {
    real.reset();
  }

  // Reads that return descriptors hand back the app's descriptor types (with letter fields).

  @Override
  public thriftprotocol.TField readFieldBegin() {
    try {
      org.apache.thrift.protocol.TField f = real.readFieldBegin();
      // The result is a new thriftprotocol.TField built from the name, type and id that libthrift
      // read, not the object libthrift returned.
      return new thriftprotocol.TField(f.name, f.type, f.id);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public thriftprotocol.TField g() {
    return readFieldBegin();
  }

  @Override
  public org.apache.thrift.protocol.TStruct readStructBegin() {
    try {
      return real.readStructBegin();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public thriftprotocol.TStruct u() {
    return new thriftprotocol.TStruct(readStructBegin().name);
  }

  @Override
  public org.apache.thrift.protocol.TList readListBegin() {
    try {
      return real.readListBegin();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public thriftprotocol.TList l() {
    org.apache.thrift.protocol.TList list = readListBegin();
    return new thriftprotocol.TList(list.elemType, list.size);
  }

  @Override
  public org.apache.thrift.protocol.TMap readMapBegin() {
    try {
      return real.readMapBegin();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public protocol.TMap n() {
    org.apache.thrift.protocol.TMap map = readMapBegin();
    return new protocol.TMap(map.keyType, map.valueType, map.size);
  }

  @Override
  public org.apache.thrift.protocol.TSet readSetBegin() {
    try {
      return real.readSetBegin();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public protocol.TSet r() {
    org.apache.thrift.protocol.TSet set = readSetBegin();
    return new protocol.TSet(set.elemType, set.size);
  }

  // Writes of descriptors accept the libthrift descriptors and the app's own.

  @Override
  public void writeStructBegin(org.apache.thrift.protocol.TStruct struct) {
    try {
      real.writeStructBegin(struct);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void writeStructBegin(n_2 struct) {
    writeStructBegin(struct.toThrift());
  }

  public void O(n_2 struct) {
    writeStructBegin(struct.toThrift());
  }

  public void O(org.apache.thrift.protocol.TStruct struct) {
    writeStructBegin(struct);
  }

  @Override
  public void writeListBegin(org.apache.thrift.protocol.TList list) {
    try {
      real.writeListBegin(list);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void writeListBegin(e_2 list) {
    writeListBegin(list.toThrift());
  }

  public void F(e_2 list) {
    writeListBegin(list.toThrift());
  }

  public void F(org.apache.thrift.protocol.TList list) {
    writeListBegin(list);
  }

  @Override
  public void writeMapBegin(org.apache.thrift.protocol.TMap map) {
    try {
      real.writeMapBegin(map);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void writeMapBegin(f_2 map) {
    writeMapBegin(map.toThrift());
  }

  public void H(f_2 map) {
    writeMapBegin(map.toThrift());
  }

  public void H(org.apache.thrift.protocol.TMap map) {
    writeMapBegin(map);
  }

  @Override
  public void writeSetBegin(org.apache.thrift.protocol.TSet set) {
    try {
      real.writeSetBegin(set);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void writeSetBegin(TSet set) {
    writeSetBegin(set.toThrift());
  }

  public void L(TSet set) {
    writeSetBegin(set.toThrift());
  }

  public void L(org.apache.thrift.protocol.TSet set) {
    writeSetBegin(set);
  }

  @Override
  public void writeBinary(ByteBuffer bin) {
    try {
      real.writeBinary(bin);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  @Override
  public java.nio.ByteBuffer readBinary() {
    try {
      return real.readBinary();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public java.nio.ByteBuffer c() {
    return readBinary();
  }

  @Override
  public boolean readBool() {
    try {
      return real.readBool();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public boolean d() {
    return readBool();
  }

  @Override
  public byte readByte() {
    try {
      return real.readByte();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public byte e() {
    return readByte();
  }

  @Override
  public double readDouble() {
    try {
      return real.readDouble();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public double f() {
    return readDouble();
  }

  @Override
  public void readFieldEnd() {
    try {
      real.readFieldEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void h() {
    readFieldEnd();
  }

  @Override
  public short readI16() {
    try {
      return real.readI16();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public short i() {
    return readI16();
  }

  @Override
  public int readI32() {
    try {
      return real.readI32();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public int j() {
    return readI32();
  }

  @Override
  public long readI64() {
    try {
      return real.readI64();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public long k() {
    return readI64();
  }

  @Override
  public void readListEnd() {
    try {
      real.readListEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void m() {
    readListEnd();
  }

  @Override
  public void readMapEnd() {
    try {
      real.readMapEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void o() {
    readMapEnd();
  }

  @Override
  public org.apache.thrift.protocol.TMessage readMessageBegin() {
    try {
      return real.readMessageBegin();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public org.apache.thrift.protocol.TMessage p() {
    return readMessageBegin();
  }

  @Override
  public void readMessageEnd() {
    try {
      real.readMessageEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void q() {
    readMessageEnd();
  }

  @Override
  public void readSetEnd() {
    try {
      real.readSetEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void s() {
    readSetEnd();
  }

  @Override
  public String readString() {
    try {
      return real.readString();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public String t() {
    return readString();
  }

  @Override
  public void readStructEnd() {
    try {
      real.readStructEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void v() {
    readStructEnd();
  }

  @Override
  public void writeBool(boolean b) {
    try {
      real.writeBool(b);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void w(boolean b) {
    writeBool(b);
  }

  @Override
  public void writeByte(byte b) {
    try {
      real.writeByte(b);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void x(byte b) {
    writeByte(b);
  }

  @Override
  public void writeDouble(double d) {
    try {
      real.writeDouble(d);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void y(double d) {
    writeDouble(d);
  }

  @Override
  public void writeFieldBegin(org.apache.thrift.protocol.TField field) {
    try {
      real.writeFieldBegin(field);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void z(org.apache.thrift.protocol.TField field) {
    writeFieldBegin(field);
  }

  @Override
  public void writeFieldEnd() {
    try {
      real.writeFieldEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void A() {
    writeFieldEnd();
  }

  @Override
  public void writeFieldStop() {
    try {
      real.writeFieldStop();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void B() {
    writeFieldStop();
  }

  @Override
  public void writeI16(short i16) {
    try {
      real.writeI16(i16);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void C(short i16) {
    writeI16(i16);
  }

  @Override
  public void writeI32(int i32) {
    try {
      real.writeI32(i32);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void D(int i32) {
    writeI32(i32);
  }

  @Override
  public void writeI64(long i64) {
    try {
      real.writeI64(i64);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void E(long i64) {
    writeI64(i64);
  }

  @Override
  public void writeListEnd() {
    try {
      real.writeListEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void G() {
    writeListEnd();
  }

  @Override
  public void writeMapEnd() {
    try {
      real.writeMapEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void I() {
    writeMapEnd();
  }

  @Override
  public void writeMessageBegin(org.apache.thrift.protocol.TMessage message) {
    try {
      real.writeMessageBegin(message);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void J(org.apache.thrift.protocol.TMessage message) {
    writeMessageBegin(message);
  }

  @Override
  public void writeMessageEnd() {
    try {
      real.writeMessageEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void K() {
    writeMessageEnd();
  }

  @Override
  public void writeSetEnd() {
    try {
      real.writeSetEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void M() {
    writeSetEnd();
  }

  @Override
  public void writeString(String str) {
    try {
      real.writeString(str);
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void N(String str) {
    writeString(str);
  }

  @Override
  public void writeStructEnd() {
    try {
      real.writeStructEnd();
    } catch (TException e) {
      throw Errors.wrap(e);
    }
  }

  public void P() {
    writeStructEnd();
  }
}
